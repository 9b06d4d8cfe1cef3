// Stand-in for a Play services internal result callback (obfuscated, renamed package).
package app.nullcheck;

public interface b70 {
    void c(Object result);
}
