/*
 * Sends a push-messaging token, read from the input key token, to the web service and maps the
 * response onto WorkManager's success or retry results.
 */
package com.wellera.business.util

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.WebServiceClient.WebServiceClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCMTokenWorker(val ctx: Context, params: WorkerParameters): CoroutineWorker(ctx, params) {
    val client = WebServiceClient.webservice
    val gson = Gson()
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A missing token is sent as an empty string rather than failing the work.
                val fcmToken: String = inputData.getString("token") ?: ""
                try {
                    val apiResponse = client.updateFCMToken(TokenHelper.getToken(ctx), fcmToken)
                    // Only a Success with code 200 or a ServerError ends the work; any other
                    // Success code, other response types and thrown exceptions return retry, so
                    // WorkManager runs the work again after its backoff delay.
                    return@withContext if(apiResponse is NetworkResponse.Success){
                        if(apiResponse.code == 200){
                            Result.success()
                        }else{
                            Result.retry()
                        }
                    }else if(apiResponse is NetworkResponse.ServerError){
                        // A refused token is not sent again.
                        Result.success()
                    }else{
                        Result.retry()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    Result.retry()
                }
            }catch (e: Exception){
                e.printStackTrace()
                Result.retry()
            }
        }
    }
}
