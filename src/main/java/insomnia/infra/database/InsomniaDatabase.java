package insomnia.infra.database;

import androidx.room.RoomDatabase;
import unnamed.CacheDao;
import unnamed.ProductDao;
import unnamed.TimestampDao;

/**
 * Database principale di Insomnia.
 * <p>
 * Questa classe astratta definisce i DAO (Data Access Objects) disponibili per le tabelle
 * dei prodotti del carrello e dei timestamp di cache.
 *
 * @see RoomDatabase Classe base del database
 * @see ProductDao DAO dei prodotti
 * @see CacheDao DAO della cache
 * @see TimestampDao DAO dei timestamp
 */
public abstract class InsomniaDatabase extends RoomDatabase {
    /**
     * Each getter hands out the DAO for one group of tables: cart products, the cache, and cache
     * timestamps.
     */
    public abstract ProductDao getProductDao();

    public abstract CacheDao getCacheDao();

    public abstract TimestampDao getTimestampDao();
}
