/*
 * Declares the method that injects dependencies into the create-post screen.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public interface CreatePostInjector {
    void injectCreatePost(CreatePostBase createPostBase);
}
