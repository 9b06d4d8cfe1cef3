// Stand-in for play-services-ads' AdOverlayInfoParcel (not served): the fields an overlay open reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import runtime.OverlayCloseable;
import runtime.OverlayStopper;

public class AdOverlayInfoParcel implements Parcelable {
    public int I;
    public Object A;
    public VersionInfo K = new VersionInfo();
    public OverlayCloseable z;
    public OverlayStopper W;
    public ActivityHolder B;
    public zzc y;
    public Object G;

    public static class VersionInfo {
        public boolean B;
    }

    public interface ActivityHolder {
        Activity h();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(I);
    }
}
