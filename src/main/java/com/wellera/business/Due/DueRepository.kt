/*
 * Keeps local DAO storage for dues, due items and customers in step with the remote web service.
 * The read methods return LiveData straight from the DAOs, so callers observe the local store
 * rather than the network. getAllDue and addDue pass each returned record through insert or
 * insertDueItems, which add new rows, skip unchanged ones and update changed ones in place.
 * Network or write failures become a response with code 400 instead of an exception.
 * insertCustomer and cleanLocalDB launch their own IO coroutine and return before those writes
 * finish.
 */
package com.wellera.business.Due

import androidx.lifecycle.LiveData
import com.wellera.business.Customer.Customer.CustomerDao
import com.wellera.business.Due.DueAdd.DueAddedResponse
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDao
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListItemDao
import com.wellera.business.Due.DueList.DueResponse
import com.wellera.business.People.Customers.Customer
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.copyPropsFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DueRepository(
    val dueDao: DueDao,
    val dueListItemDao: DueListItemDao,
    val customerDao: CustomerDao
) {

    /**
     * Shared service instance taken from WebServiceClient, used by both network calls.
     */
    val client: Webservice = WebServiceClient.webservice

    fun getAllDueFromLocalDB(sid: String): LiveData<List<Due>>{
        return dueDao.getAllDue(sid)
    }

    fun getAllDueItemFromLocalDB(number: String): LiveData<List<DueItems>> {
        return dueListItemDao.getDueItemByMobile(number)
    }

    fun getDueItemsByDay(start: String): LiveData<List<DueItems>> {
        return dueListItemDao.getRecordByDay(start)
    }

    fun getDueItemsByDate(start: String, end: String): LiveData<List<DueItems>> {
        return dueListItemDao.getAllDueItemByTime(start, end)
    }

    fun getDueFromLocalDB(number: String, shopId: String): LiveData<Due> {
        return dueDao.getDueByNumber(number, shopId)
    }

    /**
     * Any exception, including one thrown by a local insert after some rows were already written,
     * yields the 400 response with empty lists.
     */
    suspend fun getAllDue(uid: String, sid: String): DueResponse {
        try {
            val response = client.getAllDue(uid, sid)
            response.due.forEach { due ->
                insert(due)
            }

            response.dueItems.forEach { dueItem ->
                insertDueItems(dueItem)
            }

            // The customer is optional in the response; when it is null, no customer row is
            // written.
            response.customer?.let { insertCustomer(it) }

            return response
        }catch (e: Exception) {
            e.printStackTrace()
            return DueResponse(
                status = 400,
                due = emptyList<Due>(),
                dueItems = emptyList<DueItems>(),
                msg = "Could not connect with our server",
                customer = null,
            )
        }
    }

    suspend fun insertCustomer(customer: Customer) {
        // Launched on a new scope, so the caller is not suspended until the insert completes.
        CoroutineScope(Dispatchers.IO).launch {
            customerDao.insert(customer)
        }
    }

    suspend fun cleanLocalDB(remoteList: List<Due>, dueItems: List<DueItems>, shopId:String) {
        CoroutineScope(Dispatchers.IO).launch {
            // An empty remote list deletes nothing, so local rows are never purged when the server
            // returns no dues.
            if(remoteList.isEmpty()) return@launch

            val dueList = dueDao.getAllDueSuspend(shopId)

            val combined = dueList + remoteList
            // local dues whose customer no longer appears in the remote list
            val unregistered = dueList.filter { due ->
                remoteList.none { remote ->
                    remote.customerMobile == due.customerMobile
                }
            }
            // Rows whose id is null or -1 are kept even when their mobile is absent remotely.
            val dueToDelete = unregistered.filter { it.id != null && it.id != -1}
            dueToDelete.forEach { due ->
                dueDao.delete(due.customerMobile, shopId)
                // Each deleted due also removes every due item stored under the same mobile.
                val dueItemsToDelete = dueListItemDao.getDueItemByMobileSuspend(due.customerMobile)
                dueItemsToDelete.forEach { itemToDelete ->
                    dueListItemDao.delete(itemToDelete)
                }
            }
        }
    }

    suspend fun insertDueItems(dueItems: DueItems): Long? {
        // The lookup uses both the server id and local_id.
        val existingItem = dueListItemDao.getDueItemByID(dueItems.id, dueItems.local_id)
        if (existingItem == null) {
            return dueListItemDao.insert(dueItems)
        }

        // Only amount is compared, so an item whose other fields changed but whose amount did not
        // is left as stored and yields null.
        if (existingItem.amount == dueItems.amount) return null
        else {
            copyPropsFrom(existingItem, dueItems)
            return dueListItemDao.update(existingItem).toLong()
        }
    }


    suspend fun insert(due: Due): Long? {
        // Dues are unique per customer mobile and shop.
        val existingDue = dueDao.getDueByNumberSuspend(due.customerMobile, due.shopId)
        if (existingDue == null) {
            return dueDao.insert(due)
        }

        // Null means nothing was written. The update branch returns the existing row's local_id,
        // or null when that is missing.
        if (existingDue == due) return null
        else {
            copyPropsFrom(existingDue, due)
            dueDao.update(existingDue)
            return existingDue.local_id?.toLong()
        }
    }

    suspend fun addDue(
        uid: String,
        sid: String,
        cid: String,
        name: String,
        mobile: String,
        address: String,
        amount: Double
    ): DueAddedResponse {
        try {
            val r = client.addDue(uid, sid, cid, name, mobile, address, amount, null, null, null)
            val due = r.due
            // A response without a due is passed back unchanged, with nothing stored.
            if (due == null) return r
            insert(due)

            return r
        }catch (e: Exception) {
            e.printStackTrace()
            return DueAddedResponse(
                code = 400,
                message = "Could not connect with our server",
                null,
                null
            )
        }
    }

    suspend fun deleteDue() {

    }


}
