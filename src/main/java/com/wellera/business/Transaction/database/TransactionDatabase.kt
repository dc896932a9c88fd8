/*
 * Defines the Room database that holds the Transaction entity and gives out a single lazily built
 * instance for each process. It also holds a fixed thread pool that callers can fetch for database
 * writes.
 */
package com.wellera.business.Transaction.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Transaction.model.Transaction
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Database(entities = [Transaction::class], version = 1 , exportSchema = false)
abstract class TransactionDatabase : RoomDatabase() {

    abstract fun transactionDao(): TransactionDao

    companion object{

        private const val NUMBER_OF_THREADS = 4
        /**
         * Four threads, created when the companion is first touched; nothing shown here shuts the
         * pool down.
         */
        private val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)

        fun getDatabaseWriteExecutor() : ExecutorService{
            return databaseWriteExecutor
        }

        @Volatile
        private var INSTANCE : TransactionDatabase? = null

        fun getDatabase(context: Context) : TransactionDatabase{
            // Checks once without the lock and again inside it, so concurrent first callers build
            // only one database.
            return INSTANCE ?: synchronized(this){
                // The application context avoids holding on to an Activity. Destructive migration
                // wipes stored data whenever the schema version changes.
                val instance = INSTANCE ?: Room.databaseBuilder(context.applicationContext ,
                    TransactionDatabase::class.java, "transaction_table")
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }

    }
}
