/*
 * Holds the server's reply after a digital payment transaction is added: a code, a message, the
 * transaction and its items when present, and a URL, each read from its JSON key.
 */
package com.wellera.business.Payment.DigitalPaymentShare

import com.google.gson.annotations.SerializedName
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem

data class DigitalPaymentTransactionAddedResponse(
    // for transaction added
    @SerializedName("code")
    val code : Int,
    @SerializedName("message")
    val message : String,
    @SerializedName("transaction")
    val transaction : Transaction?,
    @SerializedName("transaction_items")
    val transactionItems : List<TransactionItem>?,
    @SerializedName("url")
    val url : String


)
