/*
 * Implements a Room database over two tables, cart_product_table and
 * cart_product_product_option_table, at schema version 4. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, then hands it to the configured
 * SQLite helper factory. onOpen stores the live database and starts change tracking on both
 * tables. The two DAO getters each lazily build one implementation, shared across threads through
 * volatile fields, and no auto-migrations are registered.
 */
package com.syvanix.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import dao.FirstDao;
import dao.FirstDaoImpl;
import dao.SecondDao;
import dao.SecondDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InsomniaDatabase_Impl extends InsomniaDatabase {
  /**
   * Created lazily by cartDao. It is volatile, so a fully built instance is visible to threads
   * that read it without taking the lock.
   */
  private volatile FirstDao cartProductDao;

  /**
   * Created lazily by orderDao with the same double-checked pattern.
   */
  private volatile SecondDao cartProductOptionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 4 is the schema version Room compares with the stored file to choose between create,
    // migrate or destructive recreate. The first hash argument matches the value written into
    // room_master_table in createAllTables.
    final RoomOpenHelper _openDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_product_table` (`id` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Option rows point at a cart product only through the orderProductId text column. No
        // foreign key or index is declared, and onValidateSchema likewise expects empty sets for
        // both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_product_product_option_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderProductId` TEXT NOT NULL, `productOptionId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `groupId` TEXT NOT NULL)");
        // INSERT OR REPLACE on the fixed id keeps a single identity row even if table creation
        // runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2890e4cf5041301437bbb7717a550850')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the two data tables are dropped and room_master_table stays. Registered callbacks
        // are notified after the drop, and the callback list may be null when none were added.
        db.execSQL("DROP TABLE IF EXISTS `cart_product_table`");
        db.execSQL("DROP TABLE IF EXISTS `cart_product_product_option_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = InsomniaDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs the registered callbacks' onCreate once the new schema exists. The null check
        // covers a database built without callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = InsomniaDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before internalInitInvalidationTracker and before user callbacks
        // run, so both see the opened database on this instance.
        InsomniaDatabase_Impl.this.mDatabase = db;
        InsomniaDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = InsomniaDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before migrations run. onPostMigrate is empty, and
        // createAllTables defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with TableInfo.read of the live
        // file. Column arguments are name, type, not-null, primary-key position and default. Here
        // id gets position 1 and quantity gets 0, meaning quantity is not part of the key.
        final Map<String, TableInfo.Column> _columnsCartProductTable = new HashMap<String, TableInfo.Column>(2);
        _columnsCartProductTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCartProductTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysCartProductTable = new HashSet(0);
        final Set _indicesCartProductTable = new HashSet(0);
        final TableInfo _infoCartProductTable = new TableInfo("cart_product_table", _columnsCartProductTable, _foreignKeysCartProductTable, _indicesCartProductTable);
        final TableInfo _existingCartProductTable = TableInfo.read(db, "cart_product_table");
        // Returns on the first mismatch, so if cart_product_table differs the option table is
        // never checked. The message shows the expected and found shapes side by side.
        if (!_infoCartProductTable.equals(_existingCartProductTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_product_table(com.syvanix.core.database.entity.CartProductEntity).\n"
                  + " Expected:\n" + _infoCartProductTable + "\n"
                  + " Found:\n" + _existingCartProductTable);
        }
        final Map<String, TableInfo.Column> _columnsCartProductProductOptionTable = new HashMap<String, TableInfo.Column>(5);
        // id is INTEGER with key position 1 to match the AUTOINCREMENT column. A live table
        // declaring it as TEXT would fail equals and fail validation.
        _columnsCartProductProductOptionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCartProductProductOptionTable.put("orderProductId", new TableInfo.Column("orderProductId", "TEXT", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("productOptionId", new TableInfo.Column("productOptionId", "TEXT", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        final Set _foreignKeysCartProductProductOptionTable = new HashSet(0);
        final Set _indicesCartProductProductOptionTable = new HashSet(0);
        final TableInfo _infoCartProductProductOptionTable = new TableInfo("cart_product_product_option_table", _columnsCartProductProductOptionTable, _foreignKeysCartProductProductOptionTable, _indicesCartProductProductOptionTable);
        final TableInfo _existingCartProductProductOptionTable = TableInfo.read(db, "cart_product_product_option_table");
        if (!_infoCartProductProductOptionTable.equals(_existingCartProductProductOptionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_product_product_option_table(com.syvanix.core.database.entity.CartProductProductOptionEntity).\n"
                  + " Expected:\n" + _infoCartProductProductOptionTable + "\n"
                  + " Found:\n" + _existingCartProductProductOptionTable);
        }
        // Reached only when both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2890e4cf5041301437bbb7717a550850", "d9eb7288b203eceb015c1f5a78a84294");
    // The file name comes from config.name, and the delegate becomes the callback that drives
    // create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openDelegate)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, so change tracking covers only these two named
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cart_product_table","cart_product_product_option_table");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that those converters were supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FirstDao.class, FirstDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SecondDao.class, SecondDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no auto-migration specs are required, and getAutoMigrations also
    // returns an empty list.
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public FirstDao cartDao() {
    // Once the DAO is built, the fast path skips locking. Otherwise the second null check inside
    // synchronized(this) makes concurrent first callers all receive the same FirstDaoImpl.
    if (cartProductDao != null) {
      return cartProductDao;
    } else {
      synchronized(this) {
        if(cartProductDao == null) {
          cartProductDao = new FirstDaoImpl(this);
        }
        return cartProductDao;
      }
    }
  }

  @Override
  public SecondDao orderDao() {
    // Uses the same lazy scheme as cartDao and locks on the database instance, so both getters
    // share one monitor.
    if (cartProductOptionDao != null) {
      return cartProductOptionDao;
    } else {
      synchronized(this) {
        if(cartProductOptionDao == null) {
          cartProductOptionDao = new SecondDaoImpl(this);
        }
        return cartProductOptionDao;
      }
    }
  }
}
