/*
 * Provides one process-wide Room database for audit_table, built lazily through getDatabase and
 * shared by every caller.
 */
package com.wellera.business.StockCount.Audit

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Audit::class], version = 4, exportSchema = false)
abstract class AuditDatabase : RoomDatabase() {

    abstract fun auditDao(): AuditDao

    companion object {

        @Volatile
        private var INSTANCE: AuditDatabase? = null

        fun getDatabase(context: Context): AuditDatabase {
            // Double-checked locking: the lock is taken only while INSTANCE is still null, and the
            // value is re-checked inside the lock so two threads cannot build two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AuditDatabase::class.java,
                    "audit_table"
                ).fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
        }
    }
}
