// Stand-in for Fetch2 (not served here): downloads each enqueued Request over HTTP with OkHttp on a pool of
// background threads and reports to the listeners on the main thread.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

/**
 * Unlike the Fetch library, downloads are not stored between runs, cannot be paused, resumed,
 * cancelled or retried, and never wait for a network, so onQueued always gets false.
 */
class FetchConfiguration private constructor(val context: Context, val concurrentLimit: Int) {
    class Builder(private val context: Context) {
        private var limit = 1

        fun setDownloadConcurrentLimit(limit: Int) = apply { this.limit = limit }

        fun build() = FetchConfiguration(context.applicationContext, limit)
    }
}

class Fetch private constructor(configuration: FetchConfiguration) {
    private val listeners = mutableListOf<FetchListener>()
    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit)
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    private fun report(event: (FetchListener) -> Unit) = main.post { listeners.toList().forEach(event) }

    /** func hears that the request was accepted, func2 that its url was refused. */
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?) = apply {
        val call = try {
            client.newCall(okhttp3.Request.Builder().url(request.url).build())
        } catch (e: IllegalArgumentException) {
            func2?.call(Error.REQUEST_NOT_SUCCESSFUL)
            return@apply
        }
        val download = Download(request)
        func?.call(request)
        report { it.onAdded(download) }
        report { it.onQueued(download, false) }
        executor.execute {
            report { it.onStarted(download, emptyList(), 1) }
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) {
                        report { it.onError(download, Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP ${response.code}")) }
                        return@execute
                    }
                    val file = File(request.file).apply { parentFile?.mkdirs() }
                    val started = System.currentTimeMillis()
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    val seconds = maxOf((System.currentTimeMillis() - started) / 1000.0, 0.001)
                    // Progress is reported only once, after the file is written, with an eta of 0
                    // and the average rate: 2,000,000 bytes in 4 s gives 500000.
                    report { it.onProgress(download, 0L, (file.length() / seconds).toLong()) }
                }
                report { it.onCompleted(download) }
            } catch (e: IOException) {
                report { it.onError(download, Error.UNKNOWN_IO_ERROR, e) }
            }
        }
    }

    /** Stops taking requests and telling the listeners; a download under way finishes. */
    fun close() {
        listeners.clear()
        executor.shutdown()
    }

    companion object {
        fun getInstance(configuration: FetchConfiguration) = Fetch(configuration)
    }
}
