/*
 * Base activity that creates one component manager per instance on first demand and registers a
 * ContextAvailableListener in its constructor; that listener injects the activity once when its
 * context arrives. generatedComponent returns the manager's component, componentManager returns
 * the activity itself, and the ViewModel factory is wrapped so view models come from the same
 * component.
 */
package app.ui.listeners;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltActivity<B extends androidx.viewbinding.ViewBinding, V extends BaseViewModel> extends BaseActivity<B, V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked check in generatedComponent sees a fully constructed manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final java.lang.Object componentLock;

  /**
   * Read and set only by ContextAvailableListener, which uses it to inject at most once.
   */
  public boolean injected;

  public BaseHiltActivity() {
    componentLock = new Object();
    injected = false;
    // Registered in the constructor so it is in place before the activity's context becomes
    // available.
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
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
    // The activity serves as its own component manager.
    return this;
  }

  @java.lang.Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
