/*
 * Exposes subscription data to the UI by running SubscriptionRepository calls in viewModelScope
 * coroutines. Most methods create a fresh MutableLiveData, launch the repository call, and return
 * that LiveData at once, so observers see a value only after the call completes. Launched work is
 * cancelled when the ViewModel is cleared. The item listing instead returns the repository's
 * local-database LiveData and uses its coroutine only to refresh that store.
 */
package com.wellera.business.Subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.Subscription.SubscriptionPayment.StoreCredential
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPackage
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentAddingResponse
import kotlinx.coroutines.launch

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned in init because it needs a DAO taken from the application's database.
     */
    private val subscriptionRepository: SubscriptionRepository

    init {
        val subscriptionDao = SubscriptionDatabase.getDatabase(application).subscriptionDao()
        subscriptionRepository = SubscriptionRepository(subscriptionDao)
    }

    fun getStoreCredential(uid:String): MutableLiveData<StoreCredential> {
        val res = MutableLiveData<StoreCredential>()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher by default, so setting value directly is
            // allowed here. Each call gets its own LiveData, so repeated calls never share a
            // result.
            res.value = subscriptionRepository.getStoreCredential(uid)
        }
        return res
    }

    fun addSubscription(uid:String, sid: String, duration: Int, amount:Double, selectedPackage:String, packageId:Int?, campaignId:Int?, tranId:String?): MutableLiveData<SubscriptionPaymentAddingResponse> {
        val res = MutableLiveData<SubscriptionPaymentAddingResponse>()
        viewModelScope.launch {
            // The nullable package, campaign and transaction ids are passed through unchanged.
            res.value = subscriptionRepository.addSubscription(uid, sid, duration, amount,selectedPackage,packageId,campaignId,tranId)
        }
        return res
    }

    fun getAllSubscriptionPackage(uid:String, sid:Int, selectedPackage:String): MutableLiveData<List<SubscriptionPackage>> {
        val res = MutableLiveData<List<SubscriptionPackage>>()
        viewModelScope.launch {
            res.value = subscriptionRepository.getAllSubscriptionPackage(uid, sid, selectedPackage)
        }
        return res
    }

    // Refreshes the local store from the remote items; observers read the local database.
    fun getAllSubscriptionItem(uid:String, sid: Int): LiveData<List<SubscriptionItem>> {
        val res = MutableLiveData<List<SubscriptionItem>>()
        viewModelScope.launch {

            val subscriptionItems = subscriptionRepository.getAllSubscriptionItem(uid,sid)
            // Runs only after the remote fetch has succeeded, handing it the fetched items.
            if (subscriptionItems != null) {
                subscriptionRepository.cleanLocalDB(subscriptionItems)
            }

        }
        // Returned before the launched refresh finishes, so callers get the current local rows
        // first.
        return subscriptionRepository.getAllSubscriptionItemFromLocalDB()
    }

    fun getCampaign(uid:String, sid: Int, selectedPackage: String): MutableLiveData<Campaign> {
        val res = MutableLiveData<Campaign>()

        viewModelScope.launch {
            res.value = subscriptionRepository.getCampaign(uid,sid,selectedPackage)
        }
        return res
    }
}
