package platform

import random.RandomBase
import random.ThreadLocalRandom

/** The platform's implementations: the default random source is the thread-local one. */
object Platform {
    val implementations = Implementations()

    class Implementations {
        fun defaultRandom(): RandomBase = ThreadLocalRandom()
    }
}
