/*
 * Hands the repository's digital payment calls to the UI by returning a new LiveData at once and
 * filling it later from a coroutine tied to the view model's lifetime.
 */
package com.wellera.business.Payment

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.wellera.business.Payment.DigitalPayment.DigitalPayment
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentCreatedResponse

import kotlinx.coroutines.launch

class PaymentViewModel(application: Application): AndroidViewModel(application){
    private val repository= PaymentRepository()

    fun getAllDigitalPayment(token: String,sid:Int): MutableLiveData<List<DigitalPayment>?> {
        val res =  MutableLiveData<List<DigitalPayment>?>()
        // Observers get nothing until the call ends, then the list, or null if it failed; clearing
        // the view model cancels the call and leaves the LiveData unset.
        viewModelScope.launch {
            res.value = repository.getAllDigitalPayment(token,sid)
        }
        return res
    }

    fun createDigitalPayment(token: String,sid:Int,amount:Double): MutableLiveData<DigitalPaymentCreatedResponse?> {
        val res =  MutableLiveData<DigitalPaymentCreatedResponse?>()
        viewModelScope.launch {
            res.value = repository.createDigitalPayment(token,sid,amount)
        }
        return res
    }
}
