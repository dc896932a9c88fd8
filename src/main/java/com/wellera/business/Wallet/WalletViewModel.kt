/*
 * Forwards wallet operations from the UI to a WalletRepository built on the local wallet database.
 * Each action method creates a fresh MutableLiveData and returns it empty at once. A coroutine in
 * viewModelScope then assigns the repository's result, so observers see a value only when the call
 * completes. getWallet instead returns the user's local-database LiveData while a background
 * coroutine fetches remote details and hands their transactions to the repository.
 */
package com.wellera.business.Wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.util.GlobalValueHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository: WalletRepository

    init {
        val walletDao = WalletDatabase.getDatabase(application).walletDao()
        walletRepository = WalletRepository(walletDao)
        // Not awaited, so a method called right after construction can run before the globals
        // update finishes.
        viewModelScope.launch {
            GlobalValueHelper.updateAllGlobals(application)
        }

    }
    fun withdrawRequest(uid:String,sid:String,amount:Float,message:String,paymentMethod:String,accountNmber:String):MutableLiveData<GenericResponse> {
        // A new holder per call keeps two requests from sharing one result.
        val res=MutableLiveData<GenericResponse>()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly; if the
            // ViewModel is cleared first, the coroutine is cancelled and the holder stays empty.
            res.value = walletRepository.sendWithdrawRequest(uid,sid,amount,message,paymentMethod,accountNmber)
        }
        return res
    }
    fun saveAccountInformation(uid: String, sid: String, accountType:String,bkash:String?,accountName:String?,accountNumber:String?,bankName:String?,bankRoutingNumber: String?): MutableLiveData<GenericResponse> {
        val res = MutableLiveData<GenericResponse>()

        viewModelScope.launch {
            res.value = walletRepository.saveAccountInformation(uid, sid,accountType,bkash,accountName,accountNumber,bankName,bankRoutingNumber)
        }
        return res
    }

    fun getAccountInformation(uid: String): MutableLiveData<SellerResponse> {
        val res = MutableLiveData<SellerResponse>()

        viewModelScope.launch {
            res.value = walletRepository.getAccountInformation(uid)
        }
        return res
    }

    fun recharge(uid: String, sid: String, amount: Float): MutableLiveData<GenericResponse> {
        val res = MutableLiveData<GenericResponse>()

        viewModelScope.launch {
            res.value = walletRepository.recharge(uid, sid, amount)
        }
        return res
    }

    fun getWallet(uid: String, sid: Int): LiveData<WalletWithWalletTransaction> {
        // Dispatchers.IO keeps the fetch and database write off the main thread, and nothing from
        // this coroutine reaches the caller directly.
        viewModelScope.launch(Dispatchers.IO) {
            val response = walletRepository.getWalletDetails(uid, sid)
            // A null response skips the local update and leaves the stored transactions as they
            // are.
            if (response != null) {
                val wallet = response.wallet.walletTransaction
                walletRepository.cleanLocalDB(wallet)
            }
        }
        // This is returned before the fetch above has finished.
        return walletRepository.getAllWalletTransactionFromLocalDB(uid)
    }
}
