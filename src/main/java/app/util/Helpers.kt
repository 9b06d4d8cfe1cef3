/*
 * Collects unrelated helpers in one singleton that holds no mutable state and also implements
 * three interfaces. The type helpers branch on what Z0() returns: they take z or A from a w_2, and
 * the value itself from a j0_2. The check helpers throw the standard argument, state and null
 * exceptions, and parseTimestamp reads a bit-packed value from a byte buffer. The four reflection
 * helpers first consult r5.a_2.b and return null when it is true; they pass unexpected throwables
 * to r5.a_2.a before also returning null.
 */
package app.util

import aq.c0_2
import aq.j0_2
import aq.w_2
import k3.d_2
import ra.zc
import v2.i_2
import vq.o_2
import app.analytics4.f0_2
import app.analytics4.i0_2
import y2.v_2
import y8.x_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException

object Helpers : d_2, o_2, f0_2 {

    /**
     * Sentinel returned by every early exit of parseTimestamp.
     */
    private const val TIME_UNSET = -9223372036854775807L

    fun asFlexibleType(type: c0_2): w_2 = type.Z0() as w_2

    fun arrayIterator(array: Array<Any?>): Iterator<Any?> = wn.a_2(array)

    fun isFlexibleType(type: c0_2): Boolean = type.Z0() is w_2

    /**
     * Throws when Z0() yields neither a w_2 nor a j0_2; upperBoundType does the same and differs
     * only in taking A instead of z.
     */
    fun lowerBoundType(type: c0_2): j0_2 {
        val l = type.Z0()
        return when (l) {
            is w_2 -> l.z
            is j0_2 -> l
            else -> throw kn.g_2()
        }
    }

    fun upperBoundType(type: c0_2): j0_2 {
        val l = type.Z0()
        return when (l) {
            is w_2 -> l.A
            is j0_2 -> l
            else -> throw kn.g_2()
        }
    }

    fun checkArgument(condition: Boolean, message: Any?) {
        // A null message becomes the text "null", since toString is called on an Any?.
        require(condition) { message.toString() }
    }

    fun checkState(condition: Boolean, message: String?) {
        if (!condition) throw IllegalStateException(message)
    }

    fun checkNonNegative(value: Int): Int {
        // Zero passes; only negative values throw, and they throw with no message.
        if (value < 0) throw IllegalArgumentException()
        return value
    }

    fun checkNonNegativeWithMessage(value: Int, message: String?): Int {
        if (value < 0) throw IllegalArgumentException(message)
        return value
    }

    fun requireNonNullWithMessage(value: Any?, message: Any?): Any {
        if (value == null) throw NullPointerException(message.toString())
        return value
    }

    fun parseTimestamp(buffer: x_2, flags: Int, type: Int): Long {
        buffer.F(flags)
        // Every check below returns TIME_UNSET instead of throwing, so callers must compare the
        // result against it.
        if (buffer.a() < 5) return TIME_UNSET
        val field = buffer.f()
        if (field and 0x800000 != 0) return TIME_UNSET
        // Bits 8 to 20 of the field are compared with type; for a field of 0x012345 the masked
        // value 0x012300, shifted right by 8, gives 0x123.
        val pid = field and 0x1FFF00 shr 8
        if (pid != type) return TIME_UNSET
        val afcPresence = field and 0x20
        if (afcPresence == 0) return TIME_UNSET
        if (buffer.u() < 7 || buffer.a() < 7) return TIME_UNSET
        val pcrFlags = buffer.u()
        if (pcrFlags and 0x10 != 0x10) return TIME_UNSET
        val pcrBytes = ByteArray(6)
        // Copies six bytes from buffer.a starting at offset buffer.b, then moves buffer.b past
        // them.
        System.arraycopy(buffer.a, buffer.b, pcrBytes, 0, 6)
        buffer.b += 6
        // Bytes 0 to 3 supply the upper 32 bits and the top bit of byte 4 supplies the lowest,
        // giving a 33-bit result; bytes 00 00 00 01 80 give 2 or 1 = 3.
        val ptsBase5 = pcrBytes[0].toLong() and 0xFF shl 25
        val ptsBase6 = pcrBytes[1].toLong() and 0xFF shl 17
        val ptsBase7 = pcrBytes[2].toLong() and 0xFF shl 9
        val ptsBase8 = pcrBytes[3].toLong() and 0xFF shl 1
        val ptsBase9 = pcrBytes[4].toLong() and 0xFF shr 7
        return ptsBase5 or ptsBase6 or ptsBase7 or ptsBase8 or ptsBase9
    }

    fun runAndResumeOnFailure(wrapped: on.d_2<Unit>, outer: on.d_2<Unit>) {
        try {
            // If the call throws, the failure is passed through e.d_2.f to outer's resumeWith and
            // then rethrown, so both outer and the caller see it.
            h5.l_2.h(e.e_2.h(wrapped), kn.o_2.a, null)
        } catch (fail: Throwable) {
            val finalResult = e.d_2.f(fail)
            (outer as lq.a_2<Unit>).resumeWith(finalResult)
            throw fail
        }
    }

    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        return if (r5.a_2.b(Helpers::class.java)) {
            null
        } else try {
            // A non-null instance that is not of clazz makes cast throw, which the outer catch
            // reports and turns into null; a null instance is passed on unchanged.
            val bound = if (instance != null) clazz.cast(instance) else instance
            try {
                // Access errors and exceptions thrown by the invoked method both return null
                // without being reported, so a null result looks the same as a method that
                // returned null.
                method.invoke(bound, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            r5.a_2.a(t, Helpers::class.java)
            null
        }
    }

    fun runCoroutineWithFailure(
        block: vn.p<Any?, on.d_2<Unit>, Any?>,
        receiver: Any?,
        log: on.d_2<Unit>,
        outcomeHandler: vn.l_2<Any?, Any>,
        cb: Int
    ) {
        try {
            h5.l_2.h(e.e_2.h(e.e_2.e(block, receiver, log)), kn.o_2.a, null)
        } catch (fail: Throwable) {
            // On failure, log is resumed with the converted throwable before the throwable is
            // rethrown.
            log.resumeWith(e.d_2.f(fail))
            throw fail
        }
    }

    fun loadClassOrNull(name: String): Class<*>? {
        if (r5.a_2.b(Helpers::class.java)) {
            return null
        }
        try {
            return Class.forName(name)
        } catch (e: ClassNotFoundException) {
            // A missing class counts as an expected outcome and is not reported; only other
            // throwables go to r5.a_2.a.
            return null
        } catch (t: Throwable) {
            r5.a_2.a(t, Helpers::class.java)
            return null
        }
    }

    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg args: Class<*>): Method? {
        if (r5.a_2.b(Helpers::class.java)) {
            return null
        }
        try {
            return try {
                // getDeclaredMethod finds a method of any visibility but only on clazz itself,
                // while findPublicMethod's getMethod also searches inherited public methods.
                clazz.getDeclaredMethod(name, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            r5.a_2.a(t, Helpers::class.java)
            return null
        }
    }

    fun findPublicMethod(clazz: Class<*>, name: String, vararg types: Class<*>): Method? {
        if (r5.a_2.b(Helpers::class.java)) {
            return null
        }
        try {
            return try {
                clazz.getMethod(name, *types)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            r5.a_2.a(t, Helpers::class.java)
            return null
        }
    }

    fun findAnnotation(annotations: Array<Annotation>, name: jp.c_2): ro.e_2? {
        // Returns the first annotation whose computed class id equals name, wrapped in ro.e_2; no
        // match, or an empty array, gives null.
        for (annotation in annotations) {
            val classId = ro.d_2.a(l0.b_2.e(l0.b_2.d(annotation))).b()

            if (classId == name) {
                return ro.e_2(annotation)
            }
        }

        return null
    }

    fun wrapAnnotations(annotations: Array<Annotation>): List<ro.e_2> {
        // The list is sized to the input and keeps its order, so an empty array gives an empty
        // list.
        val wrapped = ArrayList<ro.e_2>(annotations.size)

        for (annotation in annotations) {
            wrapped.add(ro.e_2(annotation))
        }

        return wrapped
    }

    override fun zza(): Any? {
        val o = i0_2.b

        return zc.z.y.zza().zza()
    }

    override fun a(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val x = "Broken system behaviour for dns lookup of $hostname"
            val unknownHost = UnknownHostException(x)
            unknownHost.initCause(e)
            throw unknownHost
        }
    }
    override fun e(v: v_2, st: i_2): v_2 {
        // Returns v unchanged without reading st.
        return v
    }
}
