/*
 * Base activity that builds its dependency component on demand and injects itself once a context
 * is available. The constructor registers a TorteRaCourseListInjector, which calls component() and
 * injects this object, so a subclass must be a TorteRaCourseListActivity. The default ViewModel
 * factory is wrapped by Hilt so that injected ViewModels can be created.
 */
package app.tortera;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.di.hilt.ComponentSupplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TorteRaCourseListHiltActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding,ViewModel> implements ComponentSupplier {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TorteRaCourseListHiltActivity(){
        super();

        addOnContextAvailableListener(
                new TorteRaCourseListInjector(this)
        );
    }

    @Override
    public final Object component() {
        // Double-checked locking: the volatile field and the lock let only one
        // ActivityComponentManager be created even if several threads call component() at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
