/*
 * Builds a single Room database instance holding TransactionItem rows. It uses its own file and
 * its own singleton, apart from TransactionDatabase.
 */
package com.wellera.business.Transaction.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Transaction.model.TransactionItem

@Database(entities = [TransactionItem::class], version = 1 , exportSchema = false)
abstract class TransactionItemDatabase : RoomDatabase() {

    abstract fun transactionItemDao(): TransactionItemDao

    companion object{

        @Volatile
        private var INSTANCE : TransactionItemDatabase? = null

        fun getDatabase(context: Context) : TransactionItemDatabase{
            return INSTANCE ?: synchronized(this){
                // Uses the same double-checked locking as TransactionDatabase. The file name
                // "transaction_item" keeps it separate, and destructive migration drops its data
                // when the version changes.
                val instance = INSTANCE ?: Room.databaseBuilder(context.applicationContext ,
                    TransactionItemDatabase::class.java, "transaction_item")
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }

    }
}
