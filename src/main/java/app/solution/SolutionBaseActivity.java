/*
 * Activity base that builds its dependency component on demand and injects the activity as a
 * SolutionModuleActivity once its context is available. The constructor registers a
 * SolutionContextListener. That listener calls generatedComponent, which creates one
 * ActivityComponentManager under componentLock and delegates to it. The default ViewModel factory
 * is Hilt's activity factory wrapped around the inherited one.
 */
package app.solution;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SolutionBaseActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the unlocked first check in generatedComponent see a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set only by SolutionContextListener so injection happens at most once.
     */
    public boolean injected = false;

    public SolutionBaseActivity() {
        super();
        addOnContextAvailableListener(new SolutionContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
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
    public final GeneratedComponentManager<?> componentManager() {
        // Returning this works because the activity itself provides generatedComponent.
        return this;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
