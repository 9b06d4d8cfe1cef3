/*
 * Injects the create-post screen's dependencies when its context becomes available, using the
 * CreatePostInjector view of the host's component.
 */
package app.discuss;

import android.content.Context;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CreatePostInjectionListener implements OnContextAvailableListener {
		public final HiltCreatePostBase activity;
		public CreatePostInjectionListener(HiltCreatePostBase activity) {
				this.activity = activity;
		}

		@Override
		public void onContextAvailable(Context ctx) {
				// The flag is checked and set first, so injection happens at most once per
				// instance.
				if (!activity.injected) {
						activity.injected = true;
						((CreatePostInjector) activity.component()).injectCreatePost(
							((CreatePostBase) activity));
				}
		}
}
