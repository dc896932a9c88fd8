// Stand-in for Fetch2 (not served here): the request, download and error types, and the listener of downloads.
package com.tonyodev.fetch2

import android.net.Uri
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File

enum class Priority { NORMAL, HIGH }

enum class NetworkType { ALL }

enum class Error { REQUEST_NOT_SUCCESSFUL, UNKNOWN_IO_ERROR }

fun interface Func<T> {
    fun call(result: T)
}

/** Downloads url into the file at path. */
class Request(val url: String, val file: String) {
    /**
     * These are only stored; the Fetch here reads neither priority nor networkType.
     */
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
}

class Download internal constructor(val request: Request) {
    val fileUri: Uri get() = Uri.fromFile(File(request.file))
}

/**
 * The Fetch here calls only onAdded, onQueued, onStarted, onProgress, onCompleted and onError.
 */
interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}
