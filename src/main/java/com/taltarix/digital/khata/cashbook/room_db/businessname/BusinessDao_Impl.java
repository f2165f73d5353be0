/*
 * Runs the SQL behind BusinessDao against business_table. Three statement adapters share one
 * RoomDatabase and one Converters instance. Inserts skip ids that already exist, deletes match on
 * business_id alone, and updates rewrite every column of the row with that id. Each write runs
 * inside its own transaction. Both reads share one cursor-to-Business mapper, so a column change
 * only has to be reflected there.
 */
package com.taltarix.digital.khata.cashbook.room_db.businessname;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taltarix.digital.khata.cashbook.room_db.transaction.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for business_table. Writes are suspend calls run through CoroutinesRoom; reads return
 * LiveData that requeries whenever the table changes. The logo is stored as a PNG blob through
 * Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessDao_Impl implements BusinessDao {
  // Shared by all adapters and queries. Every write opens its transaction on it, and every read
  // registers with its invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Business> __insertionAdapterOfBusiness;

  // One Converters instance, used both when binding logos into statements and when reading them
  // back from cursors.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Business> __deletionAdapterOfBusiness;

  private final EntityDeletionOrUpdateAdapter<Business> __updateAdapterOfBusiness;

  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter compiles its SQL on first use and reuses the statement afterwards.
    this.__insertionAdapterOfBusiness = new EntityInsertionAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a business built with id 0 get the next generated id. With OR IGNORE
        // a row whose id already exists is skipped.
        return "INSERT OR IGNORE INTO `business_table` (`business_id`,`business_name`,`business_Num`,`business_Email`,`business_Address`,`business_logo`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        // Placeholders 1 to 6 follow the column list of the query, so fields must be bound in
        // exactly this order.
        stmt.bindLong(1, value.getBusiness_id());
        if (value.getBusiness_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusiness_name());
        }
        if (value.getBusiness_Num() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusiness_Num());
        }
        if (value.getBusiness_Email() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusiness_Email());
        }
        if (value.getBusiness_Address() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBusiness_Address());
        }
        // A null result from fromBitmap is stored as SQL NULL rather than as an empty blob.
        final byte[] _tmp;
        _tmp = __converters.fromBitmap(value.getBusiness_logo());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBusiness = new EntityDeletionOrUpdateAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        // Only the id has to match the stored row.
        return "DELETE FROM `business_table` WHERE `business_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        // Only the id is bound, so a Business whose other fields are stale or null still deletes
        // the stored row with the same id.
        stmt.bindLong(1, value.getBusiness_id());
      }
    };
    this.__updateAdapterOfBusiness = new EntityDeletionOrUpdateAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        // The row is found by business_id; an id with no row changes nothing.
        return "UPDATE OR ABORT `business_table` SET `business_id` = ?,`business_name` = ?,`business_Num` = ?,`business_Email` = ?,`business_Address` = ?,`business_logo` = ? WHERE `business_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        // The SET clause writes business_id back to itself. For id 7, placeholders 1 and 7 are
        // both 7, so this update never changes a row's id.
        stmt.bindLong(1, value.getBusiness_id());
        if (value.getBusiness_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusiness_name());
        }
        if (value.getBusiness_Num() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusiness_Num());
        }
        if (value.getBusiness_Email() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusiness_Email());
        }
        if (value.getBusiness_Address() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBusiness_Address());
        }
        final byte[] _tmp;
        _tmp = __converters.fromBitmap(value.getBusiness_logo());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp);
        }
        stmt.bindLong(7, value.getBusiness_id());
      }
    };
  }

  // The true argument makes CoroutinesRoom run the callable on Room's transaction executor. The
  // suspended caller resumes when it finishes.
  @Override
  public Object addBusiness(final Business business, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back; the exception is rethrown to the suspended caller.
        __db.beginTransaction();
        try {
          // OR IGNORE skips a row with an existing id without an exception, so the call completes
          // normally either way.
          __insertionAdapterOfBusiness.insert(business);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBusiness(final Business business,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is discarded; an id with no row
          // completes without error.
          __deletionAdapterOfBusiness.handle(business);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBusiness(final Business business,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint violation under OR ABORT throws, which ends the transaction without
          // success so nothing is committed.
          __updateAdapterOfBusiness.handle(business);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Business>> readAllBusiness() {
    // Rows come back sorted by ascending business_id.
    final String _sql = "SELECT * FROM business_table ORDER BY business_id ASC";
    // Borrowed from Room's shared query pool. It is kept for the LiveData's lifetime and returned
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns on a background executor each time business_table is invalidated while the
    // LiveData is observed. The false argument runs the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"business_table"}, false, new Callable<List<Business>>() {
      @Override
      public List<Business> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readBusinessList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits until the callable is garbage collected, because the same statement is
        // reused for every requery.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Business>> getBusinessById(final int business_C_id) {
    final String _sql = "SELECT * FROM business_table WHERE business_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so the returned LiveData always tracks that one id; a different
    // id needs a new call.
    _statement.bindLong(_argIndex, business_C_id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"business_table"}, false, new Callable<List<Business>>() {
      @Override
      public List<Business> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns a list rather than one Business, and an id with no row yields an empty list.
          return __readBusinessList(_cursor);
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
   * Maps every row of a SELECT * cursor to a Business; columns are found by name.
   */
  private List<Business> __readBusinessList(final Cursor _cursor) {
    // Column positions are resolved by name once, before the loop; a missing column throws
    // immediately instead of misreading data.
    final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
    final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
    final int _cursorIndexOfBusinessNum = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Num");
    final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Email");
    final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "business_Address");
    final int _cursorIndexOfBusinessLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "business_logo");
    final List<Business> _result = new ArrayList<Business>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Business _item;
      final int _tmpBusiness_id;
      _tmpBusiness_id = _cursor.getInt(_cursorIndexOfBusinessId);
      final String _tmpBusiness_name;
      // A NULL text column becomes a null field instead of being read as a string.
      if (_cursor.isNull(_cursorIndexOfBusinessName)) {
        _tmpBusiness_name = null;
      } else {
        _tmpBusiness_name = _cursor.getString(_cursorIndexOfBusinessName);
      }
      final String _tmpBusiness_Num;
      if (_cursor.isNull(_cursorIndexOfBusinessNum)) {
        _tmpBusiness_Num = null;
      } else {
        _tmpBusiness_Num = _cursor.getString(_cursorIndexOfBusinessNum);
      }
      final String _tmpBusiness_Email;
      if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
        _tmpBusiness_Email = null;
      } else {
        _tmpBusiness_Email = _cursor.getString(_cursorIndexOfBusinessEmail);
      }
      final String _tmpBusiness_Address;
      if (_cursor.isNull(_cursorIndexOfBusinessAddress)) {
        _tmpBusiness_Address = null;
      } else {
        _tmpBusiness_Address = _cursor.getString(_cursorIndexOfBusinessAddress);
      }
      final Bitmap _tmpBusiness_logo;
      final byte[] _tmp;
      if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getBlob(_cursorIndexOfBusinessLogo);
      }
      // The blob, or null for a NULL column, is turned back into a Bitmap by the same Converters
      // used when writing.
      _tmpBusiness_logo = __converters.toBitmap(_tmp);
      // Argument order must match the Business constructor: id, name, number, email, address,
      // logo.
      _item = new Business(_tmpBusiness_id,_tmpBusiness_name,_tmpBusiness_Num,_tmpBusiness_Email,_tmpBusiness_Address,_tmpBusiness_logo);
      _result.add(_item);
    }
    return _result;
  }

  // Returns an empty list because no converter has to be supplied from outside; this class creates
  // its own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
