package nullcheck;

/** kotlin.jvm.internal.Intrinsics under another deobfuscator name: see app.nullcheck.KotlinIntrinsics. */
public final class KotlinIntrinsics extends app.nullcheck.KotlinIntrinsics {
}
