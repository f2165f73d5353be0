/*
 * Maps rows of transaction_table to Transactions_ objects and back, on top of a Room database, for
 * inserting, updating, deleting and watching ledger transactions. The constructor builds one
 * insert adapter, one update adapter and two reusable delete statements; the suspend methods run
 * them inside a database transaction through Room's coroutine helper. Each read method binds its
 * arguments once into a pooled query, then hands Room a callable that reruns that query whenever
 * transaction_table changes, publishing through LiveData or a Flow. A shared Converters instance
 * turns the bill image between Bitmap and byte[], and a DateTypeConverter turns the transaction
 * time between Date and Long, on both the write and read paths.
 */
package com.taltarix.digital.khata.cashbook.room_db.transaction;

import android.database.Cursor;
import android.graphics.Bitmap;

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

import com.taltarix.digital.khata.cashbook.room_db.customer.DateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Silences unchecked-conversion warnings across the class. All fields are final and set once,
 * either inline or in the constructor, so one instance can serve every call made against the
 * database it was built with.
 */
@SuppressWarnings("unchecked")
public final class TransactionDao_Impl implements TransactionDao {
  /**
   * Database every statement, query and transaction in this class runs against; beginTransaction
   * and endTransaction calls on it bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper holding the INSERT OR IGNORE statement and the binding of a
   * Transactions_ into its eleven parameters; addTransaction depends on it.
   */
  private final EntityInsertionAdapter<Transactions_> __insertionAdapterOfTransactions_;

  /**
   * Converts the billimage column between Bitmap and byte[]: fromBitmap when binding writes,
   * toBitmap when reading rows. One instance is shared by every method in this class.
   */
  private final Converters __converters = new Converters();

  /**
   * Converts transaction_time between Date and a Long timestamp; the searchDateWise bounds are
   * compared against whatever Long this converter stores.
   */
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  /**
   * Reusable update helper whose statement rewrites every column of the row whose transaction_id
   * equals the entity's id; updateTransaction depends on it.
   */
  private final EntityDeletionOrUpdateAdapter<Transactions_> __updateAdapterOfTransactions_;

  /**
   * Shared DELETE statement keyed on T_customer_id. Callers must acquire it, bind, execute and
   * then release it so that a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCustomer;

  /**
   * Shared DELETE statement keyed on transaction_id, acquired and released by deleteTransaction in
   * the same way as the customer delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransaction;

  /**
   * Builds the four write helpers against the given database; no SQL runs here, since each helper
   * supplies its query text through createQuery and binds values only when a write is made.
   */
  public TransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactions_ = new EntityInsertionAdapter<Transactions_>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes parameter positions 1 to 11 used in bind below. nullif(?, 0)
        // stores NULL instead of a transaction_id of 0, so an entity whose id is still 0 leaves
        // the key to SQLite when that column is an integer primary key. OR IGNORE makes a row that
        // breaks a constraint be skipped silently instead of raising an error.
        return "INSERT OR IGNORE INTO `transaction_table` (`Business_T_id`,`T_customer_id`,`T_customer_name`,`transaction_id`,`yougive`,`youget`,`bill_details`,`billimage`,`img_inserted`,`inputtypeboolean`,`transaction_time`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transactions_ value) {
        // Positions must follow the column list in createQuery exactly; swapping either side would
        // put values into the wrong columns without any error, since most of them share the same
        // SQLite types.
        stmt.bindLong(1, value.getBusiness_T_id());
        stmt.bindLong(2, value.getT_customer_id());
        // Nullable text fields bind SQL NULL rather than an empty string, so a null name reads
        // back as null.
        if (value.getT_customer_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getT_customer_name());
        }
        // The id is bound as-is; the nullif in the SQL, not this code, is what turns 0 into NULL.
        // For example id 0 becomes NULL, while id 42 is stored as 42.
        stmt.bindLong(4, value.getTransaction_id());
        if (value.getYougive() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYougive());
        }
        if (value.getYouget() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYouget());
        }
        if (value.getBill_details() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBill_details());
        }
        final byte[] _tmp;
        // The bitmap goes through the shared converter first; a null byte array from it is stored
        // as NULL instead of an empty blob.
        _tmp = __converters.fromBitmap(value.getBillimage());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers map any non-zero back to true.
        _tmp_1 = value.getImg_inserted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        // Same 1/0 encoding as img_inserted; get_lastentryboolean later reads this column on its
        // own.
        _tmp_2 = value.getInputtypeboolean() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        // Date becomes a Long timestamp through the shared converter; a null result leaves the
        // column NULL, which BETWEEN in searchDateWise never matches.
        _tmp_3 = __dateTypeConverter.dateToTimestamp(value.getTransaction_time());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfTransactions_ = new EntityDeletionOrUpdateAdapter<Transactions_>(__db) {
      @Override
      public String createQuery() {
        // Sets all eleven columns, then selects the row with the twelfth parameter. OR ABORT makes
        // a constraint violation abort this statement with an error instead of skipping it; when
        // no row has the id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `transaction_table` SET `Business_T_id` = ?,`T_customer_id` = ?,`T_customer_name` = ?,`transaction_id` = ?,`yougive` = ?,`youget` = ?,`bill_details` = ?,`billimage` = ?,`img_inserted` = ?,`inputtypeboolean` = ?,`transaction_time` = ? WHERE `transaction_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transactions_ value) {
        // Positions 1 to 11 mirror the insert binding and the SET list order; the two bind methods
        // must be kept in step whenever a column is added.
        stmt.bindLong(1, value.getBusiness_T_id());
        stmt.bindLong(2, value.getT_customer_id());
        if (value.getT_customer_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getT_customer_name());
        }
        // Column 4 is set to the same id that the WHERE clause matches, so an update never moves a
        // row to a different key.
        stmt.bindLong(4, value.getTransaction_id());
        if (value.getYougive() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYougive());
        }
        if (value.getYouget() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYouget());
        }
        if (value.getBill_details() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBill_details());
        }
        final byte[] _tmp;
        // Bitmap converted the same way as on insert, so an image cleared to null on the entity
        // clears the stored blob.
        _tmp = __converters.fromBitmap(value.getBillimage());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp);
        }
        final int _tmp_1;
        // Both flags are rewritten on every update with the same 1/0 encoding used by the insert.
        _tmp_1 = value.getImg_inserted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getInputtypeboolean() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        // Timestamp rewritten from the entity, so a null Date here clears the stored time.
        _tmp_3 = __dateTypeConverter.dateToTimestamp(value.getTransaction_time());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // Twelfth parameter feeds the WHERE clause. For example an entity with id 7 rewrites only
        // the row whose transaction_id is 7; an entity with id 0 matches a row only if one is
        // stored with 0.
        stmt.bindLong(12, value.getTransaction_id());
      }
    };
    this.__preparedStmtOfDeleteByCustomer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every transaction for one customer; == is equality in SQLite, and a customer
        // with no rows just deletes nothing.
        final String _query = "DELETE  FROM transaction_table WHERE T_customer_id== ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the single row whose transaction_id matches; an unknown id deletes nothing and
        // raises no error.
        final String _query = "DELETE  FROM transaction_table WHERE transaction_id== ? ";
        return _query;
      }
    };
  }

  /**
   * Suspends the caller while Room runs the insert off the calling thread with the in-transaction
   * flag set; the returned Object is the coroutine result or a suspension marker, as
   * Continuation-based methods require.
   */
  @Override
  public Object addTransaction(final Transactions_ transactions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: if insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the write back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // Binds the entity and executes the INSERT OR IGNORE; a row ignored because of a
          // conflict still counts as success here, and the result is not returned to the caller.
          __insertionAdapterOfTransactions_.insert(transactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending update through the same transaction pattern as addTransaction; the caller learns
   * nothing about whether a row matched.
   */
  @Override
  public Object updateTransaction(final Transactions_ transactions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds and runs the UPDATE and returns the number of rows changed, which is
          // dropped here, so zero matches and one match look the same to the caller.
          __updateAdapterOfTransactions_.handle(transactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending bulk delete of one customer's transactions; the statement is borrowed from the
   * shared holder for the length of one call.
   */
  @Override
  public Object deleteByCustomer(final int t_customer_id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Statement is acquired before the transaction opens and released in the finally block
        // after endTransaction, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCustomer.acquire();
        int _argIndex = 1;
        // The int id widens to long for SQLite binding, so every int value is representable
        // without loss.
        _stmt.bindLong(_argIndex, t_customer_id);
        __db.beginTransaction();
        try {
          // Returns the count of deleted rows, which is ignored; deleting zero rows still commits
          // normally.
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

  /**
   * Suspending delete of one transaction by id, using the same acquire, bind, transaction and
   * release order as deleteByCustomer.
   */
  @Override
  public Object deleteTransaction(final int transaction_id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransaction.acquire();
        int _argIndex = 1;
        // Bound before beginTransaction; only the execution itself sits inside the transaction.
        _stmt.bindLong(_argIndex, transaction_id);
        __db.beginTransaction();
        try {
          // A missing id deletes nothing; the transaction still commits and Unit is returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransaction.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData of every transaction. The query is prepared once here, and Room reruns it
   * whenever transaction_table changes while the LiveData is observed.
   */
  @Override
  public LiveData<List<Transactions_>> readAllData() {
    // Sorted only by customer id, so rows sharing a customer id come back in an order SQLite does
    // not guarantee.
    final String _sql = "SELECT * FROM transaction_table ORDER BY T_customer_id ASC";
    // Borrows a pooled query object with zero bound arguments; it stays in use until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a rerun; false
    // means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transaction_table"}, false, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Runs the prepared query with no cancellation signal each time the callable is invoked.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than per row; a missing
          // column throws immediately instead of returning wrong data.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // Pre-sized from the row count; an empty table yields an empty list, never null.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            // Integer columns read with getInt; a NULL there would come back as 0, as
            // Cursor.getInt does.
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // Text columns are checked for NULL first so the entity gets null rather than an empty
            // string.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob read only when present; a NULL column passes null to the converter.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            // Byte array becomes a Bitmap through the same converter that encoded it on write.
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Any non-zero value counts as true: 1 gives true, 0 gives false.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // The timestamp is read as a boxed Long so a NULL column stays null instead of
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            // Long becomes a Date through the same converter used by the insert and update
            // bindings.
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Arguments follow the Transactions_ constructor's parameter order; keep it aligned if
            // fields are added or reordered.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in finally so a mapping failure does not leak it.
          _cursor.close();
        }
      }

      // Hands the pooled query back to Room only when the callable is garbage-collected, since
      // every rerun of the LiveData reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of one customer's transactions, rerun on any change to transaction_table, including
   * changes to other customers' rows.
   */
  @Override
  public LiveData<List<Transactions_>> read_ID_Data(final int t_customer_id) {
    // No ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM transaction_table WHERE T_customer_id== ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The customer id is bound once here; every later rerun reuses this value, so a different
    // customer needs a new call.
    _statement.bindLong(_argIndex, t_customer_id);
    // Same invalidation setup as readAllData: writes to transaction_table cause a fresh query
    // while observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transaction_table"}, false, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Executes the bound query on each rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based index lookup, as in readAllData, independent of SELECT * column order.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // A customer with no rows yields an empty list.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL names map to null.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Absent image blobs map through the converter as null input.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero becomes true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp stays null before conversion.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Same field order as the entity constructor.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor released whether or not mapping succeeds.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of every transaction for one business id, rerun on any change to transaction_table.
   */
  @Override
  public LiveData<List<Transactions_>> getAllTransactionByBusiness(final int business_C_id) {
    // Filters on Business_T_id only; no ordering is requested.
    final String _sql = "SELECT * FROM transaction_table WHERE Business_T_id== ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Business id bound once at creation time and reused on every rerun.
    _statement.bindLong(_argIndex, business_C_id);
    // Observes transaction_table, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transaction_table"}, false, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Runs the business-filtered query each rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices found by column name, throwing if the table lacks one.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // Unknown business id yields an empty list.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Image blob read only when the column is non-NULL.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Flag decoded from 0/1.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // Timestamp kept null when the column is NULL.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Assembles the entity in constructor parameter order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed even on failure.
          _cursor.close();
        }
      }

      // Pooled statement returned on collection of the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Wraps a lookup by transaction_id in a list: an unknown id gives an empty list, and the list
   * holds every row that carries the id.
   */
  @Override
  public LiveData<List<Transactions_>> get_Transaction(final int transaction_id) {
    // Equality on transaction_id with no ordering or limit.
    final String _sql = "SELECT * FROM transaction_table WHERE transaction_id== ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Id bound once; observers of this LiveData always see this same id.
    _statement.bindLong(_argIndex, transaction_id);
    // Reruns whenever transaction_table changes, so an edit or delete of this row shows up in the
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transaction_table"}, false, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Executes the id lookup each rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions resolved by name.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // Sized from the row count.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob checked for NULL before reading.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero maps to true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp preserved as null.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Entity built in constructor order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor always closed.
          _cursor.close();
        }
      }

      // Releases the pooled query on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData holding the inputtypeboolean of the customer's row with the highest transaction_id:
   * at most one element, and an empty list when the customer has no transactions.
   */
  @Override
  public LiveData<List<Boolean>> get_lastentryboolean(final int t_customer_id) {
    // The highest transaction_id is used as the latest entry. Example: rows with ids 3, 9 and 5
    // for the customer give the flag of row 9.
    final String _sql = "SELECT inputtypeboolean FROM transaction_table WHERE T_customer_id== ? ORDER BY transaction_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Customer id bound once and reused on every rerun.
    _statement.bindLong(_argIndex, t_customer_id);
    // Reruns on any change to transaction_table, so a new entry for this customer updates the
    // value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transaction_table"}, false, new Callable<List<Boolean>>() {
      @Override
      public List<Boolean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is zero or one given LIMIT 1.
          final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Boolean _item;
            final Integer _tmp;
            // Only one column is selected, so index 0 is read directly instead of looking it up by
            // name.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A NULL flag stays a null Boolean; otherwise non-zero gives true, so 1 gives true and
            // 0 gives false.
            if (_tmp == null) {
              _item = null;
            } else {
              _item = _tmp != 0;
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Cold Flow of one business's transactions whose customer name matches a LIKE pattern,
   * re-emitted after each change to transaction_table while collected.
   */
  @Override
  public Flow<List<Transactions_>> searchDatabase(final int business_C_id,
      final String searchQuery) {
    // The pattern is bound verbatim, so wildcards must come from the caller: "%ab%" matches any
    // name containing "ab", while "ab" matches only the exact name. SQLite's LIKE ignores ASCII
    // case by default, and rows with a NULL name never match.
    final String _sql = "SELECT * FROM transaction_table WHERE Business_T_id== ? AND T_customer_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    _argIndex = 2;
    // A null query binds NULL; LIKE NULL is never true, so the Flow emits empty lists.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // Room runs the callable once when collection starts and again after each invalidation of
    // transaction_table; false means no surrounding transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transaction_table"}, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Executes the bound search each time the Flow re-queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions resolved by name once per run.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // No match yields an empty list emission rather than no emission.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob read only when present.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero maps to true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp kept as null.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Entity built in constructor parameter order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed even on failure.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the Flow's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same Flow search as searchDatabase, but matching the yougive column instead of the customer
   * name.
   */
  @Override
  public Flow<List<Transactions_>> searchDatabaseYouGive(final int business_C_id,
      final String searchQuery) {
    // yougive is bound and read as text, so LIKE compares the text as stored: "5%" matches "50"
    // and "500" but not "15".
    final String _sql = "SELECT * FROM transaction_table WHERE Business_T_id== ? AND yougive LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    _argIndex = 2;
    // A null query binds NULL, which matches no row.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // Re-emits after every change to transaction_table while collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transaction_table"}, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Runs the yougive search on each emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based index lookup.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // Empty match gives an empty list.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob null-check.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero is true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp stays null.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Entity in constructor order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Pooled statement released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same Flow search again, this time matching the youget column as text with a caller-supplied
   * LIKE pattern.
   */
  @Override
  public Flow<List<Transactions_>> searchDatabaseYouGet(final int business_C_id,
      final String searchQuery) {
    // Business filter plus a text LIKE on youget; rows with NULL youget never match.
    final String _sql = "SELECT * FROM transaction_table WHERE Business_T_id== ? AND youget LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    _argIndex = 2;
    // Null query binds NULL and yields no rows.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // Emits anew after each change to transaction_table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transaction_table"}, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Executes the youget search per emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns resolved by name once per run.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");

          // Empty result emits an empty list.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob read only when non-NULL.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero is true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp stays null.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Entity in constructor order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor always closed.
          _cursor.close();
        }
      }

      // Pooled statement released on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of one business's transactions whose stored timestamp lies inside a range, re-emitted
   * after each change to transaction_table.
   */
  @Override
  public Flow<List<Transactions_>> searchDateWise(final int business_C_id, final long startDate,
      final long endDate) {
    // BETWEEN includes both ends: with startDate 100 and endDate 200, rows stamped 100, 150 and
    // 200 match while 201 does not. A start above the end matches nothing, and rows with a NULL
    // time never match.
    final String _sql = "SELECT * FROM transaction_table WHERE Business_T_id== ? AND transaction_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    _argIndex = 2;
    // Bounds are raw longs, so they must use the same unit as the Long that dateToTimestamp
    // writes, or the range will match the wrong rows.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    // Re-queries after every change to transaction_table while collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"transaction_table"}, new Callable<List<Transactions_>>() {
      @Override
      public List<Transactions_> call() throws Exception {
        // Executes the range query per emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based column lookup.
          final int _cursorIndexOfBusinessTId = CursorUtil.getColumnIndexOrThrow(_cursor, "Business_T_id");
          final int _cursorIndexOfTCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_id");
          final int _cursorIndexOfTCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "T_customer_name");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfYougive = CursorUtil.getColumnIndexOrThrow(_cursor, "yougive");
          final int _cursorIndexOfYouget = CursorUtil.getColumnIndexOrThrow(_cursor, "youget");
          final int _cursorIndexOfBillDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_details");
          final int _cursorIndexOfBillimage = CursorUtil.getColumnIndexOrThrow(_cursor, "billimage");
          final int _cursorIndexOfImgInserted = CursorUtil.getColumnIndexOrThrow(_cursor, "img_inserted");
          final int _cursorIndexOfInputtypeboolean = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtypeboolean");
          final int _cursorIndexOfTransactionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_time");
          // An empty range yields an empty list.
          final List<Transactions_> _result = new ArrayList<Transactions_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transactions_ _item;
            final int _tmpBusiness_T_id;
            _tmpBusiness_T_id = _cursor.getInt(_cursorIndexOfBusinessTId);
            final int _tmpT_customer_id;
            _tmpT_customer_id = _cursor.getInt(_cursorIndexOfTCustomerId);
            final String _tmpT_customer_name;
            // NULL-safe name read.
            if (_cursor.isNull(_cursorIndexOfTCustomerName)) {
              _tmpT_customer_name = null;
            } else {
              _tmpT_customer_name = _cursor.getString(_cursorIndexOfTCustomerName);
            }
            final int _tmpTransaction_id;
            _tmpTransaction_id = _cursor.getInt(_cursorIndexOfTransactionId);
            final String _tmpYougive;
            if (_cursor.isNull(_cursorIndexOfYougive)) {
              _tmpYougive = null;
            } else {
              _tmpYougive = _cursor.getString(_cursorIndexOfYougive);
            }
            final String _tmpYouget;
            if (_cursor.isNull(_cursorIndexOfYouget)) {
              _tmpYouget = null;
            } else {
              _tmpYouget = _cursor.getString(_cursorIndexOfYouget);
            }
            final String _tmpBill_details;
            if (_cursor.isNull(_cursorIndexOfBillDetails)) {
              _tmpBill_details = null;
            } else {
              _tmpBill_details = _cursor.getString(_cursorIndexOfBillDetails);
            }
            final Bitmap _tmpBillimage;
            final byte[] _tmp;
            // Blob null-check before reading.
            if (_cursor.isNull(_cursorIndexOfBillimage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfBillimage);
            }
            _tmpBillimage = __converters.toBitmap(_tmp);
            final boolean _tmpImg_inserted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImgInserted);
            // Non-zero is true.
            _tmpImg_inserted = _tmp_1 != 0;
            final boolean _tmpInputtypeboolean;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInputtypeboolean);
            _tmpInputtypeboolean = _tmp_2 != 0;
            final Date _tmpTransaction_time;
            final Long _tmp_3;
            // NULL timestamp stays null; such rows cannot appear here anyway, since BETWEEN
            // excludes them.
            if (_cursor.isNull(_cursorIndexOfTransactionTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransactionTime);
            }
            _tmpTransaction_time = __dateTypeConverter.fromTimestamp(_tmp_3);
            // Entity in constructor order.
            _item = new Transactions_(_tmpBusiness_T_id,_tmpT_customer_id,_tmpT_customer_name,_tmpTransaction_id,_tmpYougive,_tmpYouget,_tmpBill_details,_tmpBillimage,_tmpImg_inserted,_tmpInputtypeboolean,_tmpTransaction_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Pooled statement released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converters that must be supplied from outside, since Converters and
   * DateTypeConverter are created directly in this class's fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
