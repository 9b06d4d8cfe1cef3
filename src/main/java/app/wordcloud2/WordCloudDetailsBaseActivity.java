/*
 * Base activity that sets up Hilt injection. The constructor registers a listener that, once a
 * context exists, injects through generatedComponent(). generatedComponent() builds the
 * ActivityComponentManager on first use with double-checked locking on lock. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package app.wordcloud2;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WordCloudDetailsBaseActivity<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel>  implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Lazily created component manager
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Guards the first creation of componentManager in generatedComponent().
     */
    public final Object lock = new Object();
    /**
     * Set by WordCloudDetailsActivityContextListener so injection runs a single time per instance.
     */
    public boolean injected = false;

    public WordCloudDetailsBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new WordCloudDetailsActivityContextListener(this));
    }

    /** Get component for injection */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again under the lock so two threads that both pass the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        // The activity serves as its own manager and answers through generatedComponent().
        return this;
    }

    /** Default Hilt ViewModel factory */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
