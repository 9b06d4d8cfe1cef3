/*
 * Base for news activities that get their dependencies from an ActivityComponentManager. The
 * constructor registers a NewsActivityContextListener, which calls component() and injects once
 * the context exists. The injected flag, shared with that listener, keeps injection to a single
 * run. The ViewModel factory is wrapped so view models are supplied through the component.
 */
package app.news;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class NewsBaseActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding, ViewModel>
        implements ComponentSupplier {

    public final Object componentLock = new Object();

    /**
     * Volatile so that the first, unlocked check in component() sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public NewsBaseActivity() {
        super();
        addOnContextAvailableListener(new NewsActivityContextListener(this));
    }

    /**
     * Lazily creates the component manager of this activity
     * @return Component supplied by the component manager
     */
    @Override
    final public Object component() {
        // Double-checked locking means the manager is created at most once, and the lock is only
        // taken while it is still missing.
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
