/*
 * Keeps one Room database per process, in the file subscription_database, holding SubscriptionItem
 * and Subscription rows. getDatabase builds it on the first call from the application context.
 */
package com.wellera.business.Subscription

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wellera.business.Subscription.SubscriptionPayment.Subscription
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem

@Database(entities = [SubscriptionItem::class, Subscription::class], version = 1, exportSchema = false)
abstract class SubscriptionDatabase : RoomDatabase() {
    abstract fun subscriptionDao(): SubscriptionDao

    companion object {
        @Volatile
        private var INSTANCE: SubscriptionDatabase? = null

        fun getDatabase(context: Context): SubscriptionDatabase {
            // INSTANCE is checked again inside the lock, so threads racing here build only one
            // database. Because of fallbackToDestructiveMigration, a version change with no
            // migration drops the stored rows.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    SubscriptionDatabase::class.java,
                    "subscription_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()

                INSTANCE = instance
                instance
            }
        }
    }
}
