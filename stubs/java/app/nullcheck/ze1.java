// Stand-in for a Play services internal result callback (obfuscated, renamed package).
package app.nullcheck;

public interface ze1 {
    void c(Object result);
}
