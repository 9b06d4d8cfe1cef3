// Stand-in for a Play services internal holder (obfuscated, renamed package).
package app.nullcheck;

public class ox extends c70 {
}
