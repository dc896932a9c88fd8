/*
 * Gson result of posting a message: status code plus the stored Message.
 */
package com.wellera.business.OnlineShop.Messages.MessageDetails

import com.google.gson.annotations.SerializedName

data class MessageAddedReponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: Message
)
