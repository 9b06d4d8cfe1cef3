/*
 * Base activity giving Hilt injection to the test screen and the speed drill. Its constructor
 * hooks a TestModuleInjector to the context-available event. That injector reads the injected flag
 * and asks generatedComponent() for the component, which is created lazily.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TestModuleBaseActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding, ViewModel>
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public final Object componentLock = new Object();

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public boolean injected = false;

    /* injects the activity once a context becomes available */
    public TestModuleBaseActivity() {
        addOnContextAvailableListener(
                new TestModuleInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The null check is repeated inside the lock so two racing threads cannot both create a
        // manager.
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
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return this;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so view models of this activity can be built by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
