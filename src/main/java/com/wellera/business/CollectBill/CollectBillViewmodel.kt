/*
 * Sales are recorded in local storage through CollectBillRepository, and PurchaseWorker jobs are
 * queued to sync them once a network connection exists. addTransaction stores each item first,
 * then the transaction. It publishes the stored row and enqueues work carrying the local id.
 * updateTransaction recomputes totals from the items before re-inserting, while deleteTransaction
 * removes the row locally before queuing a delete. digitalPayment skips the worker and publishes
 * the repository's response directly. Every work request built here carries TAG_OUTPUT, whose
 * WorkInfo list is observed forever from init until onCleared detaches the observer.
 */
package com.wellera.business.CollectBill

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.Gson
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentTransactionAddedResponse
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

class CollectBillViewmodel(application: Application) : AndroidViewModel(application) {

    val transactionAddedResponse = MutableLiveData<TransactionAddedResponse>()
    private val PURCHASE_WORK = "PURCHASE WORK"
    /**
     * Added as the tag on every request built here and used in init to look up their WorkInfo. The
     * observer also reads it as the output key.
     */
    val TAG_OUTPUT = "PURCHASE"
    val workManager = WorkManager.getInstance(application)
    val gson = Gson()
    /**
     * The repository is built from the DAOs of the transaction, transaction item and product
     * databases, so every local read and write below goes through it.
     */
    val collectBillRepository: CollectBillRepository =
        CollectBillRepository(
            TransactionDatabase.getDatabase(application).transactionDao(),
            TransactionItemDatabase.getDatabase(application).transactionItemDao(),
            ProductDatabase.getDatabase(application).productDao()
        )
    internal val outputWorkInfos: LiveData<List<WorkInfo>>
    private val outputObserver: Observer<List<WorkInfo>> = workInfosObserver()

    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        outputWorkInfos = workManager.getWorkInfosByTagLiveData(TAG_OUTPUT)
        outputWorkInfos.observeForever(outputObserver)
        // Runs in viewModelScope, so the global refresh is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            GlobalValueHelper.updateAllGlobals(application)
        }
    }

    /**
     * The return type is nullable, so callers must handle a missing list from the repository.
     */
    fun getAllName(): LiveData<List<String>>? {
        return collectBillRepository.allName
    }

    fun getAllNumber(): LiveData<List<String>>? {
        return collectBillRepository.allMobile
    }

    /**
     * Returns an empty LiveData at once; its value arrives later, when the repository call inside
     * the coroutine completes. The total_profit argument is not used for the request. For example,
     * items with profits 5.0, null and 2.5 send 7.5.
     */
    fun digitalPayment(
        uid: String,
        sid: String,
        time: String,
        total_price: String,
        discount: String,
        total_item: String,
        total_profit: Double,
        payment_method: Int,
        received_amount: String,
        change_amount: String,
        customer_name: String?,
        customer_address: String?,
        customer_mobile: String?,
        employee_name: String?,
        employee_mobile: String?,
        employee_id: String?,
        transaction_barcode: String,
        transactionItemListString: String,
        transactionItemList: ArrayList<TransactionItem>,
        note: String,
        transactionType : String,
    ): MutableLiveData<DigitalPaymentTransactionAddedResponse> {
        val response = MutableLiveData<DigitalPaymentTransactionAddedResponse>()
        viewModelScope.launch {
            // The profit sent is summed from the items, not taken from total_profit
            var profit: Double = 0.0
            transactionItemList.forEach {
                profit += (it.profit ?: 0.0)
            }
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed.
            response.value =
                collectBillRepository.digitalPayment(
                    uid,
                    sid,
                    time,
                    total_price,
                    discount,
                    total_item,
                    payment_method,
                    received_amount,
                    change_amount,
                    customer_name,
                    customer_address,
                    customer_mobile,
                    employee_name,
                    employee_mobile,
                    employee_id,
                    transaction_barcode,
                    transactionItemListString,
                    transactionItemList, profit, note,
                    transactionType
                )
        }
        return response
    }

    /**
     * The local row is removed before any network step. The worker then receives only the id and a
     * delete flag.
     */
    fun deleteTransaction(t: Transaction) {
        viewModelScope.launch {
            collectBillRepository.remove(t)
            val myConstraint: Constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val myData: Data = Data.Builder()
                .putInt("id", t.id)
                .putBoolean("delete", true)
                .build()
            // The work waits for a connected network and retries with exponential backoff starting
            // at 20 seconds. The other two request builders use the same settings.
            val myWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                PurchaseWorker::class.java
            )
                .setConstraints(myConstraint)
                .setInputData(myData)
                .addTag(TAG_OUTPUT)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    20,
                    TimeUnit.SECONDS
                )
                .build()
            workManager.enqueue(myWorkRequest)
        }
    }

    /**
     * Totals are rebuilt from ti, ignoring the values already on t. refundList is only serialized
     * into the work data and does not change the stored totals.
     */
    fun updateTransaction(t: Transaction, ti: ArrayList<TransactionItem>, refundList: ArrayList<TransactionItem>) {
        viewModelScope.launch {
            var total_item = 0.0
            ti.forEach {
                total_item += it.quantity.toDoubleOrNull() ?: 0.0
            }
            var total_vat = 0.0
            ti.forEach {
                total_vat += it.vat.toDouble()
            }

            var total_price = 0.0
            ti.forEach {
                total_price += it.price.toDouble()
            }

            var total_profit = 0.0
            ti.forEach {
                total_profit += (it.profit ?: 0.0)
            }
            t.totalItem = total_item
            t.totalVat = total_vat
            t.totalPrice = total_price
            t.totalProfit = total_profit
            t.transaction_items = ti
            // The JSON copy is taken after the totals are set, so the stored list matches ti.
            t.transaction_list = gson.toJson(ti)
            // The id returned here is what the worker receives under "local".
            val localId = collectBillRepository.insert(t)

            // Items are written after the transaction row.
            collectBillRepository.updateItemOfTransaction(t, ti)

            val myConstraint: Constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val myData: Data = Data.Builder()
                .putLong("local", localId)
                .putBoolean("edit", true)
                .putString("refund", gson.toJson(refundList))
                .build()
            val myWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                PurchaseWorker::class.java
            )
                .setConstraints(myConstraint)
                .setInputData(myData)
                .addTag(TAG_OUTPUT)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    20,
                    TimeUnit.SECONDS
                )
                .build()
            workManager.enqueue(myWorkRequest)
        }
    }

    /**
     * Returns a LiveData that is filled once the transaction has been stored and read back.
     * Syncing is left to the queued worker.
     */
    fun addTransaction(
        uid: String,
        sid: Int,
        time: String,
        total_price: Double,
        discount: Double,
        total_item: Double,
        total_profit: Double,
        total_vat: Double,
        payment_method: String,
        received_amount: String,
        change_amount: String,
        customer_name: String,
        customer_address: String,
        customer_mobile: String,
        employee_name: String,
        employee_mobile: String,
        employee_id: String?,
        transaction_barcode: String,
        transactionItemListString: String,
        transactionItemList: ArrayList<TransactionItem>,
        note: String,
        localDueId: Long?= null,
        localDueItemId: Long?= null
    ): MutableLiveData<Transaction> {
        val response = MutableLiveData<Transaction>()
        viewModelScope.launch {
            // Each item is inserted first so that its local_id is set before the list is
            // serialized into the transaction below. With the steps in the other order, the stored
            // JSON would lack those ids.
            transactionItemList.forEach { transactionItem ->
                val local_id: Long = collectBillRepository.inserttransactionItem(transactionItem)
                transactionItem.local_id = local_id
            }
            // Positional arguments: status is always Constant.PAID and type
            // Constant.TRANSACTION_PRODUCT_SELL. The uid stored comes from TokenHelper rather than
            // from the uid argument.
            val transaction = Transaction(
                change_amount,
                customer_address,
                customer_mobile,
                customer_name,
                null,
                -1,
                payment_method,
                received_amount,
                sid,
                time,
                total_item,
                total_price,
                "",
                TokenHelper.getUID(getApplication<Application>()),
                total_vat,
                employee_name,
                employee_mobile,
                employee_id,
                discount,
                note,
                Constant.PAID,
                gson.toJson(transactionItemList),
                total_profit,
                Constant.TRANSACTION_PRODUCT_SELL
            )
            val local_id: Long = collectBillRepository.insert(transaction)
            // Callers get the row as read back from storage by its local id, which is passed as a
            // string.
            response.value = collectBillRepository.getTransactionByLocalId(local_id.toString())

            // Like the other requests, this one runs only on a connected network.
            val myConstraint: Constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Due ids may be null; they are stored as such
            val myData: Data = Data.Builder()
                .putLong("local", local_id)
                .putAll(
                    mapOf(
                        "local_due_id" to localDueId,
                        "local_due_item_id" to localDueItemId
                    )
                )
                .build()
            // Tagged with TAG_OUTPUT, so its progress appears in outputWorkInfos.
            val myWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                PurchaseWorker::class.java
            )
                .setConstraints(myConstraint)
                .setInputData(myData)
                .addTag(TAG_OUTPUT)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    20,
                    TimeUnit.SECONDS
                )
                .build()
            workManager.enqueue(myWorkRequest)
        }
        return response
    }

    /**
     * Detaching the forever-observer here stops it from outliving the view model.
     */
    override fun onCleared() {
        outputWorkInfos.removeObserver(outputObserver)
        super.onCleared()
    }

    /**
     * The observer returns early on a null or empty list. Otherwise it inspects only the first
     * WorkInfo, and only once that work has reached a finished state.
     */
    private fun workInfosObserver(): Observer<List<WorkInfo>> {
        return Observer { listOfWorkInfo ->
            if (listOfWorkInfo.isNullOrEmpty()) {
                return@Observer
            }

            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished) {
                workInfo.outputData.getString(TAG_OUTPUT)
            }
        }
    }
}
