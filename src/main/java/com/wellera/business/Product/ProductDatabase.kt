/*
 * Builds a single Room database for product_table on first use and hands out its ProductDao.
 */
package com.wellera.business.Product

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Product::class], version = 1, exportSchema = false)
abstract class ProductDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao

    companion object {
        @Volatile
        private var INSTANCE: ProductDatabase? = null

        fun getDatabase(context: Context): ProductDatabase {
            // Checked again under the lock, so two threads that both saw null build only one
            // database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // When the version changes, the table is dropped and rebuilt instead of migrated.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ProductDatabase::class.java,
                    "product_table"
                ).fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
