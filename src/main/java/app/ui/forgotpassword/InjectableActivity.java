/*
 * Hilt base activity whose constructor registers a ForgotPasswordContextListener, so injection
 * happens once the activity's context becomes available, before subclass code that follows
 * super.onCreate. component() lazily creates the ActivityComponentManager that yields the
 * component, and view models come from Hilt's factory.
 */
package app.ui.forgotpassword;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

/**
 * Class extending BaseActivity for use with Hilt injection.
 * This class implements ComponentSupplier and handles the integration of Hilt with BaseActivity.
 */
public abstract class InjectableActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements ComponentSupplier {
    /**
     * Built at most once under the lock; volatile so a second thread sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Read and set by ForgotPasswordContextListener, which uses it to keep injection to one call.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ForgotPasswordContextListener(this));
    }

    @Override
    public final Object component() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt does not know fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
