/*
 * Gson shape of a reply after a quick sell is added, carrying the created item and its
 * transaction.
 */
package com.wellera.business.Transaction.model

import com.google.gson.annotations.SerializedName

data class QuickSellAddedResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("quick_sell_item")
    val quickSellItem: QuickSellItem,
    @SerializedName("transaction")
    val transaction: Transaction

)
