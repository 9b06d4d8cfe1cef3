/*
 * Base activity for the record screen that hands its subclasses a Hilt component. A lock guards
 * lazy creation of the ActivityComponentManager, and a BrineRexRecordActivityListener added in the
 * constructor performs injection once the context is available. That listener reads and sets the
 * public injected flag, so injection happens at most once, and the view-model factory is wrapped
 * for Hilt.
 */
package app.rennelix;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseBrineRexRecordActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel>
       extends BaseActivity<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseBrineRexRecordActivity() {
        super();
        addOnContextAvailableListener(new BrineRexRecordActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so two threads arriving together still create a single
        // manager.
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
