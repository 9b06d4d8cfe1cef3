// Stand-in for play-services-ads' overlay info (not served): whether the owning activity is used, and its extra.
package com.google.android.gms.ads.internal.overlay;

public class zzc {
    public boolean H;
    public Object G;
}
