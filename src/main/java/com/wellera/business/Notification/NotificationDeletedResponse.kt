/*
 * Gson reply to a delete, with a message and a status flag.
 */
package com.wellera.business.Notification

import com.google.gson.annotations.SerializedName

data class NotificationDeletedResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean
)
