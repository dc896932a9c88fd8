/*
 * Lazily builds one process-wide Room database for the Salary entity and hands out its SalaryDao
 * through getDatabase.
 */
package com.wellera.business.Salary.Salary

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Expense.Salary.Salary

@Database(entities = [Salary::class], version = 1, exportSchema = false)
abstract class SalaryDatabase : RoomDatabase() {
    abstract fun salaryDao(): SalaryDao

    companion object {
        @Volatile
        private var INSTANCE: SalaryDatabase? = null

        fun getDatabase(context: Context): SalaryDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside synchronized stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the database from holding an activity; on a
                // version change without a migration, existing tables are dropped and recreated.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    SalaryDatabase::class.java, "salary_table"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }

    }
}
