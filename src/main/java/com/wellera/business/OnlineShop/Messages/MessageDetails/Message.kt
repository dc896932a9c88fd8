/*
 * One chat message mapped by Gson; MessageDetailsAdapter draws it as received when userId is null,
 * as sent otherwise, and shows createdAt as its time text.
 */
package com.wellera.business.OnlineShop.Messages.MessageDetails

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("conversation_id")
    val conversationId: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("user_id")
    val userId: Int?
)
