/*
 * One digital payment link as read from JSON: its id, amount, creation time and payment status.
 */
package com.wellera.business.Payment.DigitalPayment

import com.google.gson.annotations.SerializedName

data class DigitalPayment(
    @SerializedName("id") val id: Int,
    @SerializedName("amount") val amount: Double,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("payment_status") val paymentStatus: String
)
