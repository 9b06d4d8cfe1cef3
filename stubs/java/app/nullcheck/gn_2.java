// Stand-in for a Play services internal key-value callback (obfuscated, renamed package).
package app.nullcheck;

public interface gn_2 {
    void w4(String key, String value);
}
