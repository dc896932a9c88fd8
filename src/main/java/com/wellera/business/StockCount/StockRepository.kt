/*
 * Keeps product stock and audit records in step between a remote web service and local DAOs.
 * Remote calls are awaited, but each local write runs in a new IO coroutine that no caller waits
 * for, so a suspend function can return before its database work finishes. Stock and audit data
 * are stored locally only after the server accepts or returns them. Service exceptions become null
 * or fallback responses rather than propagating.
 */
package com.wellera.business.StockCount

import androidx.lifecycle.LiveData
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductDao
import com.wellera.business.StockCount.Audit.Audit
import com.wellera.business.StockCount.Audit.AuditAddedResponse
import com.wellera.business.StockCount.Audit.AuditDao
import com.wellera.business.StockCount.Audit.AuditItem
import com.wellera.business.StockCount.Audit.AuditItemDao
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockRepository(private val productDao: ProductDao, val auditItemDao: AuditItemDao, val auditDao: AuditDao) {


    val client: Webservice = WebServiceClient.webservice

    fun getAllProductFromLocalDB(sid:String): LiveData<List<Product>> {
        return productDao.getAllProducts(sid)
    }

    /**
     * Returns the fetched list, or null if the service call throws; each product is handed to
     * insert, which only starts its write.
     */
    suspend fun getAllProduct(uid:String?,  sid:String?): List<Product>? {
        return try {
            val productListModels = client.getAllProduct(uid,  sid)
            productListModels.forEach {
                insert(it)
            }
            productListModels
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun insert(productListModel: Product){

        // Launched in a detached scope, so insert returns at once and database errors never reach
        // the caller.
        CoroutineScope(Dispatchers.IO).launch {

            val existingProduct = productDao.getProductByIdSuspend(productListModel.shopProductId)

            // Writes only when no row exists for this shopProductId or the stored row is not equal
            // to the fetched one, so equal rows are skipped.
            if (existingProduct == null) {
                productDao.insert(productListModel)
            } else if (existingProduct != productListModel) {
                productDao.insert(productListModel)
            }

        }
    }

    /**
     * Looks the product up by id alone and sets its stock; an unknown id is silently ignored.
     */
    suspend fun updateLocalStock(id: String?, vid: String?, stock: Double){
        CoroutineScope(Dispatchers.IO).launch {
            val product = productDao.getProductByIdSuspend(id)

            if (product != null) {
                product.stock = stock
                productDao.update(product)
            }
        }
    }

    suspend fun updateStock(uid: String?, sid: String?, updatedMap : HashMap<String, Product>, toJson: String?): GenericResponse {

        return try {
            val genericResponse = client.updateStock(uid, sid, toJson)
            // Any code other than 200 becomes a 400 fallback, and local stock is left unchanged.
            if (genericResponse.code != 200){
                return GenericResponse(400, "Could not update stock")
            }
            // Local stock is changed only after the server succeeds, using each map value's stock.
            updatedMap.forEach{
                updateLocalStock(it.value.shopProductId, it.value.productVarianceId, it.value.stock)
            }
            return genericResponse


        } catch (exception: Exception) {
            exception.printStackTrace()
            GenericResponse(400, "Could not update stock")
        }
    }


    suspend fun audit(uid: String?, sid: String?, updatedMap : ArrayList<AuditItem>, toJson: String?): AuditAddedResponse {

        return try {
            val date = Calendar.getInstance().time
            // Local time zone, 24-hour clock; this string is sent with the audit as its time.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val currentTime: String = df.format(date)
            val audit = client.audit(uid, sid, toJson, currentTime)
            // With no audit in the response it is returned as is and nothing is stored; items are
            // stored only when an audit was.
            val audit1 = audit.audit ?: return audit
            insertAudit(audit1)
            val auditItems = audit.auditItems ?: return audit
            auditItems.forEach{
                insertAuditItem(it)
            }

            return audit
        } catch (exception: Exception) {
            exception.printStackTrace()
            return AuditAddedResponse(null,null,"Could not connect with our server")
        }
    }


    private fun insertAudit(audit: Audit) {

        CoroutineScope(Dispatchers.IO).launch {
                auditDao.insert(audit)
        }
    }
    private fun insertAuditItem(auditItem: AuditItem) {

        CoroutineScope(Dispatchers.IO).launch {
            val existingAuditItem = auditItemDao.getAuditItemById(auditItem.id)

            // A missing item reads as null, which is never equal, so new items are inserted.
            if (existingAuditItem != auditItem) {
                auditItemDao.insert(auditItem)
            }
        }
    }

    suspend fun cleanLocalDB(remoteList: List<Product>, shopId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val allProducts = productDao.getAllProductSuspend(shopId)
            // Local products that no longer exist in the remote list
            val productsToRemove = allProducts.filter { dbProduct ->
                !remoteList.any { it.id == dbProduct.id && it.productVarianceId == dbProduct.productVarianceId }
            }

            productsToRemove.forEach { productRemove ->
                productDao.delete(productRemove.id, shopId)
            }

        }
    }
}
