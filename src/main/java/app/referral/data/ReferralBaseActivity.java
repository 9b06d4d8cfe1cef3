/*
 * Sets up an activity base that builds its dependency component on demand and injects the activity
 * once its context exists. The constructor registers a ReferralContextListener, which calls
 * generatedComponent and then inject. generatedComponent makes a single ActivityComponentManager
 * under componentLock and delegates to it. The default ViewModel factory is Hilt's activity
 * factory wrapped around the inherited one.
 */
package app.referral.data;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class ReferralBaseActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked first check in generatedComponent see a fully built manager made
     * by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set only by ReferralContextListener so injection happens at most once.
     */
    public boolean injected = false;

    public ReferralBaseActivity() {
        super();
        addOnContextAvailableListener(new ReferralContextListener(this));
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
