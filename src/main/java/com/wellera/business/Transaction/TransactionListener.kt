/*
 * Callbacks that receive a transaction, either to show its details or to start an exchange with a
 * list of transaction items.
 */
package com.wellera.business.Transaction

import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import java.util.ArrayList

interface TransactionListener {
    fun transactionDetails(transaction: Transaction)
    fun exchange(transaction: Transaction, transactionItemList: ArrayList<TransactionItem>)
}
