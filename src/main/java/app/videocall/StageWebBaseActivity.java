/*
 * Abstract activity base for the web stage screen that performs Hilt injection by hand: the
 * constructor registers a callback that injects once a context exists, and component() lazily
 * builds the component manager that callback reads. The inherited view model factory is wrapped by
 * Hilt's activity factory so injected view models can be supplied.
 */
package app.videocall;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import app.di.hilt.ComponentSupplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class StageWebBaseActivity<VBinding extends androidx.viewbinding.ViewBinding,ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding,ViewModel> implements ComponentSupplier {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the injection callback ahead of injecting, so injection runs once per instance.
     */
    public boolean injected;

    public StageWebBaseActivity() {
        injected=false;
        // Registered during construction so it precedes the point where the context becomes
        // available.
        addOnContextAvailableListener(new StageWebInjectionCallback(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
