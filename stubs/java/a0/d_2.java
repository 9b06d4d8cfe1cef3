// Stand-in for a Play services internal thread check (obfuscated a0.d_2): nothing to check here.
package a0;

public final class d_2 {
    public static void h() {
    }
}
