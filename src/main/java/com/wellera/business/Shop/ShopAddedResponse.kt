/*
 * Gson-read reply with a status code, a message and a Shop that may be null.
 */
package com.wellera.business.Shop

import com.google.gson.annotations.SerializedName

data class ShopAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("shop")
    val shop: Shop?
)
