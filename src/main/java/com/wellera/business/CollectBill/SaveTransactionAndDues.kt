/*
 * Merges a server reply to a purchase into local storage in four independent steps, each skipped
 * when the reply or that part of it is null. Every argument wrapped in Ref.ObjectRef is read
 * through its current element. The transaction is matched by local id, items pass through the
 * worker, and the due and due item update the caller's local objects when present.
 */
package com.wellera.business.CollectBill

import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDao
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListItemDao
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.model.TransactionAddedResponse
import kotlin.jvm.internal.Ref

// Stores the server's answer locally: updates the matching transaction, inserts its items,
// and updates the local due and due item or inserts them when none exist yet.
suspend fun saveTransactionAndDues(
    response: Ref.ObjectRef<TransactionAddedResponse?>,
    worker: PurchaseWorker,
    due: Ref.ObjectRef<Due?>,
    dueDao: Ref.ObjectRef<DueDao>,
    dueItem: Ref.ObjectRef<DueItems?>,
    dueItemDao: Ref.ObjectRef<DueListItemDao>
) {
    // A missing local row with this local_id means the server transaction is not inserted; only an
    // existing row is changed.
    response.element?.transaction?.let { transaction ->
        val transactionDao = TransactionDatabase.getDatabase(worker.ctx).transactionDao()
        transactionDao
            .getTransactionByLocalId(transaction.local_id.toString())
            ?.let { existingTransaction ->
                existingTransaction.apply {
                    userId = transaction.userId
                    shopId = transaction.shopId
                    // The server id replaces the local one, while local_id stays as the lookup
                    // key.
                    id = transaction.id
                    time = transaction.time
                    totalPrice = transaction.totalPrice
                    totalDiscount = transaction.totalDiscount
                    receivedAmount = transaction.receivedAmount
                    paymentMethod = transaction.paymentMethod
                    changeAmount = transaction.changeAmount
                    customerName = transaction.customerName
                    customerAddress = transaction.customerAddress
                    customerMobile = transaction.customerMobile
                    totalVat = transaction.totalVat
                    employeeName = transaction.employeeName
                    employeeId = transaction.employeeId
                    note = transaction.note
                    totalProfit = transaction.totalProfit
                    transactionBarcode = transaction.transactionBarcode
                }
                transactionDao.update(existingTransaction)
            }
    }

    // A null or empty item list inserts nothing.
    response.element?.transactionItems?.forEach { transactionItem ->
            worker.inserttransactionItem(transactionItem)
    }

    response.element?.due?.let { dueData ->
        due.element?.let { localDue ->
            localDue.id = dueData.id
            // Only id and dueAmount are taken from the server; other local due fields keep their
            // values.
            localDue.dueAmount = dueData.dueAmount
            dueDao.element.update(localDue)
        } ?: run {
            // With no local due, the server's due object is stored as it arrived.
            dueDao.element.insert(dueData)
        }
    }

    response.element?.dueItems?.let { dueItemsData ->
        dueItem.element?.let { localDueItem ->
            localDueItem.dueId = dueItemsData.dueId
            // A null server id is stored as 0, for example a reply without id gives the local item
            // id 0.
            localDueItem.id = dueItemsData.id ?: 0
            localDueItem.receipt_image = dueItemsData.receipt_image
            localDueItem.time = dueItemsData.time
            localDueItem.transactionId = dueItemsData.transactionId
            localDueItem.note = dueItemsData.note
            localDueItem.type = dueItemsData.type
            dueItemDao.element.update(localDueItem)
        } ?: run {
            dueItemDao.element.insert(dueItemsData)
        }
    }
}
