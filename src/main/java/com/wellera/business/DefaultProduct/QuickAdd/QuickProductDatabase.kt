/*
 * Holds one process-wide Room database for DefaultProduct rows and gives out its QuickProductDao.
 * getDatabase builds it lazily with double-checked locking, and every later call returns the
 * cached instance. A schema version change drops the stored data instead of migrating it.
 */
package com.wellera.business.DefaultProduct.QuickAdd

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.wellera.business.Product.QuickAdd.DefaultProduct

@Database(entities = [DefaultProduct::class], version = 2)
@TypeConverters(value = [CategoryTypeConverters::class])
abstract class QuickProductDatabase : RoomDatabase() {
    abstract fun quickProductDao(): QuickProductDao

    companion object {
        /**
         * Volatile makes a newly assigned instance visible to other threads right away, which the
         * unlocked fast-path read depends on.
         */
        @Volatile
        private var INSTANCE: QuickProductDatabase? = null


        fun getDatabase(context: Context): QuickProductDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // This is checked again inside the lock so two threads that both missed the fast
                // path do not build two databases.
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding on to an activity. The
                // database file is named quick_product_table, the same as its table.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    QuickProductDatabase::class.java,
                    "quick_product_table"
                ).fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                return instance
            }
        }

    }

}
