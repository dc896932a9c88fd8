/*
 * Models the reply to adding a transaction, as parsed by Gson: a status code and message, the
 * transaction and its items if present, and optional due records.
 */
package com.wellera.business.Transaction.model

import com.google.gson.annotations.SerializedName
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueItems

data class TransactionAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("transaction")
    val transaction: Transaction?,
    @SerializedName("transaction_items")
    val transactionItems: List<TransactionItem>?,
    @SerializedName("due")
    val due: Due? = null,
    @SerializedName("due_item")
    val dueItems: DueItems? = null
)
