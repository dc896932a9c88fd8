/*
 * Android ViewModel that builds a DuePaymentRepository from the due and due-list-item DAOs and
 * exposes the repository's calls as LiveData. Each update or delete method creates its own
 * MutableLiveData, starts a coroutine that waits for the repository result and stores it, then
 * returns that LiveData at once for the caller to observe.
 */
package com.wellera.business.Due.DuePayment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.Due.DueAdd.DueAddedResponse
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentDueAddedResponse
import com.wellera.business.WebServiceClient.GenericResponse
import kotlinx.coroutines.launch

class DuePaymentViewmodel(application: Application) : AndroidViewModel(application){
    val duePaymentRepository:DuePaymentRepository
    /**
     * Null until setDuePaymentByTime is called; the getter returns whatever was last set.
     */
    private var duePaymentByTime:LiveData<List<Due>>?=null

    init {
        val sirtDueDao =DueDatabase.getDatabase(application).dueDao()
        val sirtDueListItemDao = DueListItemDatabase.getDatabase(application).dueListItemDao()
        duePaymentRepository=
            DuePaymentRepository(sirtDueDao, sirtDueListItemDao)
    }

    fun getDuePaymentByTime(): LiveData<List<Due>>?{
        return duePaymentByTime
    }
    fun setDuePaymentByTime(duePayByTime:LiveData<List<Due>>?){
        duePaymentByTime=duePayByTime
    }


    fun updateDueDigitalPayment(uid: String, sid: String, due: Due, amount:Double): MutableLiveData<DigitalPaymentDueAddedResponse> {
        val MyResponse = MutableLiveData<DigitalPaymentDueAddedResponse>()
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed; the
        // coroutine is cancelled when the ViewModel is cleared, leaving the LiveData empty.
        viewModelScope.launch{
            val Response = duePaymentRepository.updateDueDigitalPayment(uid, sid, due, amount)
            MyResponse.value = Response
        }
        // Returned before the repository call finishes, so observers get a value only after the
        // coroutine sets it.
        return MyResponse
    }

    fun updateDue(uid: String, sid: String, due: Due, amount:Double): MutableLiveData<DueAddedResponse> {
        val MyResponse = MutableLiveData<DueAddedResponse>()
        viewModelScope.launch{
            val Response = duePaymentRepository.updateDue(uid, sid, due, amount)
            MyResponse.value = Response
        }
        return MyResponse
    }

    /**
     * Same pattern as the update methods: each call returns a new LiveData, and repeated calls do
     * not share results.
     */
    fun deleteDue(uid: String, sid: String, mobile: String): MutableLiveData<GenericResponse> {
        val MyResponse = MutableLiveData<GenericResponse>()
        viewModelScope.launch{
            val Response = duePaymentRepository.deleteDue(uid,sid,mobile)
            MyResponse.value = Response
        }
        return MyResponse
    }
}
