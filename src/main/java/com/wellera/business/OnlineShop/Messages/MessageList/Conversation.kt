package com.wellera.business.OnlineShop.Messages.MessageList

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A customer's conversation with the shop, as listed in the message list.
 */
@Parcelize
data class Conversation(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("last_message") val lastMessage: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("unread") val unread: Int?,
) : Parcelable
