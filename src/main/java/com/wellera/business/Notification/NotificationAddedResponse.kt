/*
 * Gson-mapped reply carrying a message and the added notification under the "Notification" key.
 */
package com.wellera.business.Notification

import com.google.gson.annotations.SerializedName

data class NotificationAddedResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("Notification")
    val notification: Notification
)
