package com.wellera.business.util

class Constant {
    companion object {
        // Transaction.transactionType
        const val TRANSACTION_PRODUCT_SELL = "PRODUCT_SELL"

        // TransactionItem.status
        const val SOLD = "SOLD"
    }
}
