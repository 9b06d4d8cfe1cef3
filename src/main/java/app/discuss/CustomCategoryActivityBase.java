/*
 * Supplies a Hilt activity base with its component and its view model factory. component() lazily
 * builds one ActivityComponentManager and returns its generated component.
 * getDefaultViewModelProviderFactory wraps the platform factory with Hilt's activity factory. The
 * constructor registers a listener that injects the activity once its context is available, and
 * that listener reads and sets the injected flag so injection runs only once.
 */
package app.discuss;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class CustomCategoryActivityBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements ComponentSupplier {
    /**
     * Volatile so that the unlocked first null check sees a manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object component() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Registering in the constructor makes injection run before any context-dependent setup in
     * subclasses.
     */
    public CustomCategoryActivityBase() {
        addOnContextAvailableListener(new CustomCategoryInjectionListener(this));
    }
}
