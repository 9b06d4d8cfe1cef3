/*
 * Checks two parts of the cache layer under Robolectric. An object written through the cache
 * worker into a preference store is kept in a form that hides its plain contents, and reads back
 * equal. Once its key is removed, reading it gives a Left. The expiry checker is also held to its
 * freshness rule for entries stamped with the current time.
 */
package foundation

import org.robolectric.RuntimeEnvironment
import app.cache.CacheEntry
import app.cache.ExpiryChecker
import app.either.Either
import app.prefs.SharedPrefStore
import cachex.worker.CacheWorkersImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Configures Robolectric to use a plain Application, so these checks run without the app's own
 * application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheTest {
    /**
     * As a data class it compares by value, so a read-back copy can equal the written one in
     * assertEquals.
     */
    data class Model(val name: String, val tabs: List<Int>)

    @Test
    fun storedObjectIsEncryptedAndReadBack() = runBlocking {
        val store = SharedPrefStore(RuntimeEnvironment.getApplication(), "cache_test")
        val worker = CacheWorkersImpl()
        /**
         * A successful write is reported as Right(true).
         */
        assertEquals(Either.Right(true), worker.cacheSingle("home", Model("quiz", listOf(1, 2)), store))
        /**
         * Reads the raw preference string under the same key: it must not contain the model's name
         * in plain text.
         */
        assertFalse(store.getString("home")!!.contains("quiz"))
        assertEquals(Either.Right(Model("quiz", listOf(1, 2))), worker.getCacheSingle("home", Model::class.java, store))
        store.removeKey("home")
        /**
         * With the key removed, the read fails as a Left rather than returning a default object.
         */
        assertTrue(worker.getCacheSingle("home", Model::class.java, store) is Either.Left)
    }

    @Test
    fun entryExpiresOneHourBeforeItsTtlEnds() {
        val checker = ExpiryChecker.getInstance()
        val now = checker.nowSeconds()
        // All three entries are stamped now. A TTL of 7200 stays fresh, 3500 (under an hour) is
        // already expired, and an empty value counts as expired even with 7200.
        assertFalse(checker.isExpired(CacheEntry("v", 7200, now)))
        assertTrue(checker.isExpired(CacheEntry("v", 3500, now)))
        assertTrue(checker.isExpired(CacheEntry("", 7200, now)))
    }
}
