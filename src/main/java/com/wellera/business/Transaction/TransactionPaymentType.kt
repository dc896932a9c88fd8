package com.wellera.business.Transaction

import com.google.gson.annotations.SerializedName

/**
 * A payment method; Transaction.payment_method holds its id as text.
 */
data class TransactionPaymentType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
