/*
 * doWork runs on the IO dispatcher and takes one of three paths from its input. A delete calls the
 * server with the transaction id only. Edit and add both load the local sale and its optional due
 * rows, call updateTransaction or addTransaction, and pass the answer with the due holders and
 * DAOs to saveTransactionAndDues. The server's answer is returned as Gson JSON under "PURCHASE",
 * and any exception makes WorkManager retry the whole work.
 */
package com.wellera.business.CollectBill

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDao
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListItemDao
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a sale recorded, edited ("edit", with "refund") or deleted ("delete", server "id") by
 * CollectBillViewmodel to the server, then stores the server's answer locally. The sale is the
 * local row "local"; "local_due_id" and "local_due_item_id" name the due kept for its unpaid part.
 */
class PurchaseWorker(val ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    /**
     * The shared Webservice that each request here goes through.
     */
    val client: Webservice = WebServiceClient.webservice
    val gson = Gson()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val token = TokenHelper.getToken(ctx)
            val sid = TokenHelper.getShopID(ctx)
            if (inputData.getBoolean("delete", false)) {
                // A delete needs no local row; the id is -1 when the input lacks it.
                val deleted = client.deleteTransaction(token, inputData.getInt("id", -1), sid)
                return@withContext Result.success(Data.Builder().putString("PURCHASE", gson.toJson(deleted)).build())
            }
            // The sale is looked up by its local id as text; a missing "local" looks up "0".
            val t = TransactionDatabase.getDatabase(ctx).transactionDao().getTransactionByLocalId(inputData.getLong("local", 0L).toString())
            // The DAOs and due rows are wrapped in Ref holders, the form in which
            // saveTransactionAndDues receives them.
            val dueDao = Ref.ObjectRef<DueDao>().apply { element = DueDatabase.getDatabase(ctx).dueDao() }
            val dueItemDao = Ref.ObjectRef<DueListItemDao>().apply { element = DueListItemDatabase.getDatabase(ctx).dueListItemDao() }
            val due = Ref.ObjectRef<Due?>()
            val dueItem = Ref.ObjectRef<DueItems?>()
            // -1 means no due was made for this sale; the lookup is then skipped and the holder's
            // element stays null.
            val localDueId = inputData.getLong("local_due_id", -1L)
            val localDueItemId = inputData.getLong("local_due_item_id", -1L)
            if (localDueId != -1L) due.element = dueDao.element.getDueByLocalId(localDueId.toInt())
            if (localDueItemId != -1L) dueItem.element = dueItemDao.element.getDueItemByID(localDueItemId.toInt())
            // What was not received is the customer's due.
            val dueAmount = (t.totalPrice - (t.receivedAmount?.toDoubleOrNull() ?: 0.0)).takeIf { it > 0 }
            // The same converted time is sent twice in each request.
            val time = t.time?.convertToEnglishDigits() ?: ""
            val response = Ref.ObjectRef<TransactionAddedResponse?>()
            // Only the add request carries the due amount; the edit request passes null in that
            // place and adds the "refund" input.
            response.element = if (inputData.getBoolean("edit", false)) client.updateTransaction(
                token, t.id, sid, time, t.totalPrice, t.totalDiscount, t.totalItem, t.paymentMethod,
                t.receivedAmount ?: "0", t.changeAmount ?: "0", t.customerName, t.customerAddress, t.customerMobile,
                t.employeeName, t.employeeMobile, t.employeeId, t.transactionBarcode, t.transaction_list ?: "[]",
                t.totalVat, t.note, t.local_id?.toString(), t.totalProfit ?: 0.0, null, null, time,
                inputData.getString("refund")
            ) else client.addTransaction(
                token, sid, time, t.totalPrice, t.totalDiscount, t.totalItem, t.paymentMethod,
                t.receivedAmount ?: "0", t.changeAmount ?: "0", t.customerName, t.customerAddress, t.customerMobile,
                t.employeeName, t.employeeMobile, t.employeeId, t.transactionBarcode, t.transaction_list ?: "[]",
                t.totalVat, t.note, t.local_id?.toString(), t.totalProfit ?: 0.0, dueAmount, null, time
            )
            saveTransactionAndDues(response, this@PurchaseWorker, due, dueDao, dueItem, dueItemDao)
            Result.success(Data.Builder().putString("PURCHASE", gson.toJson(response.element)).build())
        } catch (e: Exception) {
            // Result.retry reruns the whole work, including the server call, after WorkManager's
            // backoff.
            e.printStackTrace()
            Result.retry()
        }
    }

    /**
     * Stores an item as the server answered it. It replaces the local row of the same local_id,
     * whose stock was already taken when the sale was recorded.
     */
    suspend fun inserttransactionItem(transactionItem: TransactionItem) {
        TransactionItemDatabase.getDatabase(ctx).transactionItemDao().insert(transactionItem)
    }
}
