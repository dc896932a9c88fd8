/*
 * Owns one Room database for the wallet tables and supplies its WalletDao; getDatabase builds it
 * on the first call and returns that instance afterwards.
 */
package com.wellera.business.Wallet

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [WalletEntity::class, WalletTransaction::class], version = 5, exportSchema = false)
abstract class WalletDatabase :  RoomDatabase() {
    abstract fun walletDao(): WalletDao

    companion object {
        /**
         * Volatile makes the assignment visible to other threads, so the unlocked first read sees
         * a finished database.
         */
        @Volatile
        private var INSTANCE: WalletDatabase? = null

        fun getDatabase(context: Context): WalletDatabase {
            // The second null check inside the lock stops two threads from each building a
            // database.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps no Activity alive, and destructive fallback drops
                // all data when the version changes without a migration.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    WalletDatabase::class.java,
                    "wallet_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }
    }
}
