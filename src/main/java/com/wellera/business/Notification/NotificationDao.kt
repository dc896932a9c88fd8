/*
 * Room DAO for notification_table that returns rows newest first by descending id, either observed
 * as LiveData or read once in a coroutine. Inserts skip rows whose id already exists.
 */
package com.wellera.business.Notification

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDao {

    @Query("Select * FROM notification_table ORDER BY id DESC")
    fun getAllNotifications(): LiveData<List<Notification>>

    @Query("Select * FROM notification_table ORDER BY id DESC")
    suspend fun getAllNotificationsSuspend(): List<Notification>

    /**
     * Returns the lowest-id row whose remote_id matches rid as a LIKE pattern, or null if none
     * match.
     */
    @Query("Select * FROM notification_table WHERE remote_id LIKE :rid ORDER BY id LIMIT 1")
    suspend fun getNotificationsByRemoteIDSuspend(rid: String?): Notification?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(notification: Notification)

    @Query("DELETE FROM notification_table")
    suspend fun deleteAll()

    @Query("DELETE FROM notification_table WHERE id = :nid")
    suspend fun delete(nid: String?)
}
