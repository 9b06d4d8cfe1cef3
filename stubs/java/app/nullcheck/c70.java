// Stand-in for a Play services internal holder (obfuscated, renamed package): the listener it holds.
package app.nullcheck;

public class c70 {
    public Object y;
}
