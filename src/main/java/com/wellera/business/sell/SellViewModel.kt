/*
 * Backs the sell screen. On creation it builds a SellRepository over the product, transaction and
 * quick-sell databases. It starts a product fetch for the stored token and shop id, and begins
 * observing WorkManager jobs tagged "PURCHASE". The list the repository returns is passed to
 * cleanLocalDB, while callers observe the local-database LiveData that getAllProduct returns.
 * categorizeAllProduct groups a product list by subcategory id and posts both the grouping and the
 * matching subcategories through LiveData. addQuickSell stores a transaction and its quick-sell
 * item locally, then enqueues a QuickSellWorker that runs once a network is connected.
 */
package com.wellera.business.sell

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.wellera.business.Category.ProductAddedResponse
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.QuickSell.database.QuickSellDatabase
import com.wellera.business.Shop.SubCategory
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.model.QuickSellItem
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SellViewModel(application: Application) : AndroidViewModel(application) {
    val productAddedResponse = MutableLiveData<ProductAddedResponse>()
    val filter = MutableLiveData<String>()
    private val sellRepository: SellRepository
    /**
     * Searched by getProductById; while this holds null, every lookup returns null.
     */
    val productist = MutableLiveData<List<Product>>()
    val viewAdapterType = MutableLiveData<Int>()
    /**
     * Maps a subcategory id to its products, with key -1 collecting products whose sub_category is
     * null or not an integer; set by categorizeAllProduct.
     */
    val categorizedProductList = MutableLiveData<Map<Int, List<Product>>?>()
    /**
     * Holds only the subcategories found in GlobalValueHelper.productSubCategory for the
     * categorized products, posted as a fresh HashSet copy each time.
     */
    val categoryList = MutableLiveData<HashSet<SubCategory>>()

    // WorkManager
    private val workManager = WorkManager.getInstance(application)
    /**
     * Every WorkInfo carrying the TAG_OUTPUT tag, observed from init for the life of the process.
     */
    internal val outputWorkInfos: LiveData<List<WorkInfo>>
    private val TAG_OUTPUT = "PURCHASE"

    init{
        val productDao = ProductDatabase.getDatabase(application).productDao()
        val transactionDao = TransactionDatabase.getDatabase(application).transactionDao()
        val quickSellDao = QuickSellDatabase.getDatabase(application).quickSellDao()
        sellRepository = SellRepository(productDao, quickSellDao, transactionDao)
        viewAdapterType.value = TokenHelper.getAdapter(application)

        // This must come after sellRepository is assigned, since getAllProduct uses it; the
        // returned LiveData is not kept here.
        this.getAllProduct(TokenHelper.getToken(application), TokenHelper.getShopID(application).toString())
        viewModelScope.launch {
            // Refresh global shop info, then fetch products again
            GlobalValueHelper.updateAllGlobals(application)
            // Unlike getAllProduct, this runs on viewModelScope's main dispatcher and its result
            // is discarded, so it does not prune the local database.
            sellRepository.getAllProduct(TokenHelper.getToken(application), TokenHelper.getShopID(application).toString())
        }

        // outputWorkInfos has to be assigned before the observer is attached to it on the next
        // line.
        outputWorkInfos = workManager.getWorkInfosByTagLiveData(TAG_OUTPUT)
        outputWorkInfos.observeForever(workInfosObserver())
    }

    /**
     * Returns null and leaves both LiveData untouched when value is null. For example, products
     * with sub_category "3", "3" and null give {3: [p1, p2], -1: [p3]}, and categoryList gets the
     * SubCategory for 3 if productSubCategory has one. Setting .value means this has to be called
     * on the main thread.
     */
    fun categorizeAllProduct(value: List<Product>?) : Map<Int, List<Product>>? {
        val categoryList = HashSet<SubCategory>()
        value?.let {
            val categorizedList = mutableMapOf<Int, MutableList<Product>>()
            value.forEach { product: Product ->
                // Collect known subcategories and group products by subcategory id (-1 when missing)
                var subId = product.sub_category?.toIntOrNull() ?: -1
                GlobalValueHelper.productSubCategory.get(subId)?.let { subCategory ->
                    categoryList.add(subCategory)
                }
                subId = product.sub_category?.toIntOrNull() ?: -1
                categorizedList
                    .getOrPut(subId) { mutableListOf() }
                    .add(product)
            }
            this.categoryList.value = HashSet(categoryList)
            categorizedProductList.value = categorizedList
            return categorizedList
        }
        return null
    }

    /**
     * Linear scan that returns the first product whose shopProductId and productVarianceId convert
     * to id and vid; returns null when nothing matches.
     */
    fun getProductById(id: Int, vid: Int): Product? {
        productist.value?.let { list ->
            list.forEach {
                if (it.shopProductId.toInt() == id
                    && it.productVarianceId.toInt() == vid
                ) {
                    return it
                }
            }
        }
        return null
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun getQuickSellItem(localId: Int): LiveData<QuickSellItem> {
        return sellRepository.getQuickSell(localId)
    }

    /**
     * The fetch runs on IO and returns later, and cleanLocalDB runs only when the fetch gives a
     * non-null list. The returned LiveData comes straight from the local database for shop sid, so
     * it reflects stored rows rather than the fetch result.
     */
    fun getAllProduct(uid: String, sid: String): LiveData<List<Product>> {
        viewModelScope.launch(Dispatchers.IO) {
            val dataList = sellRepository.getAllProduct(uid, sid)
            dataList?.let {
                sellRepository.cleanLocalDB(dataList, sid)
            }
        }
        return sellRepository.getAllProductFromLocalDB(sid)
    }

    fun addQuickSell(uid: String, sid: Int, transaction: Transaction, quickSellItem: QuickSellItem, edit: Boolean = false, imageChanged: Boolean = false) {
        viewModelScope.launch {
            // The transaction is inserted first because the local id it returns links the
            // quick-sell item to it and is handed to the worker.
            val local = sellRepository.insertTransaction(transaction)
            quickSellItem.transactionLocalId = local
            sellRepository.insertQuickSell(quickSellItem)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Input keys the worker reads: the transaction's local id and the edit and
            // imageChanged flags.
            val data: Data = workDataOf("local" to local, "edit" to edit, "imageChanged" to imageChanged)
            val request: OneTimeWorkRequest =
                    OneTimeWorkRequestBuilder<QuickSellWorker>()
                            .setConstraints(constraints)
                            .setInputData(data)
                            .addTag(TAG_OUTPUT)
                            .setBackoffCriteria(
                                    BackoffPolicy.EXPONENTIAL,
                                20,
                                TimeUnit.SECONDS)
                            .build()
            workManager.enqueue(request)
        }
    }

    private fun workInfosObserver(): Observer<List<WorkInfo>> {
        return Observer { listOfWorkInfo ->
            // If there are no matching work info, do nothing
            if (listOfWorkInfo.isNullOrEmpty()) {
                return@Observer
            }

            // Only the first WorkInfo is inspected; once it has finished, the string under key
            // TAG_OUTPUT is read from its output data.
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished) {
                val output = workInfo.outputData
                val purchaseId = output.getString(TAG_OUTPUT)
            }
        }
    }
}
