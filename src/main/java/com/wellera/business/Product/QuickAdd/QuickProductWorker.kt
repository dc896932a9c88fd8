/*
 * Runs as a WorkManager coroutine worker that downloads quick-add products page by page for every
 * category kept in local storage. It writes new or changed products into the quick product Room
 * database. doWork runs the sync on the IO dispatcher and reports success, or asks WorkManager to
 * retry when the sync throws. A separate method lowers a product's stock and saves a transaction
 * item in its own database, in a coroutine the caller does not wait for.
 */
package com.wellera.business.Product.QuickAdd

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.wellera.business.DefaultProduct.QuickAdd.QuickProductDatabase
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.Shop.Category
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class QuickProductWorker(val ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    val client: Webservice = WebServiceClient.getWebservice()
    val gson = Gson()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                quickProduct(ctx)
                // Success is reported only after every category and page has been processed
                // without an exception escaping quickProduct.
                Result.success()
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                    // Any exception from the sync, including a failed page request, makes
                    // WorkManager schedule the whole job again.
                    Result.retry()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val response = gson.toJson(TransactionAddedResponse(400, "Could not connect with our server", null, null))
                    workDataOf("PURCHASE" to response)
                    return@withContext Result.retry()
                }
            }
        }
    }



     suspend fun quickProduct(application: Context) {
        // Returns when the sync finishes, so exceptions thrown inside are printed and rethrown
        // to doWork's retry path.
        withContext(Dispatchers.IO) {
            try {
                val categoryList = ArrayList<Category>()
                // The categories are copied into a new list before looping. An empty list means no
                // requests are made and the worker still succeeds.
                val catstorage: ArrayList<Category> = GlobalValueHelper.getCategoryFromLocalStorage(application)
                categoryList.addAll(catstorage)
                for(i in categoryList){
                    Timber.e(i.toString())
                    var page = 1
                    // Pages start at 1 and the loop continues while the server-reported
                    // currentPage is before lastPage, regardless of the local page counter.
                    do{
                        val webclient = WebServiceClient.getWebservice()
                        val response = webclient.getAllQuickAddProduct(i.id.toString(),page)
                        Timber.e(response.path)
                        run loop2@ {
                            response.data.forEach {



                                // A failed lookup or insert for one product is printed and
                                // skipped, so the rest of the page is still stored.
                                try {
                                    val dao = QuickProductDatabase.getDatabase(application).quickProductDao()
                                    // A null result means the product id is not stored yet, so the
                                    // product is inserted as new.
                                    val productInRoom = dao.getDefaultProductByIdSuspend(it.id.toString())
                                    if (productInRoom == null) {
                                        dao.insert(it)
                                    } else {
                                        // Only name, imageUrl, category and barcode are compared.
                                        // When all four match, nothing is written, so changes in
                                        // other fields alone do not cause a write.
                                        if (productInRoom.name == it.name && productInRoom.imageUrl == it.imageUrl && productInRoom.category == it.category && productInRoom.barcode == it.barcode) {

                                        }
                                        else{
                                            dao.insert(it)
                                        }
                                    }
                                }catch (e: java.lang.Exception){
                                    e.printStackTrace()
                                }
                            }
                        }
                        // For example, with lastPage 3, pages 1, 2 and 3 are requested. The
                        // response to page 3 has currentPage 3, which is not below 3, so the loop
                        // ends.
                        page++

                    } while (response.currentPage < response.lastPage)
                }
            }catch (e: java.lang.Exception){
                e.printStackTrace()
                // Rethrowing hands the failure to doWork, which then asks for a retry.
                throw e
            }

        }
    }


    suspend fun inserttransactionItem(transactionItem: TransactionItem) {

        // The work runs in a new scope, so this function returns at once and exceptions inside
        // never reach the caller.
        CoroutineScope(Dispatchers.IO).launch {

            // check if transaction item exists.
            val transactionItemDB = TransactionItemDatabase.getDatabase(ctx).transactionItemDao().getTransactionItemByLocalId(transactionItem.local_id.toString())



            // change stock in product database
            val productdb = ProductDatabase.getDatabase(ctx).productDao()
            if (transactionItem.shop_product_id != null || transactionItem.shop_product_variance_id != null) {
                var productId = transactionItem.shop_product_id
                // The lookup uses shop_product_id even when only the variance id is set.
                val product = productdb.getProductByIdSuspend(productId)

                if (product != null) {
                    // For example, stock 10 with quantity 3 becomes 7.
                    product.stock = product.stock - (transactionItem.quantity.toDouble())
                    productdb.update(product)
                }

                // Product details are copied onto the item and its status is set to SOLD only when
                // the product exists and neither id equals "-1".
                if (product != null && productId != "-1" && transactionItem.shop_product_variance_id != "-1"){
                    transactionItem.imageSrc = product.imageSrc
                    transactionItem.sellingPrice = product.sellingPrice.toFloat()
                    transactionItem.name = product.name
                    transactionItem.sub_category = product.sub_category
                    transactionItem.status = Constant.SOLD
                }
            }


            // An existing row with the same local_id is updated. Otherwise the item is inserted.
            if (transactionItemDB != null) {
                TransactionItemDatabase.getDatabase(ctx).transactionItemDao().update(transactionItem)
            } else {
                TransactionItemDatabase.getDatabase(ctx).transactionItemDao().insert(transactionItem)
            }
        }
    }



}
