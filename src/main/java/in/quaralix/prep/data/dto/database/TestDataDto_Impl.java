/*
 * Implements the TestDataDto data-access interface over the testdata table with Room: it inserts
 * one row, deletes every row, or reads back the first row, each as a suspending call driven by a
 * Kotlin Continuation. The constructor builds the insert adapter and a reusable DELETE statement
 * once per instance, both tied to the same RoomDatabase. Both write methods wrap their work in a
 * transaction, so a thrown error leaves the table unchanged. getAll maps the cursor's first row
 * onto a new TestDataInfo and returns null when the table is empty.
 */
package in.quaralix.prep.data.dto.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDataDto_Impl implements TestDataDto {
  // Shared by all three operations for starting and ending transactions and running queries.
  private final RoomDatabase __db;

  // Built once in the constructor; it compiles the INSERT and binds each TestDataInfo to it.
  private final EntityInsertionAdapter<TestDataInfo> __insertionAdapterOfTestDataInfo;

  // Reused across delete calls through acquire and release instead of being recompiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TestDataDto_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestDataInfo = new EntityInsertionAdapter<TestDataInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound uid of 0 into NULL, while any other uid is stored as given; OR
        // ABORT makes a constraint conflict abort the statement so insert throws.
        return "INSERT OR ABORT INTO `testdata` (`uid`,`testData_info`,`testdata_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TestDataInfo entity) {
        // Slots 1 to 3 follow the column order of the INSERT; null strings are bound as null.
        statement.bindLong(1, entity.getUid());
        if (entity.getTestDataInfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTestDataInfo());
        }
        if (entity.getTestDataId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTestDataId());
        }
      }
    };
    // The DELETE has no parameters, so one compiled statement can be handed out again on every
    // call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM testdata";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final TestDataInfo testDataInfo,
      final Continuation<? super Unit> continuation) {
    // Passing true makes Room run the callable on its transaction executor rather than its query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Room's check against opening a blocking transaction where a suspending transaction is in
        // use.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // If this throws, for example on an OR ABORT conflict, setTransactionSuccessful is
          // skipped and endTransaction rolls the insert back.
          __insertionAdapterOfTestDataInfo.insert(testDataInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This sits in finally so it runs whether insert succeeds or throws;
          // setTransactionSuccessful() above is reached only on success.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    // Follows the same transaction pattern as insertAll, but runs the shared DELETE statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row. The statement is taken before try and released in finally, after
        // endTransaction(), on both success and failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super TestDataInfo> continuation) {
    try {
      final String _sql = "SELECT * FROM testdata";
      // Takes 0 arguments because the SQL has no placeholders; the query comes from Room's pool
      // and is released in finally.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<TestDataInfo> _callable = new Callable<TestDataInfo>() {
        @Override
        public TestDataInfo call() throws Exception {
          // The cursor is opened without copying its rows (false) and without a cancellation
          // signal (null).
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Each column index is looked up by name, and the lookup throws if the result lacks
            // that column.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfTestDataInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "testData_info");
            final int _cursorIndexOfTestDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "testdata_id");
            final TestDataInfo _result;
            // Only the first row is mapped: with two rows the second is ignored, and with none the
            // result is null.
            if(_cursor.moveToFirst()) {
              _result = new TestDataInfo();
              final int _tmpUid;
              _tmpUid = _cursor.getInt(_cursorIndexOfUid);
              _result.setUid(_tmpUid);
              final String _tmpTestDataInfo;
              // isNull keeps a NULL column as a Java null instead of reading it through getString.
              if (_cursor.isNull(_cursorIndexOfTestDataInfo)) {
                _tmpTestDataInfo = null;
              } else {
                _tmpTestDataInfo = _cursor.getString(_cursorIndexOfTestDataInfo);
              }
              _result.setTestDataInfo(_tmpTestDataInfo);
              final String _tmpTestDataId;
              if (_cursor.isNull(_cursorIndexOfTestDataId)) {
                _tmpTestDataId = null;
              } else {
                _tmpTestDataId = _cursor.getString(_cursorIndexOfTestDataId);
              }
              _result.setTestDataId(_tmpTestDataId);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            // The cursor is closed and the query returned to the pool whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
          }
        }
      };
      // Runs in place when already inside a transaction on this thread, else on Room's dispatcher;
      // the cancellation signal is tied to the caller's job.
      final Object _result = CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, continuation);
      return _result;
    } catch (Throwable _thrown) {
      // sneakyThrow never returns, so this throw only tells the compiler that the path ends here.
      throw sneakyThrow(_thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no ClassCastException occurs and checked
    // exceptions pass through without a throws clause.
    throw (T) thrown;
  }
}
