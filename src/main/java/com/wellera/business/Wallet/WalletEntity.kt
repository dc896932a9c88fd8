package com.wellera.business.Wallet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The shop's wallet as stored locally; its transactions are in WalletTransaction (wallet_id).
 */
@Entity
data class WalletEntity(
    val createdAt: String?,
    val giftPoints: Double,
    val welleraCredit: Double,
    val welleraGrant: Double,
    @PrimaryKey
    val id: Int,
    val liquidBalance: Double,
    val shopId: Int,
    val totalBalance: Double,
    val updatedAt: String?,
    val userId: Int,
    val walletBarcode: String?
)
