package com.wellera.business.Wallet

import androidx.room.Embedded
import androidx.room.Relation

// This data class is used for the LiveData
data class WalletWithWalletTransaction(
    @Embedded val wallet: WalletEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "wallet_id"
    )
    val transactions: List<WalletTransaction>
)
