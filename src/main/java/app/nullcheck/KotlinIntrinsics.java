package app.nullcheck;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under the deobfuscator's name and member names; each member calls the real one. */
public class KotlinIntrinsics {
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    public static void checkNotNullParameter(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    public static void checkParameterIsNotNull(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    public static void checkParameterNotNull(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    public static void checkNotNullExpressionValue(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void checkExpressionValueIsNotNull(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void checkValueNotNull(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void throwUninitializedPropertyAccess(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static void throwUninitializedProperty(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static int compare(int a, int b) { return Intrinsics.compare(a, b); }
}
