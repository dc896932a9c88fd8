/*
 * Room database for the due items table, built once by getDatabase and shared by every caller in
 * the process; its one DAO is reached through dueListItemDao.
 */
package com.wellera.business.Due.DueList

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DueItems::class], version = 1, exportSchema = false)
abstract class DueListItemDatabase: RoomDatabase() {
    abstract fun dueListItemDao() : DueListItemDao

    companion object{
        @Volatile
        private var INSTANCE : DueListItemDatabase? = null

        fun getDatabase(context: Context) : DueListItemDatabase{
            val tempInstance = INSTANCE

            if(tempInstance!=null)
                return tempInstance

            synchronized(this){
                INSTANCE?.let { return it }
                // The application context is used so no activity is held by the singleton. On a
                // version change the tables are dropped and rebuilt instead of migrated.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        DueListItemDatabase::class.java,
                        "due_item_table"
                ).fallbackToDestructiveMigration().build()

                INSTANCE = instance
                return instance
            }
        }
    }
}
