package com.wellera.business.Wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One movement of the wallet; type is e.g. RECHARGE, DIGITAL_PAYMENT, CASHBACK or
 * MARKETING_CREDIT. wallet_id links it to its WalletEntity.
 */
@Entity
data class WalletTransaction(
    @PrimaryKey
    @SerializedName("id")
    val id: Int,
    @ColumnInfo(name = "wallet_id")
    @SerializedName("wallet_id")
    val walletId: Int,
    @SerializedName("ref_id")
    val refId: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("note")
    val note: String?,
    @SerializedName("created_at")
    val createdAt: String?
)
