/*
 * Base for int generators, with a shared Default whose nextInt forwards to a generator chosen by
 * the platform. On serialization, DefaultRandom is swapped for a marker object whose readResolve
 * returns Default.
 */
package random

import java.io.Serializable
import platform.Platform

public abstract class RandomBase {
    public abstract fun nextInt(): Int

    public companion object {
        public val Default: DefaultRandom = DefaultRandom()
        /**
         * Default reads this field only when nextInt runs, so it does not matter that Default is
         * constructed first.
         */
        public val implementation: RandomBase = Platform.implementations.defaultRandom()
    }

    public class DefaultRandom : RandomBase(), Serializable {
        // Serializes as a marker that resolves back to the shared default instance.
        private fun writeReplace(): Any = SerializedDefaultRandom

        override fun nextInt(): Int = implementation.nextInt()

        public object SerializedDefaultRandom : Serializable {
            private fun readResolve(): Any = RandomBase.Default
        }
    }
}
