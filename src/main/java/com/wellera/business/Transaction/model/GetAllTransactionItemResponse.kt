/*
 * Gson shape of a server reply that carries transaction items together with a list of ids given as
 * strings.
 */
package com.wellera.business.Transaction.model

import com.google.gson.annotations.SerializedName

data class GetAllTransactionItemResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("transaction_items")
    val transactionItems: List<TransactionItem>,
    @SerializedName("unused_ids")
    val unusedIds: List<String>
)
