/*
 * Serves the stock screens through one StockRepository built on the product, audit item and audit
 * Room databases. Reads return Room LiveData at once and refresh it in the background. Writes
 * return a LiveData that gets one value when the repository's reply arrives.
 */
package com.wellera.business.StockCount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.StockCount.Audit.AuditAddedResponse
import com.wellera.business.StockCount.Audit.AuditDatabase
import com.wellera.business.StockCount.Audit.AuditItem
import com.wellera.business.StockCount.Audit.AuditItemDatabase
import com.wellera.business.WebServiceClient.GenericResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockViewModel(application: Application) : AndroidViewModel(application) {

    private val stockRepository = StockRepository(
        ProductDatabase.getDatabase(application).productDao(),
        AuditItemDatabase.getDatabase(application).auditItemDao(),
        AuditDatabase.getDatabase(application).auditDao()
    )
    val barcode = MutableLiveData<String>()

    /**
     * Returns the local products at once; the server's list replaces them once it arrives.
     */
    fun getAllProduct(token: String, sid: String): LiveData<List<Product>> {
        viewModelScope.launch(Dispatchers.IO) {
            // A null answer from the server leaves the local rows as they are. Otherwise
            // cleanLocalDB gets the list and the shop id, and the returned LiveData emits again
            // once Room sees the change.
            stockRepository.getAllProduct(token, sid)?.let { stockRepository.cleanLocalDB(it, sid) }
        }
        return stockRepository.getAllProductFromLocalDB(sid)
    }

    fun updateStock(uid: String, sid: String, updatedMap: HashMap<String, Product>, json: String): LiveData<GenericResponse> {
        val response = MutableLiveData<GenericResponse>()
        // viewModelScope runs on the main thread, so setting value here is allowed. If the
        // ViewModel is cleared first, the coroutine is cancelled and no value arrives.
        viewModelScope.launch {
            response.value = stockRepository.updateStock(uid, sid, updatedMap, json)
        }
        return response
    }

    fun audit(uid: String, sid: String, items: ArrayList<AuditItem>, json: String): LiveData<AuditAddedResponse> {
        val response = MutableLiveData<AuditAddedResponse>()
        viewModelScope.launch {
            response.value = stockRepository.audit(uid, sid, items, json)
        }
        return response
    }
}
