package com.wellera.business.util

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

internal fun enqueueLogEvent(ctx: Context, event: String) {
    val workManager = WorkManager.getInstance(ctx)
    // The worker runs only while a network connection is available.
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val input = Data.Builder()
        .put("event", event)
        .build()

    val request = OneTimeWorkRequest.Builder(AnalyticsWorker::class.java)
        .setConstraints(constraints)
        .setInputData(input)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 20, TimeUnit.SECONDS)
        .build()

    // Each call enqueues a separate request, so repeated events are never merged.
    workManager.enqueue(request)
}
