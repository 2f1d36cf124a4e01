/*
 * Room database implementation that supplies the three DAOs lazily, one instance of each per
 * database. It also tells Room what setup it needs: no auto-migrations, no required type
 * converters, an open helper, and invalidation tracking over the cart product, cart product option
 * and cache timestamp tables. Callers use only the DAO getters; Room itself calls the create and
 * get methods while it builds the database.
 */
package insomnia.infra.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CacheDao;
import kotlin.LazyKt;
import unnamed.DaoProvider;
import unnamed.DatabaseOpenHelper;
import kotlin.collections.EmptyList;
import unnamed.InsomniaOpenHelper;
import kotlin.Lazy;
import unnamed.ProductDao;
import androidx.room.InvalidationTracker;
import unnamed.TimestampDao;
import kotlin.jvm.internal.Reflection;

public final class InsomniaDatabase_Impl extends InsomniaDatabase {
    /**
     * Each DAO is built on the first getter call and reused afterwards; the default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    public final Lazy productDaoLazy = LazyKt.lazy(new DaoProvider(this, 2));

    public final Lazy cacheDaoLazy = LazyKt.lazy(new DaoProvider(this, 0));

    public final Lazy timestampDaoLazy = LazyKt.lazy(new DaoProvider(this, 1));

    @SuppressWarnings("unchecked")
    @Override
    public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views, so change notifications cover only
        // the three listed table names.
        return new InvalidationTracker(this, new LinkedHashMap<String, String>(), new LinkedHashMap<String, Set<String>>(), "cart_product_table", "cart_product_product_option_table", "cache_timestamp");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final DatabaseOpenHelper createOpenHelper() {
        return new InsomniaOpenHelper(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        final LinkedHashMap hashMap = new LinkedHashMap<>();
        // Each DAO maps to an empty list, so none of them requires a type converter to be supplied
        // when the database is built.
        hashMap.put(Reflection.getOrCreateKotlinClass(CacheDao.class), EmptyList.INSTANCE);
        hashMap.put(Reflection.getOrCreateKotlinClass(TimestampDao.class), EmptyList.INSTANCE);
        hashMap.put(Reflection.getOrCreateKotlinClass(ProductDao.class), EmptyList.INSTANCE);
        return hashMap;
    }

    @Override
    public final ProductDao getProductDao() {
        return (ProductDao) productDaoLazy.getValue();
    }

    @Override
    public final CacheDao getCacheDao() {
        return (CacheDao) cacheDaoLazy.getValue();
    }

    @Override
    public final TimestampDao getTimestampDao() {
        return (TimestampDao) timestampDaoLazy.getValue();
    }
}
