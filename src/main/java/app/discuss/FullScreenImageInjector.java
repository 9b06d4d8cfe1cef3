package app.discuss;

import in.quaralix.prep.ui.component.discuss.FullScreenImageActivity;

/**
 * Interface for injecting dependencies into FullScreenImageActivity
 */
public interface FullScreenImageInjector {
    /**
     * Injects dependencies into the FullScreenImageActivity
     * @param activity The FullScreenImageActivity to inject dependencies into
     */
    void injectFullScreenImageActivity(FullScreenImageActivity activity);
}
