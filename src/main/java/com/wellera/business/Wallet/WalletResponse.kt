/*
 * Gson model of the wallet reply: status code, message and wallet.
 */
package com.wellera.business.Wallet

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("wallet")
    val wallet: Wallet
)
