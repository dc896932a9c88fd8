/*
 * Gson-mapped response with a code, a message, and store_id and store_password, which are null
 * when the JSON omits them.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import com.google.gson.annotations.SerializedName

data class StoreCredential (
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("store_password")
    val storePassword: String? = null
)
