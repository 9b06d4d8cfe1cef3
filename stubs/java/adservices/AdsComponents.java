// Stand-in for play-services-ads' component registry (renamed package; play-services-ads is not served): the launchers it holds.
package adservices;

import launching.IntentLauncher;
import overlays.OverlayLauncher;

public final class AdsComponents {
    public static final AdsComponents instance = new AdsComponents();

    public final IntentLauncher intentLauncher = new IntentLauncher();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
}
