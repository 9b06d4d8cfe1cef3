/*
 * Implements the Room database for a single testdata table. It supplies the open helper that
 * creates, drops and validates that table, an invalidation tracker that watches it, and one lazily
 * built TestDataDto. On open, the delegate records the database and starts invalidation tracking
 * before it notifies the registered callbacks. No auto-migrations are declared, and the DTO's type
 * converters are reported by class.
 */
package in.quaralix.prep.roomdatabase;

import android.content.Context;

import in.quaralix.prep.data.dto.database.TestDataDto;
import in.quaralix.prep.data.dto.database.TestDataDto_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {

    public static final int version;

    /**
     * Volatile so that the double-checked locking in testDataDao gives other threads a fully
     * constructed instance.
     */
    public volatile TestDataDto testDataDtoInstance;

    static {
        version = 0;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks the testdata table with no shadow tables and no views, which is what the two
        // empty maps mean.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "testdata");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument 1 is the schema version; the two hash strings that follow are
        // what RoomOpenHelper checks against the hash stored in room_master_table when it opens
        // the database.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // uid is the auto-incremented key, and both text columns allow null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `testdata` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testData_info` TEXT, `testdata_id` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the fixed row 42 so that later opens can compare it
                // with the expected hash.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0341f019d98ad00d847f21739fd794c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only testdata is dropped and room_master_table stays; the loop below checks that
                // each registered callback is non-null and throws NullPointerException on a null
                // entry.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `testdata`");
                int unused = AppDatabase_Impl.version;
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                int unused = AppDatabase_Impl.version;
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                int unused = AppDatabase_Impl.version;
                // The database is stored and the invalidation tracker is set up before the
                // callbacks run, so each callback's onOpen sees a ready database.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list == null) {
                    return;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // The Column arguments are name, type, not-null, primary-key position, default
                // value and origin: uid is not null and the first key column, while the text
                // columns are nullable and not part of the key.
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("testData_info", new TableInfo.Column("testData_info", "TEXT", false, 0, null, 1));
                hashMap.put("testdata_id", new TableInfo.Column("testdata_id", "TEXT", false, 0, null, 1));
                // The two empty sets mean the expected table has no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("testdata", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "testdata");
                // The table is accepted only if the schema read from the database equals the
                // expected one exactly; otherwise the result carries both descriptions for the
                // error.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "testdata(in.quaralix.prep.data.dto.database.TestDataInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "f0341f019d98ad00d847f21739fd794c", "31a1b294917b7f6b61423403469a5385");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A missing context fails here with IllegalArgumentException before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build();
        // The configured factory builds the SQLite helper, with roomOpenHelper as its callback, so
        // the delegate methods above run on create, open and migrate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public TestDataDto testDataDao() {
        TestDataDto testDataDto;
        // Returns the DTO without locking once it already exists.
        if (this.testDataDtoInstance != null) {
            return this.testDataDtoInstance;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads which both saw null create only one
            // TestDataDto_Impl.
            if (this.testDataDtoInstance == null) {
                this.testDataDtoInstance = new TestDataDto_Impl(this);
            }
            testDataDto = this.testDataDtoInstance;
        }
        return testDataDto;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Lists the converters that TestDataDto_Impl needs under the TestDataDto key, so Room can
        // check that they are supplied.
        hashMap.put(TestDataDto.class, TestDataDto_Impl.getRequiredConverters());
        return hashMap;
    }
}
