/*
 * Base activity that gives subclasses a lazily built Hilt activity component and a Hilt view-model
 * factory. Its constructor registers AboutContextListener, so injection runs once a context is
 * available.
 */
package app.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import ui.holders.ComponentOwner;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseActivity<VBinding, ViewModel> implements ComponentOwner {
   /**
    * Volatile so the unlocked null check in component sees a fully built manager from another
    * thread.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set to true by AboutContextListener just before the first injection.
    */
   public boolean injected = false;

   public HiltBaseActivity() {
      this.addOnContextAvailableListener(new AboutContextListener(this));
   }

   @Override
   public final Object component() {
      // Lazily create the component manager with double-checked locking.
      if(this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if(this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      // Each call returns the manager's generated component, while the manager itself is created
      // only once.
      return this.componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the inherited factory to DefaultViewModelFactories.getActivityFactory and returns what that call
      // gives back.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
