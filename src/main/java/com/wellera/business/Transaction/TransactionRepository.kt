/*
 * Sits between the local Room DAOs and the remote Webservice for sales transactions and their
 * items. Read methods hand back the DAO's LiveData or suspend lists unchanged. The remote fetch
 * and exchange methods pass every record the server returns through insert or
 * insertTransactionItem, which add it or update the matching local row. Those two methods launch
 * their work in a new IO CoroutineScope, so they return before the database writes finish.
 */
package com.wellera.business.Transaction

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentTransactionAddedResponse
import com.wellera.business.Product.ProductDao
import com.wellera.business.QuickSellItem.database.QuickSellDao
import com.wellera.business.Transaction.database.TransactionDao
import com.wellera.business.Transaction.database.TransactionItemDao
import com.wellera.business.Transaction.model.QuickSellItem
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.copyPropsFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransactionRepository(val transactionDao: TransactionDao, val transactionItemDao: TransactionItemDao,val quickSellDao :QuickSellDao,val productDao: ProductDao) {

    /**
     * The client is read once, when the repository is built, and every remote call here goes
     * through it.
     */
    val client: Webservice = WebServiceClient.webservice

    val gson = Gson()

    fun getAllTransactionFromLocalDB(sid: String): LiveData<List<Transaction>> {
        return transactionDao.getAllTransaction(sid)
    }

    fun getAllTransactionItemFromLocalDB(tid: String): LiveData<List<TransactionItem>> {
        return transactionItemDao.getAllTransactionItem(tid)
    }

    /**
     * Overloaded: one transaction id, or a list of ids returning the items of all of them in one
     * LiveData.
     */
    fun getAllTransactionItemByTID(tid: Int): LiveData<List<TransactionItem>> {
        return transactionItemDao.getTransactionItemByTID(tid)
    }

    fun getAllTransactionItemByTID(tid: List<Int>): LiveData<List<TransactionItem>> {
        return transactionItemDao.getTransactionItemByTID(tid)
    }

    /**
     * Returns the item list once as a plain value instead of an observable LiveData.
     */
    suspend fun getAllTransactionItemByTIDSuspend(tid: Int): List<TransactionItem> {
        return transactionItemDao.getTransactionItemByTIDSuspend(tid)
    }


    fun getAllTransactionByDay(day: String): LiveData<List<Transaction>> {
        return transactionDao.getRecordByDay(day)
    }

    fun getAllTransactionByDate(from: String, to: String): LiveData<List<Transaction>> {
        return transactionDao.getAllTransactionByTime(from, to)
    }

    suspend fun getAllTransactionByDateSuspend(from: String, to: String): List<Transaction> {
        return transactionDao.getAllTransactionByTimeSuspend(from,to)
    }

    fun getTransactionByCustomer(mobile: String): LiveData<List<Transaction>> {
        return transactionDao.getTransactionByCustomer(mobile)
    }

    fun getTransactionByEmployee(mobile: String): LiveData<List<Transaction>> {
        return transactionDao.getTransactionByEmployee(mobile)
    }

    fun getTodayTransaction(): LiveData<List<Transaction>> {
        return transactionDao.getTodayRecord()
    }

    fun getYesterdayTransaction(): LiveData<List<Transaction>> {
        return transactionDao.getYesterDayRecord()
    }

    fun getLastWeekTransaction(): LiveData<List<Transaction>> {
        return transactionDao.getLastWeekRecord()
    }

    fun getLastMonthTransaction(): LiveData<List<Transaction>> {
        return transactionDao.getLastMonthRecord()

    }

    suspend fun getLastMonthTransactionSuspend(): List<Transaction> {
        return transactionDao.getLastMonthRecordSuspend()
    }

    /**
     * Returns null on any exception, so a caller can tell a failed request from a server that sent
     * an empty list. The returned list can reach the caller before insert has stored it locally.
     */
    suspend fun getAllTransaction(uid: String, sid: Int): List<Transaction>? {
        return try {
            val response = client.getAllTransaction(uid, sid)
            response.transactions.forEach { transaction ->
                insert(transaction)
            }
            response.transactions
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike getAllTransaction, a failure here returns an empty list, so a failed request and a
     * transaction with no items look the same to the caller.
     */
    suspend fun getAllTransactionItem(uid: String, sid: String): List<TransactionItem> {
        return try {
            val response = client.getAllTransactionItem(uid, sid)
            response.forEach {
                insertTransactionItem(it)
            }
            response
        } catch (e: Exception) {
            ArrayList()
        }
    }

    suspend fun insert(transaction: Transaction) {
        CoroutineScope(Dispatchers.IO).launch {
            // Match by server id and local id first, then by server id alone
            var transactionLocal: Transaction? = null
            // The lookup by server id plus local id runs only when local_id is set.
            if (transaction.local_id != null)
                transactionLocal =
                    transactionDao.getTransactionById(transaction.id, transaction.local_id!!)
            // Falls back to the server id alone, e.g. for a record that reaches this device
            // without a local_id.
            if (transactionLocal == null) {
                transactionLocal = transactionDao.getTransactionById(transaction.id)
            }
            if (transactionLocal == null) {
                // Neither lookup found a row, so the server record is stored as a new row.
                transactionDao.insert(transaction)
            } else if (transactionLocal.paymentStatus != transaction.paymentStatus || transactionLocal.totalItem != transaction.totalItem || transactionLocal.totalPrice != transaction.totalPrice || transactionLocal.paymentMethod != transaction.paymentMethod
                || transactionLocal.customerName != transaction.customerName || transactionLocal.customerMobile != transaction.customerMobile || transactionLocal.customerAddress != transaction.customerAddress
                || transactionLocal.note != transaction.note || transactionLocal.totalDiscount != transaction.totalDiscount || transactionLocal.totalProfit != transaction.totalProfit) {
                // This branch runs only when one of the ten compared fields differs. If the only
                // changes are in changeAmount, the employee fields, receivedAmount, totalVat or
                // transactionBarcode, the local row is left as it was, even though those fields
                // are copied below.
                transactionLocal.changeAmount = transaction.changeAmount
                transactionLocal.customerAddress = transaction.customerAddress
                transactionLocal.customerMobile = transaction.customerMobile
                transactionLocal.customerName = transaction.customerName
                transactionLocal.employeeId = transaction.employeeId
                transactionLocal.employeeName = transaction.employeeName
                // local_id is not copied, so the row keeps the local id it was found under when
                // update writes it back.
                transactionLocal.id = transaction.id
                transactionLocal.note = transaction.note
                transactionLocal.employeeName = transaction.employeeName
                transactionLocal.paymentMethod = transaction.paymentMethod
                transactionLocal.paymentStatus = transaction.paymentStatus
                transactionLocal.receivedAmount = transaction.receivedAmount
                transactionLocal.totalDiscount = transaction.totalDiscount
                transactionLocal.totalItem = transaction.totalItem
                transactionLocal.totalPrice = transaction.totalPrice
                transactionLocal.totalVat = transaction.totalVat
                transactionLocal.totalProfit = transaction.totalProfit
                transactionLocal.transactionBarcode = transaction.transactionBarcode
                transactionDao.update(transactionLocal)
            }
        }
    }

    /**
     * Items are matched by server id alone. When the local item is not equal to the incoming one,
     * it is overwritten. No field is picked out for the check.
     */
    suspend fun insertTransactionItem(transactionItem: TransactionItem) {
        CoroutineScope(Dispatchers.IO).launch {
            val transactionItemLocal =
                transactionItemDao.getTransactionItemById(transactionItem.id)
            if (transactionItemLocal == null) {
                transactionItemDao.insert(transactionItem)
            } else if (transactionItemLocal != transactionItem) {
                // copyPropsFrom gets a copy of the incoming item whose local_id is replaced by the
                // stored one, so the row keeps its local id through the update.
                transactionItemLocal.copyPropsFrom(transactionItem.copy(local_id = transactionItemLocal.local_id))
                transactionItemDao.update(transactionItemLocal)
            }
        }
    }

    suspend fun cleanLocalDB(remoteList: List<Transaction>, shopId: String) {

    }

    suspend fun cleanLocalTransactionItemDB(remoteList: List<TransactionItem>, tid: String) {
        // Every local item of transaction tid whose id is absent from remoteList is deleted.
        // An empty remoteList deletes every local item of that transaction. Each local item is
        // checked against the whole remote list.
        CoroutineScope(Dispatchers.IO).launch {
            // tid must parse as an Int. toInt throws otherwise, and the exception is raised inside
            // the launched coroutine, not in the caller.
            val localDBItems = transactionItemDao.getTransactionItemByTIDSuspend(tid.toInt())
            localDBItems.filter { localItem ->
                remoteList.all { it.id != localItem.id }
            }.forEach {
                transactionItemDao.delete(it.id)
            }
        }
    }

    /**
     * Overwrites totalItem, totalVat and totalPrice on the transaction object it is given before
     * the request is sent. The caller's object keeps those values even when the call fails.
     */
    suspend fun exchangeDigitalPayment(
        uid: String,
        sid: Int,
        transaction: Transaction,
        transactionItemList: ArrayList<TransactionItem>,
        refundItemList: ArrayList<TransactionItem>,
        payment: Int
    ): DigitalPaymentTransactionAddedResponse {
        try {
            val gson = Gson()
            // Counts list entries, not quantities. For example, three items give 3.0 whatever each
            // item's quantity is.
            transaction.totalItem = transactionItemList.size.toDouble()
            transaction.totalVat =
                transactionItemList.stream().mapToDouble { it.vat.toDouble() }.sum()
            // Prices are strings. They go through convertToEnglishDigits and are then parsed, so
            // "10" and "12.5" sum to 22.5. A price that cannot be parsed throws, and the catch
            // below handles it.
            transaction.totalPrice =
                transactionItemList.stream().mapToDouble { it.price.convertToEnglishDigits().toDouble() }.sum()
            // Only items whose id is "-1" are sent as new items. The refund list is sent whole,
            // and payment is sent as its decimal string.
            val response = client.exchangeDigitalPayment(
                uid,
                sid,
                transaction.id,
                transaction.totalItem,
                transaction.totalPrice,
                transaction.totalVat,
                gson.toJson(transactionItemList.filter { it.id == "-1" }),
                gson.toJson(refundItemList),
                payment.toString()
            )
            // The server's copy of the transaction and items is merged into the local store, but
            // those writes run in their own coroutines and may finish after this method returns.
            response.transaction?.let {
                insert(it)
            }
            response.transactionItems?.forEach {
                insertTransactionItem(it)
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, from parsing, serialization or the network, becomes this response
            // with code 400 and null transaction data.
            return DigitalPaymentTransactionAddedResponse(
                400,
                "Could not connect with our server",
                null,
                null,
                ""
            )
        }
    }

    /**
     * Same flow as exchangeDigitalPayment, except that it also recomputes totalProfit and sends it
     * to the server.
     */
    suspend fun exchange(
        uid: String,
        sid: Int,
        transaction: Transaction,
        transactionItemList: ArrayList<TransactionItem>,
        refundItemList: ArrayList<TransactionItem>,
        payment: Int
    ): TransactionAddedResponse {
        try {
            val gson = Gson()
            transaction.totalItem = transactionItemList.size.toDouble()
            transaction.totalVat =
                transactionItemList.stream().mapToDouble { it.vat.toDouble() }.sum()
            transaction.totalPrice =
                transactionItemList.stream().mapToDouble { it.price.convertToEnglishDigits().toDouble() }.sum()
            // New profit = old profit + profit of items with id "-1" − profit of all refund items.
            // A null counts as 0. For example, 5.0 + (3.0 + 2.0) − 4.0 = 6.0.
            transaction.totalProfit = (transaction.totalProfit ?: 0.0) + transactionItemList.filter { it.id == "-1" }.stream().mapToDouble { it.profit ?: 0.0 }.sum() - refundItemList.stream().mapToDouble { it.profit ?: 0.0 }.sum()
            val response = client.exchange(
                uid,
                sid,
                transaction.id,
                transaction.totalItem,
                transaction.totalPrice,
                transaction.totalVat,
                transaction.totalProfit ?: 0.0,
                gson.toJson(transactionItemList.filter { it.id == "-1" }),
                gson.toJson(refundItemList),
                payment.toString()
            )
            response.transaction?.let {
                insert(it)
            }
            response.transactionItems?.forEach {
                insertTransactionItem(it)
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // The response has code 400 with null transaction and items. The totals already
            // written onto the caller's transaction are not undone.
            return TransactionAddedResponse(400, "Could not connect with our server", null, null)
        }
    }

    /**
     * Unlike the other inserts, this one runs in the caller's coroutine, so the write has finished
     * by the time the call returns.
     */
    suspend fun insertQuickSell(quickSellItem: QuickSellItem)=quickSellDao.insert(quickSellItem)

}
