/*
 * Base activity that wires Hilt injection. The constructor registers a listener that injects on
 * first context, the component manager is built lazily and only once, and the default ViewModel
 * factory is wrapped with Hilt's activity factory.
 */
package app.ui.events;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding, ViewModel>
        implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    /**
     * Declared volatile so that the double-checked locking in generatedComponent hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Set by ContextListener on the first injection; it is the guard against injecting twice.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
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
