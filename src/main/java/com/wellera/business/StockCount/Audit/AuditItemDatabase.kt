/*
 * Provides a lazily built, process-wide Room database for audit_items, kept in a file separate
 * from the audits database.
 */
package com.wellera.business.StockCount.Audit

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AuditItem::class], version = 4, exportSchema = false)
abstract class AuditItemDatabase : RoomDatabase() {

    abstract fun auditItemDao(): AuditItemDao

    companion object {

        @Volatile
        private var INSTANCE: AuditItemDatabase? = null

        fun getDatabase(context: Context): AuditItemDatabase {
            // The check outside the lock makes repeat calls cheap, and the check inside it stops
            // two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AuditItemDatabase::class.java,
                    "audit_items"
                ).fallbackToDestructiveMigration()
                    .build()
                // Stores the instance before returning it so that later calls reuse it.
                INSTANCE = instance
                instance
            }
        }
    }
}
