// Stand-in for a Play services internal response (obfuscated, renamed package): its payload.
package app.nullcheck;

public class ax {
    public tx payload;

    public tx j() {
        return payload;
    }
}
