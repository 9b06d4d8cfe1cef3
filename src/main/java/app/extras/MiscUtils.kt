/*
 * Collects static helpers exposed to Java through a companion object: color math, theme attribute
 * lookups, flow and continuation wrappers, type erasure over upper bounds, tag set merging and a
 * timestamp conversion. Most helpers keep no state of their own. The exceptions are isLightColor,
 * which reuses a cached three-slot array held by e0.a_2.a, and mergeTagSets, which mutates a set
 * it is given. jvmErasure and erasure call each other to walk nested bounds. The class also
 * implements wa.f0_2 through zza, and one shared instance is kept in a companion field.
 */
package app.extras

import android.content.Context
import android.graphics.Color
import android.view.View
import java.util.Date

class MiscUtils : wa.f0_2 {
    override fun zza(): Any {
        val flag: wa.g0_2<Long> = wa.i0_2.b
        return ra.ja_2.z.zza().g().toInt()
    }

    companion object {
        @JvmField
        val defaultOptions = o9.k_2()

        /**
         * A single MiscUtils is created when the companion is initialized and shared through this
         * field by every caller.
         */
        @JvmField
        val instance: wa.f0_2 =
            MiscUtils()

        // Maps every value with the latest-only transform, then collects without buffering.
        @JvmStatic
        fun collectFlow(flow: oq.b_2<Any?>, action: vn.p<*, *, *>, continuation: on.d_2<*>): Any? {
            val transform = oq.e_2(action, null)
            val result = pq.l_2.a_2.a(pq.i_2(transform, flow, null, 0, null, 28), null, 0, nq.d_2.SUSPEND, 1, null)
                .a(pq.n_2.y, continuation)
            // The coroutine suspension marker must be passed back unchanged so the caller
            // suspends; any completed result is replaced by Unit.
            return if (result === pn.a_2.COROUTINE_SUSPENDED) result else Unit
        }

        /**
         * The color's own alpha is scaled by alpha/255 with integer division before the color and
         * the new alpha are passed to e0.a_2.e, so alpha 255 keeps it and 0 gives zero; for
         * example, color alpha 200 with alpha 128 gives 25600/255 = 100.
         */
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int = e0.a_2.e(color, Color.alpha(color) * alpha / 255)

        @JvmStatic
        fun addCallback(continuation: lq.g_2<*>, handle: lq.l0_2) {
            // The cast below throws ClassCastException unless the continuation is an lq.h_2; the
            // handle is wrapped in lq.m0_2 before it is passed to u.
            val handler = lq.m0_2(handle)
            (continuation as lq.h_2<*>).u(handler)
        }

        @JvmStatic
        fun flowWithContext(flow: oq.b_2<Any?>, context: on.f_2): oq.b_2<Any?> {
            return when {
                // This check runs before any other: a context holding an element under key
                // lq.b1_2.b_2.y is rejected, and the message calls that element a job.
                context.b(lq.b1_2.b_2.y) != null -> {
                    val a = "Flow context cannot contain job in it. Had $context"

                    throw IllegalArgumentException(
                        a.toString(),
                    )
                }

                // Only a context other than on.h_2.y causes wrapping; when the context equals it,
                // the flow is returned as is. An existing pq.l_2 is rebuilt through pq.l_2.a_2.a
                // with the context rather than wrapped again, and other flows get a new pq.h_2.
                context != on.h_2.y -> {
                    when (flow) {
                        is pq.l_2<*> -> {
                            pq.l_2.a_2.a(flow, context, 0, null, 6, null)
                        }
                        else -> {
                            pq.h_2(flow, context, 0, null, 12)
                        }
                    }
                }

                else -> {
                    flow
                }
            }
        }

        @JvmStatic
        fun resolveThemeColor(context: Context, attrId: Int, default: Int): Int {
            val one = ub.b_2.a(context, attrId)

            // A null lookup result falls back to the caller's default.
            return when (one) {
                null -> {
                    default
                }
                else -> {
                    when (
                        val b = one.resourceId
                    ) {
                        // A zero resourceId means the color is read straight from data; any other
                        // id is resolved against the context by c0.a_2.b.
                        0 -> one.data
                        else -> c0.a_2.b(context, b)
                    }
                }
            }
        }

        @JvmStatic
        fun resolveViewColor(view: View, attrId: Int): Int {
            val context = view.context
            // Unlike resolveThemeColor, there is no default: the lookup also receives the view's
            // canonical class name, and its result is used without a null check.
            val one = ub.b_2.d(view.context, attrId, view.javaClass.canonicalName)

            return when (val zero = one.resourceId) {
                0 -> one.data
                else -> c0.a_2.b(context, zero)
            }
        }

        // Uses the first upper bound that is a class (neither interface nor annotation), else the first bound.
        @JvmStatic
        fun jvmErasure(classifier: co.e_2): co.d_2<*> {
            // A classifier that is already a co.d_2 is returned as is; any classifier that is
            // neither co.d_2 nor co.o_2 throws fo.m0_2.
            val clazz = when (classifier) {
                is co.d_2<*> -> classifier

                is co.o_2 -> {
                    val list: List<co.n_2> = classifier.upperBounds

                    val two: co.n_2? = list.firstOrNull {
                        // Each bound is cast to fo.j0_2 to reach its declaration descriptor, and
                        // the cast throws ClassCastException for any other bound type.
                        val declarationDescriptor = (it as fo.j0_2).y.W0().v()

                        when (declarationDescriptor) {
                            is lo.e_2 -> declarationDescriptor.w().let { kind ->
                                kind != lo.f_2.INTERFACE && kind != lo.f_2.ANNOTATION_CLASS
                            }
                            else -> false
                        }
                    } ?: list.firstOrNull()

                    when (two) {
                        // With no upper bounds at all, the erasure falls back to the class for
                        // Any.
                        null -> wn.x_2.a(Any::class.java)
                        else -> erasure(two)
                    }
                }

                else -> {
                    val a = "Cannot calculate JVM erasure for type: $classifier"
                    throw fo.m0_2(a)
                }
            }

            return clazz
        }

        @JvmStatic
        fun erasure(type: co.n_2): co.d_2<*> =
            when (val o = type.c()) {
                null -> {
                    val a = "Cannot calculate JVM erasure for type: $type"
                    throw fo.m0_2(a)
                }
                else -> jvmErasure(o)
            }

        @JvmStatic
        fun toChannel(continuation: on.d_2<Any?>): lq.h_2<*> {

            // A qq.e_2 has its i() result reused only when z() returns true; when i() is null or
            // z() is false, a new lq.h_2 with second argument 2 is built. Any other continuation
            // type always gets a new lq.h_2 with second argument 1.
            return when (continuation) {

                is qq.e_2<*> -> {
                    when (val a = continuation.i()) {
                        null -> {
                            lq.h_2<Any?>(
                                continuation,
                                2,
                            )
                        }
                        else -> {
                            when {
                                a.z() -> a
                                else -> {
                                    lq.h_2<Any?>(
                                        continuation,
                                        2,
                                    )
                                }
                            }
                        }
                    }
                }
                else -> lq.h_2<Any?>(continuation, 1)

            }
        }

        // Converts the color to CIE XYZ and reports whether its luminance (Y) exceeds 0.5.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Color 0 skips the conversion and returns false; for every other color, alpha is
            // ignored.
            if (color != 0) {
                val buffer = e0.a_2.a

                // The three-slot array is cached in e0.a_2.a and reused across calls, and a call
                // that finds none stores a new one; a cached array of any other length fails the
                // size check below.
                var xyz = buffer.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    buffer.set(xyz)
                }

                val red = Color.red(color)

                val green = Color.green(color)

                val blue = Color.blue(color)

                if (xyz.size != 3) {
                    throw IllegalArgumentException(
                        "outXyz must have a length of 3.",
                    )
                }

                val redNorm = red / 255.0

                // Each channel is linearized: values under 0.04045 are divided by 12.92, and the
                // rest go through the 2.4 power curve.
                val r = when {
                    redNorm < 0.04045 -> {
                        redNorm / 12.92
                    }
                    else -> {
                        Math.pow((redNorm + 0.055) / 1.055, 2.4)
                    }
                }

                val greenNorm = green / 255.0

                val g = when {
                    greenNorm < 0.04045 -> {
                        greenNorm / 12.92
                    }
                    else -> {
                        Math.pow((greenNorm + 0.055) / 1.055, 2.4)
                    }
                }

                val blueNorm = blue / 255.0

                val b = when {
                    blueNorm < 0.04045 -> {
                        blueNorm / 12.92
                    }
                    else -> {
                        Math.pow((blueNorm + 0.055) / 1.055, 2.4)
                    }
                }

                xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0

                // Only Y decides the answer; X and Z are written into the cached array but not
                // read here.
                xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0

                xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0

                // White gives Y = 0.2126 + 0.7152 + 0.0722 = 1.0 and returns true; mid grey 128
                // linearizes to about 0.216 per channel, so Y is about 0.216 and the result is
                // false.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * The foreground alpha is scaled by the float factor and rounded, so alpha 255 at 0.5
         * gives Math.round(127.5) = 128, before e0.a_2.b combines the result with the background.
         */
        @JvmStatic
        fun blendColor(background: Int, foreground: Int, alpha: Float): Int =
            e0.a_2.b(
                e0.a_2.e(foreground, Math.round(Color.alpha(foreground) * alpha)),
                background,
            )

        /**
         * A missing key yields null, and that null is still passed to a(); a non-null source is
         * mutated in place and returned.
         */
        @JvmStatic
        fun mergeTagSets(source: s8.f_2?, tags: Array<String>?, tagMap: Map<String, s8.f_2?>): s8.f_2? {
            when (source) {
                null -> {
                    return when (tags) {
                        null -> {
                            null
                        }
                        else -> {
                            when (tags.size) {
                                1 -> {
                                    // With no source and one tag, the map's own instance is
                                    // returned, so later changes to the result also change that
                                    // map entry.
                                    tagMap[tags[0]]
                                }
                                else -> {
                                    when (tags.size) {
                                        0 -> {
                                            null
                                        }
                                        else -> {
                                            // For two or more tags, such as x and y, a new s8.f_2
                                            // receives a(tagMap[x]) and then a(tagMap[y]).
                                            val tagSet = s8.f_2()
                                            tags.forEach {
                                                tagSet.a(tagMap[it])
                                            }
                                            tagSet
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    when (tags) {
                        null -> {
                            return source
                        }
                        else -> {
                            when (tags.size) {
                                1 -> {
                                    source.a(tagMap[tags[0]])
                                    return source
                                }
                                else -> {
                                    when (tags.size) {
                                        0 -> {
                                            return source
                                        }
                                        else -> {
                                            tags.forEach {
                                                source.a(tagMap[it])
                                            }
                                            return source
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts seconds counted from 1904-01-01 to a Date.
        @JvmStatic
        fun fromMacTimestamp(timestamp: Long): Date =
            Date((timestamp - 2082844800L) * 1000L)
    }
}
