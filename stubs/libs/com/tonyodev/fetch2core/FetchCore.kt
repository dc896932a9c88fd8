// Stand-in for Fetch2 (not served here): file helpers and the block type of download progress reports.
package com.tonyodev.fetch2core

import java.io.File

/** A stretch of a download; this stand-in downloads each file as one stretch. */
interface DownloadBlock

object FetchCoreUtils {
    @JvmStatic
    fun getFile(path: String) = File(path)
}
