/*
 * Keeps the customer records of each business and reads them back, either alone or paired with a
 * balance. Three adapters built in the constructor bind a Customer for insert, update and delete,
 * all turning date_time into a timestamp through one DateTypeConverter, and the suspend writers
 * run them inside a transaction. Plain reads map rows through __readCustomerList, while the three
 * balance reads map through __readCustomerRunningBalanceList. Both take column positions from
 * __customerColumnIndices and build each Customer in __readCustomer. Every read binds its query
 * once and reruns it on invalidation; the query is released when its callable is finalized.
 */
package com.taltarix.digital.khata.cashbook.room_db.customer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance;
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the Customers table. Customer_id is the generated key and Business_C_id the
 * business a customer belongs to. Writes are suspend calls run through CoroutinesRoom; reads
 * return LiveData or Flow that requery whenever a table they read changes. The customer lists with
 * balances join runningBalance_table (or sum transaction_table) on Customer_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  // One instance serves the adapters and __readCustomer: dateToTimestamp when binding,
  // fromTimestamp when reading.
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final EntityDeletionOrUpdateAdapter<Customer> __deletionAdapterOfCustomer;

  private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a customer built with id 0 get the next generated Customer_id. With
        // OR IGNORE a row whose id already exists is skipped.
        return "INSERT OR IGNORE INTO `Customers` (`Business_C_id`,`Customer_id`,`name`,`contact_num`,`contact_img_uri`,`email`,`address`,`date_time`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        // Positions follow the column list in createQuery, so Business_C_id is 1 and Customer_id
        // 2; changing one without the other stores each value in the wrong column.
        stmt.bindLong(1, value.getBusiness_C_id());
        stmt.bindLong(2, value.getCustomer_id());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getContact_num() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContact_num());
        }
        if (value.getContact_img_uri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContact_img_uri());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        // The Date becomes a Long, and a null result binds NULL into date_time.
        final Long _tmp;
        _tmp = __dateTypeConverter.dateToTimestamp(value.getDate_time());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // Only the key has to match the stored row.
        return "DELETE FROM `Customers` WHERE `Customer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        stmt.bindLong(1, value.getCustomer_id());
      }
    };
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // The row is found by Customer_id; an id with no row changes nothing.
        return "UPDATE OR ABORT `Customers` SET `Business_C_id` = ?,`Customer_id` = ?,`name` = ?,`contact_num` = ?,`contact_img_uri` = ?,`email` = ?,`address` = ?,`date_time` = ? WHERE `Customer_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        stmt.bindLong(1, value.getBusiness_C_id());
        stmt.bindLong(2, value.getCustomer_id());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getContact_num() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContact_num());
        }
        if (value.getContact_img_uri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContact_img_uri());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        final Long _tmp;
        _tmp = __dateTypeConverter.dateToTimestamp(value.getDate_time());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // Position 9 is the WHERE key; for customer 12 both 2 and 9 bind 12, so the key is kept
        // and the other seven columns are overwritten.
        stmt.bindLong(9, value.getCustomer_id());
      }
    };
  }

  @Override
  public Object addCustomer(final Customer customer, final Continuation<? super Unit> continuation) {
    // Runs on Room's transaction executor; with OR IGNORE, a duplicate id commits with no row
    // added and no error reaching the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomer.insert(customer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCustomer(final Customer customer,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of changed rows is dropped; a failing update skips
          // setTransactionSuccessful, so endTransaction rolls it back.
          __updateAdapterOfCustomer.handle(customer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCustomer(final Customer customer,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by Customer_id alone, so the other fields of the passed Customer may differ
          // from the stored row.
          __deletionAdapterOfCustomer.handle(customer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Customer>> readAllData() {
    // SQLite sorts NULL names first in ascending order; the query watches only Customers.
    final String _sql = "SELECT * FROM Customers ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Customers"}, false, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerList(_cursor);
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
   * Every customer of one business, newest first.
   */
  @Override
  public LiveData<List<Customer>> read_ID_Customer(final int business_C_id) {
    // date_time DESC puts NULL dates last; customers with equal dates come in no set order, unlike
    // the balance queries, which break ties on Customer_id.
    final String _sql = "SELECT * FROM Customers WHERE Business_C_id = ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Customers"}, false, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerList(_cursor);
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
   * The customer with the largest Customer_id, i.e. the one added last; empty on an empty table.
   */
  @Override
  public LiveData<List<Customer>> read_latestID_Customer() {
    // MAX over an empty table is NULL, and Customer_id = NULL is never true, which is why no row
    // comes back then.
    final String _sql = "SELECT * FROM Customers WHERE Customer_id = (SELECT MAX(Customer_id) FROM Customers)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Customers"}, false, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerList(_cursor);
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
   * Every customer of the business with its balance row, newest customer first. A customer with no
   * balance row yet comes with RunningBalance(business id, customer id, 0). Follows changes to
   * both Customers and runningBalance_table.
   */
  @Override
  public LiveData<List<Customer_RunningBalance>> getAllCustomerWithTransaction(
      final int business_C_id) {
    // Ids come from Customers, so they are never NULL: customer 7 of business 2 with no balance
    // row yields business 2, customer 7, balance 0. A customer with two balance rows appears
    // twice, once per row. Equal date_time values fall back to the larger Customer_id first, so id
    // 9 precedes id 4.
    final String _sql = "SELECT Customers.*, "
        + "IFNULL(runningBalance_table.business_Bal_id, Customers.Business_C_id) AS business_Bal_id, "
        + "Customers.Customer_id AS customer_Bal_id, "
        + "IFNULL(runningBalance_table.runningBalance, 0) AS runningBalance "
        + "FROM Customers LEFT JOIN runningBalance_table ON runningBalance_table.customer_Bal_id = Customers.Customer_id "
        + "WHERE Customers.Business_C_id = ? ORDER BY Customers.date_time DESC, Customers.Customer_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    // Both tables are watched, so a balance change alone refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Customers", "runningBalance_table"}, false, new Callable<List<Customer_RunningBalance>>() {
      @Override
      public List<Customer_RunningBalance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerRunningBalanceList(_cursor);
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
   * Same shape as getAllCustomerWithTransaction, keeping the customers whose name contains the
   * term (a null term keeps all). SQLite LIKE ignores case only for ASCII letters.
   */
  @Override
  public Flow<List<Customer_RunningBalance>> searchDatabase(final int business_C_id,
      final String searchQuery) {
    // For the term abc the filter becomes name LIKE '%abc%', which matches xABCy. An empty term
    // matches every non-NULL name, a NULL name matches only when the term is null, and a % or _ in
    // the term acts as a wildcard.
    final String _sql = "SELECT Customers.*, "
        + "IFNULL(runningBalance_table.business_Bal_id, Customers.Business_C_id) AS business_Bal_id, "
        + "Customers.Customer_id AS customer_Bal_id, "
        + "IFNULL(runningBalance_table.runningBalance, 0) AS runningBalance "
        + "FROM Customers LEFT JOIN runningBalance_table ON runningBalance_table.customer_Bal_id = Customers.Customer_id "
        + "WHERE Customers.Business_C_id = ? AND (? IS NULL OR Customers.name LIKE '%' || ? || '%') "
        + "ORDER BY Customers.date_time DESC, Customers.Customer_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, business_C_id);
    _argIndex = 2;
    // The term appears twice in the SQL, once for the IS NULL test and once in LIKE, so it binds
    // at 2 and 3 with the same value.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 3;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // Unlike the LiveData reads, this returns a Flow that reruns while collected whenever
    // Customers or runningBalance_table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Customers", "runningBalance_table"}, new Callable<List<Customer_RunningBalance>>() {
      @Override
      public List<Customer_RunningBalance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerRunningBalanceList(_cursor);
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
   * Every customer of the business, each with the net of its entries whose transaction_time lies
   * in the range (BETWEEN includes both ends): what was got minus what was given, the sign rule of
   * the ledger screen, 0 when there are none. Follows changes to Customers and transaction_table.
   */
  @Override
  public Flow<List<Customer_RunningBalance>> searchDateWise(final int business_C_id,
      final long startDate, final long endDate) {
    // The subquery nets each customer's entries separately: with youget 500 and 200 and yougive
    // 300 in range, the balance is 700 - 300 = 400. CAST makes the sums numeric whatever type the
    // amounts are stored as. A start later than the end matches nothing, so every balance is 0.
    final String _sql = "SELECT Customers.*, "
        + "Customers.Business_C_id AS business_Bal_id, "
        + "Customers.Customer_id AS customer_Bal_id, "
        + "IFNULL((SELECT SUM(CAST(youget AS REAL)) - SUM(CAST(yougive AS REAL)) FROM transaction_table "
        + "WHERE T_customer_id = Customers.Customer_id AND transaction_time BETWEEN ? AND ?), 0) AS runningBalance "
        + "FROM Customers WHERE Customers.Business_C_id = ? "
        + "ORDER BY Customers.date_time DESC, Customers.Customer_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the order of the ? marks: the two range bounds sit in the subquery before
    // the business filter, so startDate is 1, endDate 2 and the business 3.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, business_C_id);
    // Watches transaction_table instead of runningBalance_table, since the balance here is summed
    // from entries.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Customers", "transaction_table"}, new Callable<List<Customer_RunningBalance>>() {
      @Override
      public List<Customer_RunningBalance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCustomerRunningBalanceList(_cursor);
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
   * Maps every row of a SELECT * cursor to a Customer; columns are found by name.
   */
  private List<Customer> __readCustomerList(final Cursor _cursor) {
    // Positions are computed once per cursor and shared by every row.
    final int[] _indices = __customerColumnIndices(_cursor);
    final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(__readCustomer(_cursor, _indices));
    }
    return _result;
  }

  /**
   * Maps every row to a Customer plus the business_Bal_id, customer_Bal_id and runningBalance
   * columns the balance queries select.
   */
  private List<Customer_RunningBalance> __readCustomerRunningBalanceList(final Cursor _cursor) {
    final int[] _indices = __customerColumnIndices(_cursor);
    // These aliases exist only in the balance queries; calling this on a plain SELECT * cursor
    // throws IllegalArgumentException.
    final int _cursorIndexOfBusinessBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Bal_id");
    final int _cursorIndexOfCustomerBalId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_Bal_id");
    final int _cursorIndexOfRunningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "runningBalance");
    final List<Customer_RunningBalance> _result = new ArrayList<Customer_RunningBalance>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Customer _tmpCustomer = __readCustomer(_cursor, _indices);
      final int _tmpBusiness_Bal_id;
      _tmpBusiness_Bal_id = _cursor.getInt(_cursorIndexOfBusinessBalId);
      final int _tmpCustomer_Bal_id;
      _tmpCustomer_Bal_id = _cursor.getInt(_cursorIndexOfCustomerBalId);
      final float _tmpRunningBalance;
      // The summed or stored balance is narrowed to a float here.
      _tmpRunningBalance = _cursor.getFloat(_cursorIndexOfRunningBalance);
      // Wraps the three balance columns as a RunningBalance, so the IFNULL defaults arrive as an
      // ordinary row.
      final RunningBalance _tmpRunningBalanceRow = new RunningBalance(_tmpBusiness_Bal_id,_tmpCustomer_Bal_id,_tmpRunningBalance);
      _result.add(new Customer_RunningBalance(_tmpCustomer, _tmpRunningBalanceRow));
    }
    return _result;
  }

  private int[] __customerColumnIndices(final Cursor _cursor) {
    // The array order is a contract: __readCustomer reads index 0 as Business_C_id through index 7
    // as date_time, so entries must not be reordered on one side only.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(_cursor, "Business_C_id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "Customer_id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "name"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "contact_num"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "contact_img_uri"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "email"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "address"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "date_time")};
  }

  /**
   * Reads the Customer of the cursor's current row, with indices from __customerColumnIndices.
   */
  private Customer __readCustomer(final Cursor _cursor, final int[] _indices) {
    // The cursor must already sit on a row; this reads that row without moving the cursor.
    final int _tmpBusiness_C_id;
    _tmpBusiness_C_id = _cursor.getInt(_indices[0]);
    final int _tmpCustomer_id;
    _tmpCustomer_id = _cursor.getInt(_indices[1]);
    final String _tmpName;
    if (_cursor.isNull(_indices[2])) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_indices[2]);
    }
    final String _tmpContact_num;
    if (_cursor.isNull(_indices[3])) {
      _tmpContact_num = null;
    } else {
      _tmpContact_num = _cursor.getString(_indices[3]);
    }
    final String _tmpContact_img_uri;
    if (_cursor.isNull(_indices[4])) {
      _tmpContact_img_uri = null;
    } else {
      _tmpContact_img_uri = _cursor.getString(_indices[4]);
    }
    final String _tmpEmail;
    if (_cursor.isNull(_indices[5])) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_indices[5]);
    }
    final String _tmpAddress;
    if (_cursor.isNull(_indices[6])) {
      _tmpAddress = null;
    } else {
      _tmpAddress = _cursor.getString(_indices[6]);
    }
    final Date _tmpDate_time;
    final Long _tmp;
    // A NULL date_time passes null to fromTimestamp rather than a value from getLong.
    if (_cursor.isNull(_indices[7])) {
      _tmp = null;
    } else {
      _tmp = _cursor.getLong(_indices[7]);
    }
    _tmpDate_time = __dateTypeConverter.fromTimestamp(_tmp);
    // Argument order matches the insert's column order.
    return new Customer(_tmpBusiness_C_id,_tmpCustomer_id,_tmpName,_tmpContact_num,_tmpContact_img_uri,_tmpEmail,_tmpAddress,_tmpDate_time);
  }

  // Returns an empty list of converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
