/*
 * Builds and checks the SQLite schema behind CustomerDatabase and hands out one DAO per table.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * the five tables, then passes that delegate to the configured SQLite open-helper factory. The
 * invalidation tracker watches the same five tables, so queries observed through the DAOs are told
 * when a write touches a table they read. DAOs are built on first request and cached in volatile
 * fields shared by all threads. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.taltarix.digital.khata.cashbook.room_db.customer;

import androidx.annotation.NonNull;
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

import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessDao;
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessDao_Impl;
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.ReminderDao;
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.ReminderDao_Impl;
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalDao;
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalDao_Impl;
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionDao;
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CustomerDatabase, found by name by Room.databaseBuilder. Version 1
 * holds five tables: business_table, Customers, transaction_table, Reminders_table and
 * runningBalance_table. Dates are stored as INTEGER milliseconds and bitmaps as BLOBs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDatabase_Impl extends CustomerDatabase {
  // Cached DAO instances, null until first requested. They are volatile so that a DAO written
  // inside a getter's synchronized block is seen by threads that read the field without taking the
  // lock.
  private volatile BusinessDao _businessDao;

  private volatile CustomerDao _customerDao;

  private volatile TransactionDao _transactionDao;

  private volatile ReminderDao _reminderDao;

  private volatile RunningBalDao _runningBalDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version Room compares with the version stored in the file. The two
    // strings after the delegate are the identity hashes RoomOpenHelper checks on open. The first
    // must equal the hash written into room_master_table below, or opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This runs only for a brand-new file. Every column is NOT NULL, so an entity field
        // holding null makes its insert fail. IF NOT EXISTS keeps a rerun from failing on tables
        // that are already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_table` (`business_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `business_name` TEXT NOT NULL, `business_Num` TEXT NOT NULL, `business_Email` TEXT NOT NULL, `business_Address` TEXT NOT NULL, `business_logo` BLOB NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`Business_C_id` INTEGER NOT NULL, `Customer_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `contact_num` TEXT NOT NULL, `contact_img_uri` TEXT NOT NULL, `email` TEXT NOT NULL, `address` TEXT NOT NULL, `date_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_table` (`Business_T_id` INTEGER NOT NULL, `T_customer_id` INTEGER NOT NULL, `T_customer_name` TEXT NOT NULL, `transaction_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `yougive` TEXT NOT NULL, `youget` TEXT NOT NULL, `bill_details` TEXT NOT NULL, `billimage` BLOB NOT NULL, `img_inserted` INTEGER NOT NULL, `inputtypeboolean` INTEGER NOT NULL, `transaction_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Reminders_table` (`R_customer_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `R_customerName` TEXT NOT NULL, `reminderAmount` REAL NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL)");
        // Unlike the other tables, this key is supplied by the caller rather than generated, so
        // there is at most one row per customer_Bal_id. A second balance for the same customer
        // clashes with the first unless the DAO's insert replaces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `runningBalance_table` (`business_Bal_id` INTEGER NOT NULL, `customer_Bal_id` INTEGER NOT NULL, `runningBalance` REAL NOT NULL, PRIMARY KEY(`customer_Bal_id`))");
        // room_master_table holds the identity hash. INSERT OR REPLACE on a fixed id keeps it to a
        // single row even if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c7d2f8a4e63b9d4a1c6e0f27b83')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table in place. Room calls this
        // on a destructive migration and then recreates the tables, so every row is lost.
        db.execSQL("DROP TABLE IF EXISTS `business_table`");
        db.execSQL("DROP TABLE IF EXISTS `Customers`");
        db.execSQL("DROP TABLE IF EXISTS `transaction_table`");
        db.execSQL("DROP TABLE IF EXISTS `Reminders_table`");
        db.execSQL("DROP TABLE IF EXISTS `runningBalance_table`");
        // The field is read once into a local, so the null check and the loop see the same list.
        // It is null when no callbacks were added on the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs after createAllTables on a new file, so a callback can seed rows into tables
        // that already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run. A callback
        // that reads or writes through this database therefore finds it ready, and its writes are
        // tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before a migration. This schema declares no FTS tables,
        // so there are normally none to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // There is nothing to rebuild after a migration, since no FTS triggers or views are defined.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after migrations. Each table is read back with TableInfo.read and compared with what
      // its entity expects. The first difference returns a failure whose message prints both
      // forms, and Room raises it as an error instead of opening the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBusinessTable = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, not-null, primary-key position (1 for the
        // single key column, 0 otherwise) and default value. A column in the file with another
        // type, nullability or key position fails the comparison.
        _columnsBusinessTable.put("business_id", new TableInfo.Column("business_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessTable.put("business_name", new TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessTable.put("business_Num", new TableInfo.Column("business_Num", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessTable.put("business_Email", new TableInfo.Column("business_Email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessTable.put("business_Address", new TableInfo.Column("business_Address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessTable.put("business_logo", new TableInfo.Column("business_logo", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // None of the five tables declares a foreign key or index. Ids that point across tables,
        // such as Business_C_id or T_customer_id, are plain integers that SQLite neither checks
        // nor cascades on delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessTable = new TableInfo("business_table", _columnsBusinessTable, _foreignKeysBusinessTable, _indicesBusinessTable);
        final TableInfo _existingBusinessTable = TableInfo.read(db, "business_table");
        // The whole column map is compared, so a column added, missing or changed in the file
        // fails the match just as a wrong type does.
        if (!_infoBusinessTable.equals(_existingBusinessTable)) {
          return new RoomOpenHelper.ValidationResult(false, "business_table(com.taltarix.digital.khata.cashbook.room_db.businessname.Business).\n"
                  + " Expected:\n" + _infoBusinessTable + "\n"
                  + " Found:\n" + _existingBusinessTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomers = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomers.put("Business_C_id", new TableInfo.Column("Business_C_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("Customer_id", new TableInfo.Column("Customer_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("contact_num", new TableInfo.Column("contact_num", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("contact_img_uri", new TableInfo.Column("contact_img_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomers.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomers = new TableInfo("Customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        final TableInfo _existingCustomers = TableInfo.read(db, "Customers");
        if (!_infoCustomers.equals(_existingCustomers)) {
          return new RoomOpenHelper.ValidationResult(false, "Customers(com.taltarix.digital.khata.cashbook.room_db.customer.Customer).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        final HashMap<String, TableInfo.Column> _columnsTransactionTable = new HashMap<String, TableInfo.Column>(11);
        _columnsTransactionTable.put("Business_T_id", new TableInfo.Column("Business_T_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("T_customer_id", new TableInfo.Column("T_customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("T_customer_name", new TableInfo.Column("T_customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transaction_id", new TableInfo.Column("transaction_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("yougive", new TableInfo.Column("yougive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("youget", new TableInfo.Column("youget", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("bill_details", new TableInfo.Column("bill_details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("billimage", new TableInfo.Column("billimage", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("img_inserted", new TableInfo.Column("img_inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("inputtypeboolean", new TableInfo.Column("inputtypeboolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transaction_time", new TableInfo.Column("transaction_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionTable = new TableInfo("transaction_table", _columnsTransactionTable, _foreignKeysTransactionTable, _indicesTransactionTable);
        final TableInfo _existingTransactionTable = TableInfo.read(db, "transaction_table");
        if (!_infoTransactionTable.equals(_existingTransactionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "transaction_table(com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_).\n"
                  + " Expected:\n" + _infoTransactionTable + "\n"
                  + " Found:\n" + _existingTransactionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRemindersTable = new HashMap<String, TableInfo.Column>(6);
        _columnsRemindersTable.put("R_customer_id", new TableInfo.Column("R_customer_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindersTable.put("R_customerName", new TableInfo.Column("R_customerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindersTable.put("reminderAmount", new TableInfo.Column("reminderAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindersTable.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindersTable.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemindersTable.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemindersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemindersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemindersTable = new TableInfo("Reminders_table", _columnsRemindersTable, _foreignKeysRemindersTable, _indicesRemindersTable);
        final TableInfo _existingRemindersTable = TableInfo.read(db, "Reminders_table");
        if (!_infoRemindersTable.equals(_existingRemindersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Reminders_table(com.taltarix.digital.khata.cashbook.room_db.collectionReminder.Reminders).\n"
                  + " Expected:\n" + _infoRemindersTable + "\n"
                  + " Found:\n" + _existingRemindersTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRunningBalanceTable = new HashMap<String, TableInfo.Column>(3);
        _columnsRunningBalanceTable.put("business_Bal_id", new TableInfo.Column("business_Bal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 here matches the explicit PRIMARY KEY(customer_Bal_id) clause in
        // createAllTables rather than an AUTOINCREMENT column.
        _columnsRunningBalanceTable.put("customer_Bal_id", new TableInfo.Column("customer_Bal_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningBalanceTable.put("runningBalance", new TableInfo.Column("runningBalance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunningBalanceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunningBalanceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunningBalanceTable = new TableInfo("runningBalance_table", _columnsRunningBalanceTable, _foreignKeysRunningBalanceTable, _indicesRunningBalanceTable);
        final TableInfo _existingRunningBalanceTable = TableInfo.read(db, "runningBalance_table");
        if (!_infoRunningBalanceTable.equals(_existingRunningBalanceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "runningBalance_table(com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance).\n"
                  + " Expected:\n" + _infoRunningBalanceTable + "\n"
                  + " Found:\n" + _existingRunningBalanceTable);
        }
        // This is reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1e0c7d2f8a4e63b9d4a1c6e0f27b83", "9e4f2a61c0d85b37e1a6f09c4d2b7e58");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the five named
    // tables are observed. A write to any of them notifies the observers of queries that read it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "business_table","Customers","transaction_table","Reminders_table","runningBalance_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `business_table`");
      _db.execSQL("DELETE FROM `Customers`");
      _db.execSQL("DELETE FROM `transaction_table`");
      _db.execSQL("DELETE FROM `Reminders_table`");
      _db.execSQL("DELETE FROM `runningBalance_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks these
    // against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BusinessDao.class, BusinessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RunningBalDao.class, RunningBalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this and getAutoMigrations return empty collections. Any
    // move past version 1 needs migrations or a destructive fallback set on the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public BusinessDao businessDao() {
    // Lazy creation with double checking. The unlocked read serves every call after the first, and
    // the second null test under the lock stops two threads that both saw null from building two
    // instances. The other four DAO getters follow the same pattern, so each DAO is created once
    // per database object.
    if (_businessDao != null) {
      return _businessDao;
    }
    synchronized (this) {
      if (_businessDao == null) {
        _businessDao = new BusinessDao_Impl(this);
      }
      return _businessDao;
    }
  }

  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    }
    synchronized (this) {
      if (_customerDao == null) {
        _customerDao = new CustomerDao_Impl(this);
      }
      return _customerDao;
    }
  }

  @Override
  public TransactionDao transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    }
    synchronized (this) {
      if (_transactionDao == null) {
        _transactionDao = new TransactionDao_Impl(this);
      }
      return _transactionDao;
    }
  }

  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    }
    synchronized (this) {
      if (_reminderDao == null) {
        _reminderDao = new ReminderDao_Impl(this);
      }
      return _reminderDao;
    }
  }

  @Override
  public RunningBalDao runningBalDao() {
    if (_runningBalDao != null) {
      return _runningBalDao;
    }
    synchronized (this) {
      if (_runningBalDao == null) {
        _runningBalDao = new RunningBalDao_Impl(this);
      }
      return _runningBalDao;
    }
  }
}
