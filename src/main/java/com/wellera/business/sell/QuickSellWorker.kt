/*
 * Background WorkManager job that sends one locally saved quick sell to the server. It loads the
 * transaction by the local id in the input data and finds that transaction's quick sell row. When
 * the stored receipt path points to an existing file, it uploads the image first. It then calls
 * either the update or the add endpoint, depending on the edit flag. Values in the server's
 * response are written back onto the local transaction and quick sell rows, and the response is
 * returned as JSON under the "PURCHASE" key.
 */
package com.wellera.business.sell

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.wellera.business.QuickSell.database.QuickSellDatabase
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class QuickSellWorker(
    val ctx: Context,
    params: WorkerParameters
) : CoroutineWorker(ctx, params) {

    val client: Webservice = WebServiceClient.getWebservice()
    /**
     * Used only to turn the server response into the JSON string placed in the output Data.
     */
    val gson = Gson()

    /**
     * Switches to the IO dispatcher so the database reads and network calls run off the worker's
     * default context.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // A missing "local" key yields 0, which is then looked up as the string "0".
            val localId = inputData.getLong("local", 0L)
            val edit = inputData.getBoolean("edit", false)
            val imageChanged = inputData.getBoolean("imageChanged", false)
            // From here on, any thrown exception ends in Result.retry rather than failure,
            // including upload or add/update network errors and database errors.
            try {
                // Load transaction + quicksell
                val transaction = TransactionDatabase.getDatabase(ctx)
                    .transactionDao()
                    .getTransactionByLocalId(localId.toString())

                val quickSellDao = QuickSellDatabase.getDatabase(ctx).quickSellDao()

                // If the transaction has no local_id, 0 is used instead. When no quick sell row
                // matches, the job ends with Result.failure, so WorkManager does not run it again.
                val quickSell = quickSellDao
                    .getQuickSellOfTransactionSuspend(transaction.local_id ?: 0) ?: return@withContext Result.failure()

                // Starts as the stored value, so when that value is not the path of an existing
                // file it is sent to the server unchanged.
                var imageUrl = quickSell.receiptImage

                // Any error while checking the path is caught and treated as no file, which skips
                // the upload.
                val imageFile: File? = try {
                    quickSell.receiptImage
                        ?.let { if (File(it).exists()) File(it) else null }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // ----- Upload image if exists -----
                if (imageFile != null) {

                    val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())

                    val filetype = "receipt".toRequestBody("text/plain".toMediaTypeOrNull())

                    val body = MultipartBody.Part.createFormData(
                        "image", imageFile.name, requestFile
                    )

                    // Replaces the local path with the URL the server returns. The quick sell row
                    // itself only changes later, from receiptImage in the response.
                    imageUrl = client.upload(
                        TokenHelper.getToken(ctx), body, filetype
                    ).url
                }

                // With edit set, the quick sell's server id goes to the update endpoint; otherwise
                // a new record is added. In both cases createdAt has its digits converted to
                // English digits before sending.
                val response = if (edit) client.updateQuickSell(
                    token = TokenHelper.getToken(ctx),
                    id = quickSell.id,
                    shopId = transaction.shopId,
                    local_id = transaction.local_id,
                    amount = quickSell.amount,
                    receiptImage = imageUrl,
                    createdAt = quickSell.createdAt?.convertToEnglishDigits(),
                    details = quickSell.details
                ) else client.addQuickSell(
                    token = TokenHelper.getToken(ctx),
                    shopId = transaction.shopId,
                    local_id = transaction.local_id,
                    amount = quickSell.amount,
                    receiptImage = imageUrl,
                    createdAt = quickSell.createdAt?.convertToEnglishDigits(),
                    details = quickSell.details
                )

                // These writes finish before Result.success below is returned, and their exceptions
                // reach the catch blocks.
                run {
                    // update the transaction
                    response?.transaction?.let {
                        val transactionDao = TransactionDatabase.getDatabase(ctx).transactionDao()
                        // The row is found by the local_id echoed in the response, not by the id
                        // read at the start. If no row matches, nothing is written.
                        val transInDB =
                            transactionDao
                                .getTransactionByLocalId(it.local_id.toString())
                                ?.apply {
                                    this.userId = it.userId
                                    this.shopId = it.shopId
                                    this.id = it.id
                                    this.time = it.time
                                    this.totalPrice = it.totalPrice
                                    this.totalDiscount = it.totalDiscount
                                    this.receivedAmount = it.receivedAmount
                                    this.paymentMethod = it.paymentMethod
                                    this.changeAmount = it.changeAmount
                                    this.customerName = it.customerName
                                    this.customerAddress = it.customerAddress
                                    this.customerMobile = it.customerMobile
                                    this.totalVat = it.totalVat
                                    this.employeeName = it.employeeName
                                    this.employeeId = it.employeeId
                                    this.note = it.note
                                    this.totalProfit = it.totalProfit
                                    this.transactionBarcode = it.transactionBarcode
                                    this.transactionType = it.transactionType
                                }
                        if (transInDB != null) {
                            transactionDao.update(transInDB)
                        }
                    }
                    // update the quicksell
                    response?.quickSellItem?.let {
                        // Mutates the object loaded earlier and saves it, so the local row takes
                        // the server's id, receipt image, amount, date and details.
                        quickSell.apply {
                            this.id = it.id
                            this.receiptImage = it.receiptImage
                            this.amount = it.amount
                            this.createdAt = it.createdAt
                            this.details = it.details
                        }
                        quickSellDao.update(quickSell)
                    }
                }

                // The serialized response is the only output, and a caller reads it back under the
                // "PURCHASE" key.
                val output = Data.Builder()
                    .put("PURCHASE", gson.toJson(response))
                    .build()

                Result.success(output)

            } catch (e: Exception) {
                // A retry reruns the whole job from the database read. Because the stored receipt
                // path was not changed, an image uploaded before the failure is uploaded again.
                e.printStackTrace()
                Result.retry()
            }
        } catch (e2: Exception) {
            // Reached only for exceptions thrown outside the inner try, such as while reading the
            // input data. The job is then retried.
            e2.printStackTrace()
            val output = Data.Builder()
                .put(
                    "PURCHASE", gson.toJson(
                        TransactionAddedResponse(
                            code = 400,
                            message = "Could not connect with our server",
                            null,
                            null
                        )
                    )
                )
                .build()
            Result.retry()

        }
    }
}
