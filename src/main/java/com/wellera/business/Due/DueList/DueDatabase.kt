/*
 * Keeps one process-wide Room database for Due rows, built lazily on the first request and shared
 * through the volatile INSTANCE.
 */
package com.wellera.business.Due.DueList

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Due::class], version = 1, exportSchema = false)
abstract class DueDatabase: RoomDatabase() {
    abstract fun dueDao() : DueDao

    companion object{
        @Volatile
        private var INSTANCE : DueDatabase? = null

        fun getDatabase(context: Context) : DueDatabase{
            val tempInstance = INSTANCE

            if(tempInstance!=null)
                return tempInstance

            // Re-reading INSTANCE inside the lock stops two threads that both saw null from
            // building two databases.
            synchronized(this){
                INSTANCE?.let { return it }
                // Uses the application context rather than the caller's; on a version change
                // without a migration, Room drops and recreates the tables, losing stored dues.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        DueDatabase::class.java,
                        "due_table"
                ).fallbackToDestructiveMigration().build()

                INSTANCE = instance
                return instance
            }
        }
    }
}
