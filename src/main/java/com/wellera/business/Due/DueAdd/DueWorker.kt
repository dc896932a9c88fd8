/*
 * Sends a locally recorded due to the server as a background WorkManager job, then copies the
 * server's reply into the local due and due-item databases. doWork reads the due's fields and
 * local row ids from the input Data. It uploads an optional receipt image first, because the
 * returned URL goes into the addDue call. The addDue reply is returned as JSON output. If the
 * upload or addDue throws, the job asks for a retry. inserttransactionItem is a separate helper
 * that stores a transaction item and lowers the matching product's stock.
 */
package com.wellera.business.Due.DueAdd

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.wellera.business.Product.ProductDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueListItemDatabase

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DueWorker(val ctx:Context, params : WorkerParameters) : CoroutineWorker(
    ctx, params
) {
    val client = WebServiceClient.webservice
    val gson = Gson()
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // These are local row ids used to match existing rows during the sync. A missing key
            // gives 0, and both values are narrowed with toInt for the lookups.
            val dueItemId = inputData.getLong("due_item_id",0L)
            val dueId = inputData.getLong("due_id",0L)

            // Missing strings become empty, while tid, date and receipt stay nullable and are
            // passed on as null.
            val uid = inputData.getString("uid")?:""
            val sid =  inputData.getString("sid")?:""
            val cid =  inputData.getString("cid")?:""

            val name = inputData.getString("name")?:""
            val mobile = inputData.getString("mobile")?:""
            val address = inputData.getString("address")?:""
            val amount = inputData.getDouble("amount",0.0)
            val tid = inputData.getString("tid")
            val date = inputData.getString("date")
            val receipt = inputData.getString("receipt")

            try {
                var image : String? = null

                // receipt holds a file path. A path that does not exist, or one that throws while
                // being checked, yields null, so the due is still added, just without an image.
                val imageFile:File? = if (receipt != null) {
                    try {
                        val file = File(receipt)
                        if (file.exists()) file else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null

                if(imageFile!=null){
                    val requestFile: RequestBody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
                    val description = "receipt".toRequestBody("text/plain".toMediaTypeOrNull())
                    val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
                    // If this upload throws, the outer catch retries the whole job before addDue
                    // has run.
                    val res= client.upload(uid,body,description)
                    image = res.url
                }
                // The date's digits are converted with convertToEnglishDigits before sending, and
                // a null date stays null.
                val res = client.addDue(uid,sid,cid,name,mobile,address,amount,tid,date?.let{convertToEnglishDigits(it)},image)

                // The whole server reply is placed in the job's output under the key "DUE".
                val data = Data.Builder().apply {
                    putString("DUE",gson.toJson(res))
                }.build()


                // This try covers the sync. The sync runs inline, so success is returned only
                // after these writes finish. A failed write is not retried: the server already
                // has the due, and a retry would send it again.
                try {
                  // Sync the server's due and due item into the local databases
                  run {
                      res?.due?.let {
                          val db = DueDatabase.getDatabase(ctx)
                          val dao = db.dueDao()
                          // The due is matched by its local id. When no row is found, the server's
                          // due is inserted as is. Otherwise only dueAmount is copied, and the
                          // other local fields are kept.
                          val existingItemByLocalId = dao.getDueByLocalId(dueId.toInt())
                          if(existingItemByLocalId == null){
                              dao.insert(it)
                          }else{
                              existingItemByLocalId.dueAmount = it.dueAmount
                              dao.update(existingItemByLocalId)
                          }
                      }
                      res?.dueItems?.let {
                          val db = DueListItemDatabase.getDatabase(ctx)
                          val dao = db.dueListItemDao()
                          // For an existing item, the server's id is copied (0 when null) along
                          // with the listed fields. dueId is set to the local due id, not to the
                          // server's.
                          val byLocalId = dao.getDueItemByID(dueItemId.toInt())
                          if(byLocalId==null){
                              dao.insert(it)
                          }else{
                              byLocalId.apply {
                                  this.dueId = dueId.toInt()
                                  this.id = it.id?:0
                                  this.receipt_image = it.receipt_image
                                  this.time =  it.time
                                  this.transactionId = it.transactionId
                                  this.note = it.note
                                  this.type = it.type
                             }
                               dao.update(byLocalId)
                          }
                      }
                  }
                    return@withContext Result.success(data)
                }catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext Result.success(data)
                }
            }catch (e: Exception) {
                // This catch covers the receipt upload and addDue. With retry, WorkManager runs
                // doWork again with the same input.
                e.printStackTrace()
                return@withContext Result.retry()
            }
        }
    }
    suspend fun inserttransactionItem(transactionItem: TransactionItem) {
        // Because this launches in a new scope, the function returns before the insert and the
        // stock update finish, and the caller never sees their errors.
        CoroutineScope(Dispatchers.IO).launch {
            TransactionItemDatabase.getDatabase(ctx).transactionItemDao().insert(transactionItem)
            val dao = ProductDatabase.getDatabase(ctx).productDao()
            val productID = transactionItem.shop_product_id
            val productVarianceId = transactionItem.shop_product_variance_id
            if(productID!=null || productVarianceId!=null){
                val existingProduct = dao.getProductByIdSuspend(productID)
                existingProduct?.let {
                    // Stock is reduced by the item's quantity, so a stock of 10 with a quantity of
                    // 3 becomes 7.
                    it.stock = it.stock - transactionItem.quantity.toDouble()
                    dao.update(it)
                }
            }
        }
    }
}
