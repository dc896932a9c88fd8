/*
 * Holds a Gson-mapped server reply with a status code, message, nullable due record and payment
 * link.
 */
package com.wellera.business.Payment.DigitalPaymentShare

import com.google.gson.annotations.SerializedName
import com.wellera.business.Due.DueList.Due

data class DigitalPaymentDueAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("due")
    val due: Due?,
    @SerializedName("url")
    val url: String
)
