/*
 * Abstract base that connects a BaseActivity subclass to Hilt. The UpdateContextListener added in
 * the constructor injects the activity once its context is available, using the component that
 * generatedComponent() returns. The ActivityComponentManager is created on first use and then
 * reused, and view models come from Hilt's activity factory.
 */
package appupdate;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltUpdateActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile, so the unlocked null check in generatedComponent() sees a fully built instance.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Only the context listener flips this, and it does so just before injecting.
     */
    public boolean injected = false;

    public HiltUpdateActivity() {
        super();
        addOnContextAvailableListener(new UpdateContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        // The returned object is what UpdateContextListener casts to UpdateInjector.
        return component.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return this;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, passing it as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
