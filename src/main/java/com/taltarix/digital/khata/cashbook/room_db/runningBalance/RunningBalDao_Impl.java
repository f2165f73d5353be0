/*
 * Data-access implementation for the runningBalance_table of a Room database, holding one balance
 * per business/customer pair. Suspend writes (insert-or-replace, update, delete by customer) each
 * run inside their own transaction through CoroutinesRoom. Reads return LiveData lists that Room's
 * invalidation tracker re-queries whenever the table changes. Every adapter and prepared statement
 * is built once in the constructor over the same RoomDatabase and reused by the methods.
 */
package com.taltarix.digital.khata.cashbook.room_db.runningBalance;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningBalDao_Impl implements RunningBalDao {
  // The one database handle behind every adapter, shared statement, transaction and LiveData query
  // in this class.
  private final RoomDatabase __db;

  // Because the SQL uses INSERT OR REPLACE, a row that clashes with an existing one on a key or
  // unique constraint replaces it instead of failing.
  private final EntityInsertionAdapter<RunningBalance> __insertionAdapterOfRunningBalance;

  // The WHERE clause matches on customer_Bal_id alone, so business_Bal_id is overwritten along
  // with the balance rather than being used to pick the row.
  private final EntityDeletionOrUpdateAdapter<RunningBalance> __updateAdapterOfRunningBalance;

  // A single compiled DELETE reused across calls. Each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCustomer;

  public RunningBalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunningBalance = new EntityInsertionAdapter<RunningBalance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `runningBalance_table` (`business_Bal_id`,`customer_Bal_id`,`runningBalance`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningBalance value) {
        // Bind indexes 1 to 3 follow the column order in the INSERT column list, so changing
        // either one means changing both.
        stmt.bindLong(1, value.getBusiness_Bal_id());
        stmt.bindLong(2, value.getCustomer_Bal_id());
        stmt.bindDouble(3, value.getRunningBalance());
      }
    };
    this.__updateAdapterOfRunningBalance = new EntityDeletionOrUpdateAdapter<RunningBalance>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `runningBalance_table` SET `business_Bal_id` = ?,`customer_Bal_id` = ?,`runningBalance` = ? WHERE `customer_Bal_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningBalance value) {
        stmt.bindLong(1, value.getBusiness_Bal_id());
        stmt.bindLong(2, value.getCustomer_Bal_id());
        stmt.bindDouble(3, value.getRunningBalance());
        // Parameter 4 fills the WHERE clause with the same customer id as parameter 2, so the
        // update never changes a row's customer id.
        stmt.bindLong(4, value.getCustomer_Bal_id());
      }
    };
    this.__preparedStmtOfDeleteByCustomer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM runningBalance_table WHERE customer_Bal_id== ? ";
        return _query;
      }
    };
  }

  // Suspends until the insert commits. With inTransaction set to true, CoroutinesRoom runs the
  // callable on Room's transaction executor instead of the caller's thread.
  @Override
  public Object addRunningBalance(final RunningBalance runningBalance,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRunningBalance.insert(runningBalance);
          // The transaction is marked successful only after the insert returns, so an exception
          // skips this call and endTransaction in finally rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRunningBalance(final RunningBalance runningBalance,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of updated rows is dropped here, so a customer id with no matching row
          // completes quietly with no change.
          __updateAdapterOfRunningBalance.handle(runningBalance);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByCustomer(final int t_customer_id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. Releasing it after
        // endTransaction in finally returns it to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCustomer.acquire();
        int _argIndex = 1;
        // The int customer id is widened to long for binding. For example, customer 7 deletes
        // every row whose customer_Bal_id is 7, across all businesses.
        _stmt.bindLong(_argIndex, t_customer_id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByCustomer.release(_stmt);
        }
      }
    }, continuation);
  }

  // Nothing runs until the LiveData is observed. From then on, the callable re-runs whenever any
  // write marks runningBalance_table as changed.
  @Override
  public LiveData<List<RunningBalance>> readAllData() {
    final String _sql = "SELECT * FROM runningBalance_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"runningBalance_table"}, false, new Callable<List<RunningBalance>>() {
      @Override
      public List<RunningBalance> call() throws Exception {
        // Every re-run opens a fresh cursor over the same bound query, and finally closes it even
        // if the column lookups throw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBusinessBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Bal_id");
          final int _cursorIndexOfCustomerBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_Bal_id");
          final int _cursorIndexOfRunningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "runningBalance");
          // The list is sized from the row count, so an empty table gives an empty list rather
          // than null.
          final List<RunningBalance> _result = new ArrayList<RunningBalance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RunningBalance _item;
            final int _tmpBusiness_Bal_id;
            _tmpBusiness_Bal_id = _cursor.getInt(_cursorIndexOfBusinessBalId);
            final int _tmpCustomer_Bal_id;
            _tmpCustomer_Bal_id = _cursor.getInt(_cursorIndexOfCustomerBalId);
            final float _tmpRunningBalance;
            _tmpRunningBalance = _cursor.getFloat(_cursorIndexOfRunningBalance);
            _item = new RunningBalance(_tmpBusiness_Bal_id,_tmpCustomer_Bal_id,_tmpRunningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object has to stay alive across every re-run, so it goes back to Room's pool
      // only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The business id is bound once here. To watch a different business, call the method again and
  // observe the new LiveData.
  @Override
  public LiveData<List<RunningBalance>> getRunningBalance(final int business_id) {
    final String _sql = "SELECT * FROM runningBalance_table WHERE  business_Bal_id== ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"runningBalance_table"}, false, new Callable<List<RunningBalance>>() {
      @Override
      public List<RunningBalance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBusinessBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Bal_id");
          final int _cursorIndexOfCustomerBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_Bal_id");
          final int _cursorIndexOfRunningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "runningBalance");
          final List<RunningBalance> _result = new ArrayList<RunningBalance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RunningBalance _item;
            final int _tmpBusiness_Bal_id;
            _tmpBusiness_Bal_id = _cursor.getInt(_cursorIndexOfBusinessBalId);
            final int _tmpCustomer_Bal_id;
            _tmpCustomer_Bal_id = _cursor.getInt(_cursorIndexOfCustomerBalId);
            final float _tmpRunningBalance;
            _tmpRunningBalance = _cursor.getFloat(_cursorIndexOfRunningBalance);
            _item = new RunningBalance(_tmpBusiness_Bal_id,_tmpCustomer_Bal_id,_tmpRunningBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The queries use no type converters, so an empty list is returned.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
