package com.wellera.business.Payment.DigitalPaymentNewLink

import com.google.gson.annotations.SerializedName

/**
 * url is the payment link to share with the customer.
 */
data class DigitalPaymentCreatedResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("url") val url: String
)
