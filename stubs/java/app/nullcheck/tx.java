// Stand-in for a Play services internal payload (obfuscated, renamed package).
package app.nullcheck;

public class tx {
}
