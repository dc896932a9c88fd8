/*
 * Keeps the local product table in step with the remote webservice and gives access to stored
 * products, quick-sell items and transactions. getAllProduct fetches a shop's products and hands
 * each one to insert. insert starts its own IO coroutine, so local writes may still be running
 * after the list is returned. cleanLocalDB likewise does its work in a detached coroutine.
 */
package com.wellera.business.sell

import androidx.lifecycle.LiveData
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductDao
import com.wellera.business.QuickSellItem.database.QuickSellDao
import com.wellera.business.Transaction.database.TransactionDao
import com.wellera.business.Transaction.model.QuickSellItem
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SellRepository(private val productDao: ProductDao, val quickSellDao: QuickSellDao, val transactionDao: TransactionDao) {
    val client: Webservice = WebServiceClient.getWebservice()

    fun getAllProductFromLocalDB(sid: String): LiveData<List<Product>> {
        return productDao.getAllProducts(sid)
    }

    suspend fun getAllProduct(uid: String, sid: String): List<Product>? {
        try {
            val response = client.getAllProduct(uid, sid)
            // A null response skips every insert and is returned as null, the same result the
            // catch gives for any thrown exception.
            response?.forEach { product ->
                insert(product)
            }
            return response
        }
        catch (e: Exception) {
            return null
        }
    }

    fun getQuickSell(localId: Int): LiveData<QuickSellItem> {
        return quickSellDao.getQuickSellOfTransaction(localId)
    }

    // Removes local products of the shop that no longer exist in the remote list
    suspend fun cleanLocalDB(remoteList: List<Product>, shopId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val localProducts = productDao.getAllProductSuspend(shopId)
            // A local row is kept only when some remote product matches both its id and its
            // productVarianceId, so a remote product with the same id but another variance does
            // not keep it.
            localProducts.filter { localProduct ->
                remoteList.none { remoteProduct ->
                    remoteProduct.id == localProduct.id && remoteProduct.productVarianceId == localProduct.productVarianceId
                }
            }.forEach { missingProduct ->
                productDao.delete(id = missingProduct.id, shopID = shopId)
            }
        }
    }

    suspend fun insert(productListModel: Product) {
        CoroutineScope(Dispatchers.IO).launch {
            // The existing row is looked up by shopProductId, and the new one is written only when
            // none exists or the stored one is not equal to it.
            val product = productDao.getProductByIdSuspend(productListModel.shopProductId)
            if (product == null) {
                productDao.insert(productListModel)
            } else {
                if (product != productListModel) {
                    productDao.insert(productListModel)
                }
            }
        }
    }

    suspend fun insertTransaction(transaction: Transaction): Long {
        return transactionDao.insert(transaction)
    }

    suspend fun insertQuickSell(quickSellItem: QuickSellItem): Long {
        return quickSellDao.insert(quickSellItem)
    }
}
