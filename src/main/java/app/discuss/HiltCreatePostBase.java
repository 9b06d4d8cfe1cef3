/*
 * Base activity for the create-post screen with the same lazy Dagger Hilt component setup. It
 * registers CreatePostInjectionListener, whose callback calls component() and injects once.
 */
package app.discuss;

import androidx.viewbinding.ViewBinding;

public abstract class HiltCreatePostBase<VBinding extends ViewBinding,
                                        ViewModel extends app.ui.base.BaseViewModel>
  extends app.ui.base.BaseActivity<VBinding, ViewModel>
  implements app.di.hilt.ComponentSupplier {
		public volatile dagger.hilt.android.internal.managers.ActivityComponentManager
				componentManager;
		public final Object componentLock = new Object();
		/**
		 * Read and set by CreatePostInjectionListener, so injection runs only once per instance.
		 */
		public boolean injected = false;

		public HiltCreatePostBase() {
				addOnContextAvailableListener(new CreatePostInjectionListener(this));
		}

		@Override
		public final Object component() {
				// Double-checked locking: the outer test avoids the lock after the first creation,
				// and the inner test stops a racing thread from creating a second manager.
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
		public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
				// Routes default ViewModel creation through Hilt's activity factory, which falls
				// back to the wrapped default factory.
				return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
						this, super.getDefaultViewModelProviderFactory());
		}
}
