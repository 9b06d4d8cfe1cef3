package app.nullcheck;

/** kotlin.jvm.internal.Intrinsics under its R8 name: a=areEqual, c=checkNotNull, e=checkNotNullExpressionValue, f=checkNotNullParameter, o=throwUninitializedPropertyAccessException. */
public final class j30 extends KotlinIntrinsics {
    public static boolean a(Object a, Object b) { return areEqual(a, b); }
    public static void c(Object o) { checkNotNull(o); }
    public static void e(Object o, String expression) { checkNotNullExpressionValue(o, expression); }
    public static void f(Object o, String name) { checkNotNullParameter(o, name); }
    public static void o(String name) { throwUninitializedPropertyAccess(name); }
}
