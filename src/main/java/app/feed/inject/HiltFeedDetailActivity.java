package app.feed.inject;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class HiltFeedDetailActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseActivity<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Created lazily in generatedComponent(). It is volatile so the unlocked null check sees a fully built
     * instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFeedDetailActivity() {
        // Injects this activity once a context becomes available
        addOnContextAvailableListener(new FeedDetailContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while componentManager is still null, so at most
        // one ActivityComponentManager is ever built.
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
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return this;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory through DefaultViewModelFactories.getActivityFactory before
        // ViewModelProvider uses it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
