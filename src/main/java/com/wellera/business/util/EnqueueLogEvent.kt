/*
 * Queues background work through WorkManager: one analytics upload per logged event, and the pair
 * of jobs a shop session starts. Each job waits for any network connection.
 */
package com.wellera.business.util

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.wellera.business.Dashboard.TransactionWorker

import java.util.concurrent.TimeUnit

internal fun enqueueLogEvent(ctx: Context, event: String) {
    val workManager = WorkManager.getInstance(ctx)
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val input = Data.Builder()
        .put("event", event)
        .build()

    // Failed uploads are retried after 20 seconds, then about 40, 80 and so on, with the delay
    // doubling each time.
    val request = OneTimeWorkRequest.Builder(AnalyticsWorker::class.java)
        .setConstraints(constraints)
        .setInputData(input)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
        .build()

    workManager.enqueue(request)
}

/** The work a shop's session starts (the dashboard calls it): download its transactions, upload the push token. */
internal fun enqueueShopSync(ctx: Context) {
    val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    // The two requests are enqueued independently, so neither waits for the other. The push token
    // is copied from Constant.FCM_TOKEN at this point, not when the worker runs.
    WorkManager.getInstance(ctx).enqueue(listOf(
        OneTimeWorkRequest.Builder(TransactionWorker::class.java).setConstraints(connected).build(),
        OneTimeWorkRequest.Builder(FCMTokenWorker::class.java).setConstraints(connected)
            .setInputData(Data.Builder().putString("token", Constant.FCM_TOKEN).build()).build()
    ))
}
