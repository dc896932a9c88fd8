/*
 * Manages dues for the UI by pairing a DueRepository, built from the due, due item and customer
 * DAOs, with WorkManager. addDue first writes a due and its first LEND item to the local
 * databases. Unless the entry comes from a sale, it then queues a network-bound DueWorker tagged
 * "DUE" and carries the new local ids in its input. getDueList hands back local data at once and
 * reconciles it with the remote list in the background. An observer on the tagged work is attached
 * forever in init, so onCleared must detach it.
 */
package com.wellera.business.Due

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.Due.DueAdd.DueWorker
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DueViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One string serves as the work tag for enqueuing, as the tag queried for outputWorkInfos, and
     * as the output key the observer reads.
     */
    private val TAG_OUTPUT = "DUE"

    private val workManager = WorkManager.getInstance(application)
    internal val outputWorkInfos: LiveData<List<WorkInfo>>
    private val dueRepository : DueRepository


    val gson = Gson()

    private val workInfosObserver = workInfosObserver()

    init {
        val dueDb = DueDatabase.getDatabase(application).dueDao()
        val dueItemDb = DueListItemDatabase.getDatabase(application).dueListItemDao()
        val customerDb = CustomerDatabase.getDatabase(application).customerDao()

        dueRepository = DueRepository(dueDb, dueItemDb, customerDb)
        outputWorkInfos = workManager.getWorkInfosByTagLiveData(TAG_OUTPUT)

        // observeForever has no lifecycle owner, so the observer stays active until onCleared
        // removes it.
        outputWorkInfos.observeForever(workInfosObserver)
    }

    fun addDue(uid:String, sid:String, cid:String?, name:String, mobile:String, address:String, amount:Double, tid: String?, date: String?, receipt:String?, fromSell: Boolean): MutableLiveData<Pair<Long?, Long?>> {
        // The LiveData is returned before the coroutine runs, so its value stays null until both
        // local inserts finish; it then emits Pair(dueId, itemId) once.
        var localDueId = MutableLiveData<Pair<Long?, Long?>>()

        viewModelScope.launch{
            //due entry in local db
            val dueId = dueRepository.insert(Due(null,
                customerName = name,
                customerAddress = address,
                customerMobile = mobile,
                customerId = cid ?: "",
                dueAmount = amount,
                lastUpdate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(
                    Calendar.getInstance().time),
                shopId = sid,
                userId = TokenHelper.getUID(getApplication()).toString()
            ))

            // The local item gets the caller's date, or the current time when date is null, while
            // the worker below receives only the caller's date, converted to English digits, or
            // null.
            val finalDate = date ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(Calendar.getInstance().time)
            // A null dueId is stored as 0 in the item's link to its due, and tid is parsed
            // leniently: "42" becomes 42, while "12a" or null becomes null.
            val itemId = dueRepository.insertDueItems(DueItems(amount, finalDate, dueId?.toInt() ?: 0, local_id = null, note = "", transactionId = tid?.toIntOrNull(), type = Constant.LEND, mobile_number = mobile, receipt_image = receipt))
            // Entries coming from a sale skip the upload and exist only in the local databases.
            if(!fromSell){
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val data = workDataOf(
                    "due_item_id" to itemId,
                    "due_id" to dueId,
                    "uid" to uid,
                    "sid" to sid,
                    "cid" to cid,
                    "name" to name,
                    "mobile" to mobile,
                    "address" to address,
                    "amount" to amount,
                    "tid" to tid,
                    "date" to date?.convertToEnglishDigits(),
                    "receipt" to receipt,
                )


                // The work runs only while a network is connected. If the worker asks for a retry,
                // the waits grow exponentially from 20 seconds, roughly 20 s, 40 s, 80 s and so
                // on.
                val request = OneTimeWorkRequestBuilder<DueWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .addTag(TAG_OUTPUT)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20L, TimeUnit.SECONDS)
                    .build()

                workManager.enqueue(request)
            }
            localDueId.value = Pair(dueId, itemId)
        }

        return localDueId
    }

    private fun workInfosObserver(): Observer<List<WorkInfo>> {
        // Only the first WorkInfo under the tag is inspected, and its output string is read only
        // once that work has reached a finished state.
        return Observer { listOfWorkInfo ->
            // If there are no matching work info, do nothing
            if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                return@Observer
            }

            // We only care about the first output status.
            val workInfo = listOfWorkInfo[0]

            if (workInfo.state.isFinished) {
                workInfo.outputData.getString(TAG_OUTPUT)
            }
        }
    }

    /**
     * Local data for the shop is returned immediately, while an IO coroutine fetches the remote
     * dues. When the fetch yields null, the local tables are left as they are; otherwise
     * cleanLocalDB receives the remote dues and due items for this shop.
     */
    fun getDueList(uid: String, sid: String): LiveData<List<Due>> {
        val dueLiveData = dueRepository.getAllDueFromLocalDB(sid)
        viewModelScope.launch(Dispatchers.IO) {
            val remoteDues = dueRepository.getAllDue(uid, sid)
            if (remoteDues != null)
                dueRepository.cleanLocalDB(remoteDues.due, remoteDues.dueItems, sid)
        }
        return dueLiveData
    }

    /**
     * The forever observer is detached before the ViewModel is torn down.
     */
    override fun onCleared() {
        outputWorkInfos.removeObserver(workInfosObserver)
        super.onCleared()
    }

    fun deleteDue() {
    }

    /**
     * This query and the ones below pass straight through to the repository and return its
     * LiveData unchanged.
     */
    fun getDue(mobile: String, shopId: String): LiveData<Due> {
        return dueRepository.getDueFromLocalDB(mobile, shopId)
    }

    fun getDueItems(mobile:String): LiveData<List<DueItems>> {
        return dueRepository.getAllDueItemFromLocalDB(mobile)
    }

    fun getDueItemsByDay(day:String): LiveData<List<DueItems>> {
        return dueRepository.getDueItemsByDay(day)
    }

    fun getDueItemsByDate(start:String, end: String): LiveData<List<DueItems>> {
        return dueRepository.getDueItemsByDate(start, end)
    }
}
