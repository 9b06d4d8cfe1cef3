// Stand-in for the CleverTap SDK's Logger (decompiled name z3.n0_2; not served): logs nothing.
package z3;

public class n0_2 {
}
