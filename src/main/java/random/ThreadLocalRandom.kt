/*
 * Gives AbstractRandom the Random returned by storage.get(), looked up anew on each nextInt call.
 */
package random

import java.util.Random

public class ThreadLocalRandom : AbstractRandom() {
    private val storage = random.ThreadLocalStorage()
    override fun getImplementation(): Random = storage.get()
}
