/*
 * Keeps one Room database per process for Shop rows, stored in the file named shop_table, and
 * gives out its DAO.
 */
package com.wellera.business.Shop

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * shopDao() hands out the kept ShopDao_Impl, so Room generates the table but no second DAO.
 */
@Database(entities = [Shop::class], version = 1, exportSchema = false)
abstract class ShopDatabase : RoomDatabase() {
    private val dao by lazy { ShopDao_Impl(this) }

    fun shopDao(): ShopDao = dao

    companion object {
        @Volatile
        private var INSTANCE: ShopDatabase? = null

        fun getDatabase(context: Context): ShopDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built.
            // Inside the lock INSTANCE is read again, so threads racing here still build only one
            // database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ShopDatabase::class.java, "shop_table"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
