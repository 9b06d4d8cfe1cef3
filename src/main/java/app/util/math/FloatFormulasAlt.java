/*
 * Two float helpers; for example, subtractDivideAdd(6, 2, 10, 1) = 10 - 3 + 1 = 8.
 */
package app.util.math;

public final class FloatFormulasAlt {
    public static float subtractDivideAdd(float x, float y, float a, float b) {
        return a - x / y + b;
    }

    public static float multiplyAddSubtract(float x, float y, float a, float y1) {
        return x * y + a - y1;
    }
}
