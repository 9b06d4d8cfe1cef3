/*
 * Base activity that provides a Hilt component for its subclasses. The component manager is
 * created lazily under a lock, while injection is left to a BrineRexActivityListener registered in
 * the constructor, which runs once the activity's context is available. The public injected flag
 * is shared with that listener so injection happens at most once, and the view-model factory is
 * wrapped so Hilt can create view models.
 */
package app.rennelix;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseBrineRexActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> 
       extends BaseActivity<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseBrineRexActivity() {
        super();
        // Registered in the constructor, so the listener is already in place when the context
        // first becomes available.
        addOnContextAvailableListener(new BrineRexActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
