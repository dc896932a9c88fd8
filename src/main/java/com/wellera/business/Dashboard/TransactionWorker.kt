/*
 * Downloads every page of the shop's transactions in a background job and mirrors them into local
 * databases. doWork requests the first page, and handleTransactions stores each response's page
 * bounds so the loop keeps requesting pages until currentPage reaches lastPage. Each page goes
 * through insert, which merges server rows with existing local rows by id and also writes the
 * nested transaction items or quick-sell item. currentPage, lastPage and allList are instance
 * state shared by these calls within one run.
 */
package com.wellera.business.Dashboard

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.wellera.business.QuickSell.database.QuickSellDatabase
import com.wellera.business.QuickSellItem.database.QuickSellDao
import com.wellera.business.Transaction.database.TransactionDao
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDao
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.GetAllTransactionResponse
import com.wellera.business.Transaction.model.QuickSellItem
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.Constant
import com.wellera.business.util.copyPropsFrom
import com.wellera.business.util.TokenHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionWorker(val ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    val client: Webservice = WebServiceClient.webservice
    val gson = Gson()
    /**
     * Both start at 1 and are replaced by the server's values after each page, so one-page results
     * skip the loop.
     */
    var currentPage: Int = 1
    var lastPage: Int = 1
    var transactionDao: TransactionDao = TransactionDatabase.getDatabase(ctx).transactionDao()
    var transactionItemDao: TransactionItemDao = TransactionItemDatabase.getDatabase(ctx).transactionItemDao()
    var quickSellItemDao: QuickSellDao = QuickSellDatabase.getDatabase(ctx).quickSellDao()
    /**
     * Collects the downloaded transactions of every page fetched in this run.
     */
    var allList = ArrayList<Transaction>()

    /**
     * Any exception asks WorkManager to retry while runAttemptCount is 0, 1 or 2; after that the
     * job reports success so it is not rescheduled again.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            var res = client.getAllTransaction(TokenHelper.getToken(ctx), TokenHelper.getShopID(ctx))
            handleTransactions(res)

            // Example: if the first response reports currentPage 1 and lastPage 3, pages 2 and 3
            // are requested, and the loop stops once a response's currentPage equals lastPage.
            while (currentPage < lastPage) {
                res = client.getAllTransaction(TokenHelper.getToken(ctx), TokenHelper.getShopID(ctx), ++currentPage)
                handleTransactions(res)
            }

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            var resBody = TransactionAddedResponse(
                400,
                "Could not connect with our server",
                null,
                null
            )
            gson.toJson(resBody)
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.success()
            }

        }
    }

    /**
     * Saves the page before updating the counters, which take the server's currentPage rather than
     * the locally incremented value.
     */
    suspend fun handleTransactions(res: GetAllTransactionResponse) {
        allList.addAll(res.transactions)
        insert(res.transactions)
        currentPage = res.currentPage
        lastPage = res.lastPage
    }

    /*
    * Insert into database
    * */

    suspend fun insert(transactionList: List<Transaction>) {
        val transactions = ArrayList<Transaction>()

        transactionList.forEach { t ->
            var tx: Transaction? = null
            // A row matching both id and local_id is preferred, then any row with the same id; a
            // match has the server values copied in, keeps its own local_id and is saved.
            if (t.local_id != null) {
                tx = transactionDao.getTransactionById(t.id, t.local_id!!)
            }

            if (tx == null) {
                tx = transactionDao.getTransactionById(t.id)
            }

            // A local row equal to the server row is left out, so only new or changed transactions
            // reach the single insertAll at the end.
            if (tx == null) {
                transactions.add(t)
            } else if (tx != t) {
                copyPropsFrom(tx, t.copy(local_id = tx.local_id))
                transactions.add(tx)
            }

            // Child records are written right away for every transaction, whether or not the
            // parent row changed; product sales write their item list and other types their
            // quick-sell item.
            if (t.transactionType == Constant.TRANSACTION_PRODUCT_SELL) {
                Log.e("TIS", t.transaction_items.toString())
                t.transaction_items?.let { insertTransactionItem(it) }
            } else {
                var item = t.quick_sell_item
                if (item != null) {
                    insertQuickSellItem(item)
                }
            }
        }

        transactionDao.insertAll(transactions)
    }


    /**
     * Merges items the same way as insert but matches on id alone, then writes all new or changed
     * items in one call.
     */
    suspend fun insertTransactionItem(transactionItemList: List<TransactionItem>) {
        val items = ArrayList<TransactionItem>()
        transactionItemList.forEach {item ->
            val txtItem = transactionItemDao.getTransactionItemById(item.id)

            if (txtItem == null) {
                items.add(item)
            } else if (txtItem != item) {
                copyPropsFrom(txtItem, item.copy(local_id = txtItem.local_id))
                items.add(txtItem)
            }
        }
        transactionItemDao.insert(items)
    }

    /**
     * Inserts an unseen quick-sell item, updates a changed one in place keeping its local_id, and
     * leaves an identical one untouched.
     */
    suspend fun insertQuickSellItem(quickSellItem: QuickSellItem) {
        val item = quickSellItemDao.getAllQuickSellByIdSuspend(quickSellItem.id)

        if (item == null) {
            quickSellItemDao.insert(quickSellItem)
        } else if (item != quickSellItem){
            copyPropsFrom(item, quickSellItem.copy(local_id = item.local_id))
            quickSellItemDao.update(item)
        }
    }

    /**
     * Deletes local transactions whose id is missing from the given list; the work runs in a newly
     * launched scope, so this returns before the deletion finishes.
     */
    suspend fun cleanTransactionDB(transaction: List<Transaction>) {
        CoroutineScope(Dispatchers.IO).launch {
            var list = transactionDao.getAllTransactionSuspend()
            list = list.filter {t -> transaction.none {it.id == t.id} }
            transactionDao.deleteAll(list)
        }
    }

}
