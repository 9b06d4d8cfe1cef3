// Stand-in for Play services' OnConnectionFailedListener (obfuscated w9.k_2).
package w9;

public interface k_2 {
}
