/*
 * Room database with one entity, TestDataInfo, reached through a single process-wide instance.
 * testDataDao gives that entity's access object, and clearAllTables empties the testdata table
 * with a single DELETE.
 */
package `in`.quaralix.prep.roomdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.dto.database.TestDataInfo

/** The app's one database: the cached state of a running test (AppDatabase_Impl is its Room code). */
@Database(entities = [TestDataInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun testDataDao(): TestDataDto

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `testdata`")
    }

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase? = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "testdata.db")
                .build().also { instance = it }
        }
    }
}
