package data

import android.app.Application
import `in`.quaralix.prep.data.dto.database.TestDataInfo
import `in`.quaralix.prep.roomdatabase.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The running test's cache through the given Room code: stored, read back, cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestCacheDatabaseTest {
    @Test
    fun cachedTestIsStoredReadAndCleared() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.testDataDao()
        dao.insertAll(TestDataInfo("test-7", "{\"q\":3}"))
        val row = dao.getAll()!!
        assertEquals("test-7", row.testDataId)
        assertEquals("{\"q\":3}", row.testDataInfo)
        dao.delete()
        assertNull(dao.getAll())
    }
}
