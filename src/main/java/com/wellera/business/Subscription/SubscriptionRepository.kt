/*
 * Fetches subscription data from a web service and keeps subscription items in a local store
 * reached through the supplied DAO. Each network method catches any exception, prints its stack
 * trace and returns a fallback instead of throwing: null, an empty list, or a StoreCredential with
 * code 400. getAllSubscriptionItem writes fetched items locally, and
 * getAllSubscriptionItemFromLocalDB exposes them as LiveData. cleanLocalDB later removes local
 * rows whose id is absent from a given remote list.
 */
package com.wellera.business.Subscription

import android.util.Log

import androidx.lifecycle.LiveData

import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.Subscription.SubscriptionPayment.StoreCredential
import com.wellera.business.Subscription.SubscriptionPayment.Subscription
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPackage
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentAddingResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionRepository(val subscriptionDao: SubscriptionDao) {

    /**
     * Read once when the repository is built; every network method calls through this instance.
     */
    val client:Webservice = WebServiceClient.webservice


    fun  getAllSubscriptionItemFromLocalDB(): LiveData<List<SubscriptionItem>>{
        // Returns the DAO's LiveData as is, so observers see changes made by the inserts and
        // deletes below.
        return subscriptionDao.getSubscriptionItem()
    }


    /**
     * Null means the request threw; a received response is logged at error level before it is
     * returned.
     */
    suspend fun addSubscription(uid: String, sid: String, duration: Int, amount: Double, selectedPackage: String,  packageId: Int?, campaignId: Int?,  tranId: String?): SubscriptionPaymentAddingResponse? {
        return try {
            val fetchedData = client.addSubscriptionPayment(uid, sid, duration, amount, selectedPackage,  packageId, campaignId,  tranId)
            Log.e("response", fetchedData.toString())
            fetchedData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



    /**
     * Failure yields an empty list, so a caller cannot tell an error from a server with no
     * packages.
     */
    suspend fun getAllSubscriptionPackage(uid: String, sid: Int, selectedPackage: String): List<SubscriptionPackage> {
        return try {
            val fetchedData = client.getAllSubscriptionPackage(uid, sid, selectedPackage)
            fetchedData
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }



    /**
     * Unlike getAllSubscriptionPackage, failure here gives null rather than an empty list.
     */
    suspend fun getAllSubscriptionItem(uid: String, sid: Int): List<SubscriptionItem>?{
        return try {
            val fetchedData =  client.getAllSubscriptionItem(uid, sid)
            // Items are stored one at a time before returning. If an insert throws partway, the
            // earlier rows stay and the caller gets null, as for a failed request.
            for(item in fetchedData){
                insert(item)
            }
            fetchedData
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }


    suspend fun getCampaign(uid:String,sid:Int,selectedPackage: String): Campaign? {
        return try {
            val fetchData = client.getCampaign(uid,sid,selectedPackage)
            fetchData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Never returns null: on failure it builds a StoreCredential with code 400 and a message, so
     * callers must check that code.
     */
    suspend fun getStoreCredential(uid: String): StoreCredential {
        return try {
            val fetchData = client.getStoreCredential(uid)
            fetchData
        } catch (e: Exception) {
            e.printStackTrace()
            StoreCredential(400, "Could not connect with our server")
        }
    }



    /**
     * Overloaded by parameter type, this stores a single item, while the next overload stores a
     * Subscription.
     */
    suspend fun insert(subscriptionItem: SubscriptionItem)
    {
        subscriptionDao.insert(subscriptionItem)
    }

    suspend fun insert(subscription: Subscription)
    {
        subscriptionDao.insert(subscription)
    }


    // Removes local subscription items that are missing from the remote list
    suspend fun cleanLocalDB(remoteList: List<SubscriptionItem>) {
        // Launch coroutine in IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            // Get the current local list
            val localList = subscriptionDao.getAllSubscriptionItemSuspend()

            // --- DELETE OLD ITEMS ---
            val localItemsToDelete = localList.filter { localItem ->
                remoteList.none { remoteItem -> remoteItem.id == localItem.id }
            }

            // These deletes run in a scope made for this call, so cleanLocalDB returns before they
            // finish. For example, local ids 1, 2 and 3 against remote ids 2 and 3 delete only
            // item 1, and an empty remote list deletes every local item.
            for (item in localItemsToDelete) {
                subscriptionDao.delete(item)
            }
        }
    }
}
