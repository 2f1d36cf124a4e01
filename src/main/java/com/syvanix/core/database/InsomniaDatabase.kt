/*
 * Room database holding the two cart tables; its DAOs are reached through cartDao and orderDao.
 */
package com.syvanix.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import cart.CartProductEntity
import cart.CartProductProductOptionEntity

/**
 * The local cart store (version 4, the two cart tables). Room's processor generates the _Impl; the
 * decompiled InsomniaDatabase_Impl.java stays out of the build.
 */
@Database(
    entities = [CartProductEntity::class, CartProductProductOptionEntity::class],
    version = 4,
    exportSchema = false,
)
/**
 * Changing either entity requires raising the version, or Room rejects the existing on-device
 * schema when it opens the database.
 */
abstract class InsomniaDatabase : RoomDatabase() {
    abstract fun cartDao(): CartProductDao

    abstract fun orderDao(): CartProductOptionDao
}
