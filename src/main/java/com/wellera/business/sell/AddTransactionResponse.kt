/*
 * Holds the message and Transaction that Gson reads from the JSON keys "message" and
 * "Transaction".
 */
package com.wellera.business.sell

import com.google.gson.annotations.SerializedName
import com.wellera.business.Transaction.model.Transaction

data class AddTransactionResponse(
    @SerializedName("message") val message: String,
    @SerializedName("Transaction") val transaction: Transaction
)
