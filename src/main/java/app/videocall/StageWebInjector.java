/*
 * Injection entry point that the web stage component is cast to for field injection.
 */
package app.videocall;

import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

public interface StageWebInjector {
    void inject(StageWebInterfaceActivity webInterfaceActivity);
}
