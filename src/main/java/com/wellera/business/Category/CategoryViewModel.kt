/*
 * Runs category creation for the UI: addCategory returns fresh LiveData at once and fills it from
 * a viewModelScope coroutine.
 */
package com.wellera.business.Category

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CategoryViewModel(application: Application) : AndroidViewModel(application) {

    val repository = CategoryRepository()

    fun addCategory(token:String,cid:Int,name:String) : MutableLiveData<CategoryAddedResponse> {
        val data = MutableLiveData<CategoryAddedResponse>()
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly rather than
            // posted.
            data.value = repository.addCategory(token,cid,name)
        }
        return data
    }
}
