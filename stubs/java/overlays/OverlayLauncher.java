// Stand-in for play-services-ads' overlay launcher (renamed package; play-services-ads is not served): there is no ad overlay to open.
package overlays;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class OverlayLauncher {
    public static boolean launch(Context context, zzc overlayInfo, Object listener, Object extra) {
        return false;
    }
}
