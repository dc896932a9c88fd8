/*
 * Room access to the SubscriptionItem and Subscription tables. Items can be read as LiveData that
 * updates on change or once from a coroutine, and they can be inserted and deleted. A Subscription
 * can only be inserted.
 */
package com.wellera.business.Subscription

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.wellera.business.Subscription.SubscriptionPayment.Subscription
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem

@Dao
interface SubscriptionDao {
    @Query("SELECT * FROM SubscriptionItem")
    fun getSubscriptionItem(): LiveData<List<SubscriptionItem>>

    @Query("SELECT * FROM SubscriptionItem")
    suspend fun getAllSubscriptionItemSuspend(): List<SubscriptionItem>

    /**
     * This shares its name with the Subscription insert, and Kotlin picks one by argument type.
     * Both overwrite a row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(subscriptionItem: SubscriptionItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(subscription: Subscription)

    @Delete
    suspend fun delete(subscriptionItem: SubscriptionItem)
}
