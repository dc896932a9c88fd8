package com.wellera.business.Wallet

import com.google.gson.annotations.SerializedName

/**
 * The shop's wallet as getWallet returns it, with its transactions.
 */
data class Wallet(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("gift_points")
    val giftPoints: Double,
    @SerializedName("wellera_credit")
    val welleraCredit: Double,
    @SerializedName("wellera_grant")
    val welleraGrant: Double,
    @SerializedName("id")
    val id: Int,
    @SerializedName("liquid_balance")
    val liquidBalance: Double,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("total_balance")
    val totalBalance: Double,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("wallet_barcode")
    val walletBarcode: String?,
    @SerializedName("wallet_transaction")
    val walletTransaction: List<WalletTransaction>
)
