/*
 * Base activity for the author-posts screen that supplies a lazily built Dagger Hilt activity
 * component. It registers AuthorPostsInjectionListener so injection runs once the context is
 * available. It also swaps Hilt's ViewModel factory in as the default.
 */
package app.discuss;

import androidx.viewbinding.ViewBinding;

public abstract class HiltAuthorPostsBase<VBinding extends ViewBinding,
                                        ViewModel extends app.ui.base.BaseViewModel>
  extends app.ui.base.BaseActivity<VBinding, ViewModel>
  implements app.di.hilt.ComponentSupplier {
		/**
		 * Volatile so that the double-checked creation in component() makes a fully built manager
		 * visible to other threads.
		 */
		public volatile dagger.hilt.android.internal.managers.ActivityComponentManager
				componentManager;
		public final Object componentLock = new Object();
		public boolean injected = false;

		public HiltAuthorPostsBase() {
				addOnContextAvailableListener(new AuthorPostsInjectionListener(this));
		}

		@Override
		public final Object component() {
				// The unlocked test skips locking once the manager exists. The second test under
				// the lock stops two threads from each building one.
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
				// Wraps the default factory so that Hilt-aware ViewModels receive their
				// dependencies, while other ViewModels use the wrapped default factory.
				return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
						this, super.getDefaultViewModelProviderFactory());
		}
}
