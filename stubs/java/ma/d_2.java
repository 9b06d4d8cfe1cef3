// Stand-in for Play services' internal feature list (obfuscated ma.d_2): no optional features.
package ma;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public static final Feature[] b = new Feature[0];
}
