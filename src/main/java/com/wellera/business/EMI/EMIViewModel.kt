/*
 * Exposes the repository's EMI calls to the UI as LiveData, running each request in a coroutine
 * tied to the ViewModel's lifetime.
 */
package com.wellera.business.EMI

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.EMI.model.Emi
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentCreatedResponse
import kotlinx.coroutines.launch

class EMIViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = EMIRepository()

    fun getAllEmi(uid: String, sid: Int) : MutableLiveData<List<Emi>?> {
        // Each call creates a new LiveData, so observers of an earlier call never see the results
        // of later calls.
        val res = MutableLiveData<List<Emi>?>()
        // The empty LiveData is returned at once and gets one value when the request ends; a null
        // value means it failed.
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            res.value = repository.getAllEmi(uid, sid)
        }
        return res
    }

    fun addNewEmi(
        uid: String,
        sid: Int,
        emi: Emi,
        month: Int,
        payableAmount: Double
    ): MutableLiveData<DigitalPaymentCreatedResponse?> {
        val res = MutableLiveData<DigitalPaymentCreatedResponse?>()
        viewModelScope.launch {
            res.value = repository.addNewEmi(uid, sid, emi, month, payableAmount)
        }
        return res
    }
}
