// Stand-in for a Play services internal payload listener (obfuscated, renamed package).
package app.nullcheck;

public interface y60 {
    void a(tx payload);
}
