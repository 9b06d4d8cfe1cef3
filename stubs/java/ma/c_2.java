// Stand-in for Play services' internal parcel helper (obfuscated ma.c_2).
package ma;

public final class c_2 {
    public static int a;
}
