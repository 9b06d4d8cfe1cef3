/*
 * Base for the summary analytics activity. Its constructor registers an injection listener before
 * any context exists, and this class supplies the Hilt component that listener injects from.
 * generatedComponent creates the ActivityComponentManager on its first call and reuses it
 * afterwards. The view model factory is wrapped so Hilt can supply the activity's view models.
 */
package app.analytics5;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SummaryBaseActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements
    GeneratedComponentManagerHolder {
 public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SummaryBaseActivity() {
    addOnContextAvailableListener(new SummaryActivityInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the volatile field and the repeated null test under componentLock
    // ensure that racing callers build only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Hilt's fragments (the analysis tabs) find the activity's component through this holder. */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    return this;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }


}
