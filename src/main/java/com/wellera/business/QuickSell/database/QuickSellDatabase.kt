/*
 * Keeps one Room database of QuickSellItem rows for the whole process, plus a shared pool of four
 * threads meant for writes. getDatabase builds the database once from the application context and
 * returns that same instance on every later call.
 */
package com.wellera.business.QuickSell.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.QuickSellItem.database.QuickSellDao
import com.wellera.business.Transaction.model.QuickSellItem
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Destructive fallback is enabled, so raising this version without a migration drops and recreates
 * the table and loses stored rows.
 */
@Database(entities = [QuickSellItem::class], version = 2, exportSchema = false)
abstract class QuickSellDatabase : RoomDatabase() {

    abstract fun quickSellDao() : QuickSellDao

    companion object {
        private const val NUMBER_OF_THREADS = 4

        val databaseWriteExecutor: ExecutorService =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS)

        @Volatile
        private var INSTANCE: QuickSellDatabase? = null

        fun getDatabase(context: Context): QuickSellDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // This second check inside the lock stops two threads that both passed the
                // unlocked check from building two instances.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        QuickSellDatabase::class.java,
                        "quick_sell"
                ).fallbackToDestructiveMigration().build()

                INSTANCE = instance

                return instance
            }
        }
    }
}
