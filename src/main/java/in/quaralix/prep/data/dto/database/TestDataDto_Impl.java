package in.quaralix.prep.data.dto.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.p;

import com.onesignal.s0_2;

import e.e_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kn.o_2;

import lq.b1_2;
import lq.h_2;
import lq.u0;
import lq.v_2;

import app.bundle.h0_2;
import app.bundle.j0_2;
import app.bundle.l0_2;
import app.bundle.m0_2;
import app.bundle.m_2;
import app.bundle.n_2;
import app.bundle.q_2;

import o1.b_2;
import o1.c_2;

import on.d_2;

import q1.f_2;

/**
 * Maps the testdata table to TestDataInfo through __db; no row state is kept between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDataDto_Impl implements TestDataDto {
  private final h0_2 __db;

  private final q_2<TestDataInfo> __insertionAdapterOfTestDataInfo;

  private final l0_2 __preparedStmtOfDelete;

  public TestDataDto_Impl(final h0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestDataInfo = new q_2<TestDataInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so an unset uid is not written as 0. OR ABORT makes a
        // constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `testdata` (`uid`,`testData_info`,`testdata_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final f_2 statement,
          final TestDataInfo entity) {
        // Slots 1 to 3 follow the column order of the INSERT; null strings use g0 instead of q.
        statement.B(1, entity.getUid());
        if (entity.getTestDataInfo() == null) {
          statement.g0(2);
        } else {
          statement.q(2, entity.getTestDataInfo());
        }
        if (entity.getTestDataId() == null) {
          statement.g0(3);
        } else {
          statement.q(3, entity.getTestDataId());
        }
      }
    };
    this.__preparedStmtOfDelete = new l0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM testdata";
        return _query;
      }
    };
  }

  // All three columns are plain int or String, so no converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final TestDataInfo testDataInfo,
      final d_2<? super o_2> continuation) {
    return s0_2.c(__db, true, new Callable<o_2>() {
      @Override
      public o_2 call() throws Exception {
        __db.a();
        __db.i();
        try {
          __insertionAdapterOfTestDataInfo.insert(testDataInfo);
          __db.n();
          return o_2.a;
        } finally {
          // This sits in finally so it runs whether insert succeeds or throws; n() above is
          // reached only on success.
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final d_2<? super o_2> continuation) {
    return s0_2.c(__db, true, new Callable<o_2>() {
      @Override
      public o_2 call() throws Exception {
        // Removes every row. The statement is taken before try and released in finally, after j(),
        // on both success and failure.
        final f_2 _stmt = __preparedStmtOfDelete.acquire();
        __db.a();
        __db.i();
        try {
          _stmt.s();
          __db.n();
          return o_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final d_2<? super TestDataInfo> continuation) {
    try {
      final String _sql = "SELECT * FROM testdata";
      final j0_2 _statement = j0_2.d(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      final Callable<TestDataInfo> _callable = new Callable<TestDataInfo>() {
        @Override
        public TestDataInfo call() throws Exception {
          final Cursor _cursor = c_2.b(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUid = b_2.a(_cursor, "uid");
            final int _cursorIndexOfTestDataInfo = b_2.a(_cursor, "testData_info");
            final int _cursorIndexOfTestDataId = b_2.a(_cursor, "testdata_id");
            final TestDataInfo _result;
            // Only the first row is read; an empty table gives null.
            if(_cursor.moveToFirst()) {
              _result = new TestDataInfo();
              final int _tmpUid;
              _tmpUid = _cursor.getInt(_cursorIndexOfUid);
              _result.setUid(_tmpUid);
              final String _tmpTestDataInfo;
              // Nullable columns are checked first so a NULL column stays null in the result.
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
            // Cursor and statement are closed even when reading a column throws.
            _cursor.close();
            _statement.e();
          }
        }
      };
      final Object _result;
      // When both checks pass the query runs in place; otherwise it runs as a job on the
      // dispatcher, and the cancellation signal is tied to that job.
      if (__db.l() && __db.h()) {
        _result = _callable.call();
      } else {
        final m0_2 _contextElement = continuation.getContext().b(m0_2.y);
        final v_2 _dispatcher = e.b_2.r(__db);
        final h_2 _cancellable = new h_2<>(e_2.h(continuation), 1);
        _cancellable.s();
        final b1_2 _job = p.n(u0.y, _dispatcher, 0, new n_2(_callable, _cancellable, null), 2, null);
        _cancellable.u(new m_2(_cancellationSignal, _job));
        _result = _cancellable.r();
      }
      return _result;
    } catch (Throwable _thrown) {
      // Any throwable from call(), checked ones included, passes out unchanged.
      throw sneakyThrow(_thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
