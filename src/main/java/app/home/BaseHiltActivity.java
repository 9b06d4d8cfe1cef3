/*
 * Base activity that lazily creates one component manager per instance and exposes its generated
 * component through component(). The constructor registers a callback that injects the activity
 * once a context exists. ViewModel lookups go through a factory that wraps the superclass default.
 */
package app.home;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentSupplier;
import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements ComponentSupplier {

  /**
   * Volatile so a thread that skips the lock in component() sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /* Guards the lazy creation of the componentManager. */
  public final Object componentLock = new Object();

  public BaseHiltActivity() {
    // Injection runs once a context is available.
    addOnContextAvailableListener(new ActivityInjectCallback(this));
  }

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

  /**
   * Set by ActivityInjectCallback before it injects, so a second callback does nothing.
   */
  public boolean injected = false;
}
