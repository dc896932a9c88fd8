/*
 * Room entity for notification_table, with Gson names mapping JSON keys to fields. id is the
 * primary key and has no serialized name, so Gson matches it by field name; every other field may
 * be null.
 */
package com.wellera.business.Notification

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "notification_table")
data class Notification(
    @SerializedName("action")
    val action: String?,
    @SerializedName("details")
    val details: String?,
    @SerializedName("icon")
    val icon: String?,
    @PrimaryKey
    val id: Int,
    @SerializedName("remote_id")
    val remote_id: String?,
    @SerializedName("shop_id")
    val shopId: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("event")
    val event: String?,
)
