/*
 * Sends one analytics event to the backend in the background for WorkManager, from requests that
 * enqueueLogEvent builds. doWork reads the event name from the input data and gathers the stored
 * token, user and shop id. It posts them with a device label from getDeviceName. Any non-200 reply
 * or thrown exception asks WorkManager to retry with that request's backoff.
 */
package com.wellera.business.util

import android.content.Context
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsWorker(val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    val client: Webservice = WebServiceClient.getWebservice()
    val gson: Gson = Gson()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A missing "event" key becomes an empty string rather than failing the work.
            val event = inputData.getString("event").orEmpty()

            // -1 marks a missing shop id
            val shopId = if (TokenHelper.getShopID(ctx) == -1) null else TokenHelper.getShopID(ctx)
            val token = TokenHelper.getToken(ctx)
            val user = TokenHelper.getUser(ctx)

            val response = client.analytics(
                token,
                user?.id?.toString(),
                shopId?.toString(),
                event,
                Constant.ANDROID,
                59,
                "1.3.5",
                getDeviceName()
            )


            // Only HTTP 200 counts as delivered; every other status code is retried.
            return@withContext if (response.code == 200) Result.success() else Result.retry()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.retry()
        }
    }

    /**
     * Joins maker and model unless the model already starts with the maker, ignoring case. For
     * example, "samsung" and "SM-G991B" give "Samsung SM-G991B", while "motorola" and "motorola
     * edge" give "Motorola edge".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }


}
