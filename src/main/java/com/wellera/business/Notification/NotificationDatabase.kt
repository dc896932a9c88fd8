/*
 * Room database that holds only Notification rows and is shared through one lazily built instance.
 */
package com.wellera.business.Notification

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Notification::class], version = 31, exportSchema = false)
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun notifactionDao(): NotificationDao

    companion object {
        @Volatile
        private var INSTANCE: NotificationDatabase? = null

        /**
         * A volatile read gives the fast path; the second check inside synchronized stops two
         * racing threads from each building a database. The application context avoids holding an
         * activity, and a schema version change drops the stored notifications instead of failing.
         */
        fun getDatabase(context: Context): NotificationDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    NotificationDatabase::class.java,
                    "notification_table"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
