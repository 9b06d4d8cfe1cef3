/*
 * Injection entry point that the native stage component is cast to for field injection.
 */
package app.videocall;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

public interface StageNativeInjector {
    void inject(StageNativeActivity stageNativeActivity);
}
