// Stand-in for Play services' ConnectionCallbacks (obfuscated w9.d_2).
package w9;

public interface d_2 {
}
