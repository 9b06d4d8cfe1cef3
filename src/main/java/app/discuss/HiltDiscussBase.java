/*
 * Base activity for the main discuss screen. It builds its Dagger Hilt component lazily and
 * thread-safely, and registers DiscussInjectionListener. That listener later calls component() and
 * injects the activity once.
 */
package app.discuss;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class HiltDiscussBase<VBinding extends ViewBinding,
                                      ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding, ViewModel>
        implements app.di.hilt.ComponentSupplier {
    
    /**
     * Volatile for safe publication under the double-checked locking in component().
     */
    public volatile ActivityComponentManager componentManager;
    
    /**
     * One lock per activity instance, so separate activities never wait on each other while
     * building components.
     */
    public final Object componentLock = new Object();
    
    /**
     * Shared with DiscussInjectionListener, which flips it before injecting so a second callback
     * skips the work.
     */
    public boolean injected = false;
    
    public HiltDiscussBase() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new DiscussInjectionListener(this));
    }
    
    @Override
    public final Object component() {
        // Checked again inside the synchronized block, so only one manager is ever created even if
        // two threads arrive together.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-aware ViewModels get their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
