package com.syvanix.core.database;

import W1.s_2;
import W1.u_2;

import a2.g_2;
import a2.h_2;

import androidx.room.InvalidationTracker;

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

/**
 * Room schema implementation for the two cart tables. Table names, column definitions and the
 * identity hash below must all agree, or opening the database fails validation.
 */
public final class InsomniaDatabase_Impl extends InsomniaDatabase {
  private volatile FirstDao cartProductDao;

  private volatile SecondDao cartProductOptionDao;

  @Override
  protected h_2 h(final W1.h_2 config) {
    // The hash passed to this constructor must equal the one written into room_master_table below.
    // Room compares them when it opens an existing file.
    final u_2 _openDelegate = new u_2(config, new u_2.b_2(4) {
      @Override
      public void a(final g_2 db) {
        db.I("CREATE TABLE IF NOT EXISTS `cart_product_table` (`id` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.I("CREATE TABLE IF NOT EXISTS `cart_product_product_option_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderProductId` TEXT NOT NULL, `productOptionId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `groupId` TEXT NOT NULL)");
        db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one master row, even if creation
        // runs again.
        db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2890e4cf5041301437bbb7717a550850')");
      }

      @Override
      public void b(final g_2 db) {
        // Only the app tables are dropped, and the callbacks run afterwards, so they see the
        // database without them.
        db.I("DROP TABLE IF EXISTS `cart_product_table`");
        db.I("DROP TABLE IF EXISTS `cart_product_product_option_table`");
        final List<? extends s_2.b_2> _callbacks = InsomniaDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        final List<? extends s_2.b_2> _callbacks = InsomniaDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // The database reference is stored before w and the callbacks run, so any code they
        // trigger can already use it.
        InsomniaDatabase_Impl.this.a = db;
        InsomniaDatabase_Impl.this.w(db);
        final List<? extends s_2.b_2> _callbacks = InsomniaDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (s_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void f(final g_2 db) {
        Y1.b_2.b(db);
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public u_2.c_2 g(final g_2 db) {
        // Capacity 2 matches the two columns. The boolean mirrors NOT NULL, and the fourth
        // argument is the primary-key position: 1 for id and 0 for quantity, as in the CREATE
        // statement.
        final Map<String, Y1.f_2.a_2> _columnsCartProductTable = new HashMap<String, Y1.f_2.a_2>(2);
        _columnsCartProductTable.put("id", new Y1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCartProductTable.put("quantity", new Y1.f_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysCartProductTable = new HashSet(0);
        final Set _indicesCartProductTable = new HashSet(0);
        final Y1.f_2 _infoCartProductTable = new Y1.f_2("cart_product_table", _columnsCartProductTable, _foreignKeysCartProductTable, _indicesCartProductTable);
        final Y1.f_2 _existingCartProductTable = Y1.f_2.a(db, "cart_product_table");
        // Any difference from the live table returns a failure carrying both the expected and
        // found descriptions, instead of throwing here.
        if (!_infoCartProductTable.equals(_existingCartProductTable)) {
          return new u_2.c_2(false, "cart_product_table(com.syvanix.core.database.entity.CartProductEntity).\n"
                  + " Expected:\n" + _infoCartProductTable + "\n"
                  + " Found:\n" + _existingCartProductTable);
        }
        final Map<String, Y1.f_2.a_2> _columnsCartProductProductOptionTable = new HashMap<String, Y1.f_2.a_2>(5);
        // Same rules as the first table: id is the only primary-key column, and all five columns
        // are NOT NULL, matching the CREATE statement.
        _columnsCartProductProductOptionTable.put("id", new Y1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCartProductProductOptionTable.put("orderProductId", new Y1.f_2.a_2("orderProductId", "TEXT", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("productOptionId", new Y1.f_2.a_2("productOptionId", "TEXT", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("quantity", new Y1.f_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartProductProductOptionTable.put("groupId", new Y1.f_2.a_2("groupId", "TEXT", true, 0, null, 1));
        final Set _foreignKeysCartProductProductOptionTable = new HashSet(0);
        final Set _indicesCartProductProductOptionTable = new HashSet(0);
        final Y1.f_2 _infoCartProductProductOptionTable = new Y1.f_2("cart_product_product_option_table", _columnsCartProductProductOptionTable, _foreignKeysCartProductProductOptionTable, _indicesCartProductProductOptionTable);
        final Y1.f_2 _existingCartProductProductOptionTable = Y1.f_2.a(db, "cart_product_product_option_table");
        if (!_infoCartProductProductOptionTable.equals(_existingCartProductProductOptionTable)) {
          return new u_2.c_2(false, "cart_product_product_option_table(com.syvanix.core.database.entity.CartProductProductOptionEntity).\n"
                  + " Expected:\n" + _infoCartProductProductOptionTable + "\n"
                  + " Found:\n" + _existingCartProductProductOptionTable);
        }
        // Reached only when both tables match.
        return new u_2.c_2(true, null);
      }
    }, "2890e4cf5041301437bbb7717a550850", "d9eb7288b203eceb015c1f5a78a84294");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openDelegate)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked for change notifications. A new table must be added here
    // as well as to creation and validation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cart_product_table","cart_product_product_option_table");
  }

  @Override
  protected Map q() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation reports.
    _typeConvertersMap.put(FirstDao.class, FirstDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SecondDao.class, SecondDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    // No auto-migration specs are declared, and a fresh empty set is returned on each call.
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(final Map autoMigrationSpecs) {
    // No automatic migrations are declared, so the map argument goes unused.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public FirstDao cartDao() {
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
