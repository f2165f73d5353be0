/*
 * Stores and reads per-customer collection reminders, each an amount plus a year, month and day.
 * The constructor prepares an insert, an update and a delete-by-customer statement on the shared
 * database. Each of the three suspend writers runs one of them inside a transaction, so a failure
 * rolls back. The two readers bind their query once and hand it to the invalidation tracker, which
 * reruns it each time Reminders_table changes while the LiveData is observed, mapping rows through
 * __readRemindersList. The bound query is released only when that callable is finalized.
 */
package com.taltarix.digital.khata.cashbook.room_db.collectionReminder;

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

/**
 * Room DAO for Reminders_table, one row per customer keyed by R_customer_id. Writes are suspend
 * calls run through CoroutinesRoom; reads return LiveData that requeries whenever the table
 * changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDao_Impl implements ReminderDao {
  // Shared by every statement and query below; it also supplies the transaction calls and the
  // invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reminders> __insertionAdapterOfReminders;

  private final EntityDeletionOrUpdateAdapter<Reminders> __updateAdapterOfReminders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCustomer;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminders = new EntityInsertionAdapter<Reminders>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a new date for a customer who already has a reminder overwrites that row.
        return "INSERT OR REPLACE INTO `Reminders_table` (`R_customer_id`,`R_customerName`,`reminderAmount`,`year`,`month`,`day`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminders value) {
        // An id of 0 is turned into NULL by nullif before the insert; the remaining values bind in
        // the column order of createQuery.
        stmt.bindLong(1, value.getR_customer_id());
        if (value.getR_customerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getR_customerName());
        }
        // The amount binds as a double, but __readRemindersList reads it back with getFloat, so it
        // returns at float precision.
        stmt.bindDouble(3, value.getReminderAmount());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
      }
    };
    this.__updateAdapterOfReminders = new EntityDeletionOrUpdateAdapter<Reminders>(__db) {
      @Override
      public String createQuery() {
        // The row is found by R_customer_id; an id with no row changes nothing.
        return "UPDATE OR ABORT `Reminders_table` SET `R_customer_id` = ?,`R_customerName` = ?,`reminderAmount` = ?,`year` = ?,`month` = ?,`day` = ? WHERE `R_customer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminders value) {
        stmt.bindLong(1, value.getR_customer_id());
        if (value.getR_customerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getR_customerName());
        }
        stmt.bindDouble(3, value.getReminderAmount());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        // Position 7 feeds the WHERE clause; for customer 5 both 1 and 7 bind 5, so the key is
        // written back unchanged and only the other five columns change.
        stmt.bindLong(7, value.getR_customer_id());
      }
    };
    this.__preparedStmtOfDeleteByCustomer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reminders_table WHERE R_customer_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object addReminder(final Reminders reminders,
      final Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable on its transaction executor; the caller
    // suspends until the insert commits or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the write back.
        try {
          __insertionAdapterOfReminders.insert(reminders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateReminder(final Reminders reminders,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the changed-row count, which is dropped here, so the caller gets the
          // same result whether or not a row matched.
          __updateAdapterOfReminders.handle(reminders);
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
        // acquire hands out the shared compiled DELETE, or a fresh one if another call holds it;
        // the id is bound before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCustomer.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, t_customer_id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction, even when the delete throws, makes the statement
          // available to the next deleteByCustomer.
          __preparedStmtOfDeleteByCustomer.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Reminders>> getReminder(final int t_customer_id) {
    final String _sql = "SELECT * FROM Reminders_table WHERE R_customer_id = ?";
    // The query holds one argument slot; it is bound once here and reused by every rerun of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, t_customer_id);
    // false marks the query as not run inside a transaction; the callable reruns whenever
    // Reminders_table is invalidated while the LiveData is active, and yields an empty list when
    // the customer has no reminder.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reminders_table"}, false, new Callable<List<Reminders>>() {
      @Override
      public List<Reminders> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRemindersList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once the callable is garbage-collected, because
        // every rerun still needs the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Reminders>> readAllReminders() {
    // Year and month sort ascending; only day carries DESC.
    final String _sql = "SELECT * FROM Reminders_table ORDER BY year, month, day DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reminders_table"}, false, new Callable<List<Reminders>>() {
      @Override
      public List<Reminders> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRemindersList(_cursor);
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

  /**
   * Maps every row of a SELECT * cursor to a Reminders; columns are found by name.
   */
  private List<Reminders> __readRemindersList(final Cursor _cursor) {
    // Indices are looked up once per cursor; getColumnIndexOrThrow throws IllegalArgumentException
    // if a column is missing from the result.
    final int _cursorIndexOfRCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "R_customer_id");
    final int _cursorIndexOfRCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "R_customerName");
    final int _cursorIndexOfReminderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderAmount");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
    // getCount sizes the list up front so it need not grow while rows are added.
    final List<Reminders> _result = new ArrayList<Reminders>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Reminders _item;
      final int _tmpR_customer_id;
      _tmpR_customer_id = _cursor.getInt(_cursorIndexOfRCustomerId);
      final String _tmpR_customerName;
      // A NULL name stays null rather than being read as a string.
      if (_cursor.isNull(_cursorIndexOfRCustomerName)) {
        _tmpR_customerName = null;
      } else {
        _tmpR_customerName = _cursor.getString(_cursorIndexOfRCustomerName);
      }
      final float _tmpReminderAmount;
      _tmpReminderAmount = _cursor.getFloat(_cursorIndexOfReminderAmount);
      final int _tmpYear;
      _tmpYear = _cursor.getInt(_cursorIndexOfYear);
      final int _tmpMonth;
      _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
      final int _tmpDay;
      _tmpDay = _cursor.getInt(_cursorIndexOfDay);
      // Constructor order is id, name, amount, year, month, day, the same order the insert binds.
      _item = new Reminders(_tmpR_customer_id,_tmpR_customerName,_tmpReminderAmount,_tmpYear,_tmpMonth,_tmpDay);
      _result.add(_item);
    }
    return _result;
  }

  // Room asks for the converter classes this DAO uses; Reminders needs none, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
