/*
 * Feeds an existing PDF file to the Android print framework unchanged. onLayout reports one
 * document with an unknown page count, then onWrite copies the file's bytes into the descriptor
 * the framework supplies and reports that every page was written.
 */
package com.wellera.business.Transaction.TransactionDetails

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlin.io.copyTo
import kotlin.io.use

class PdfDocumentAdapter(private val file: File) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        // A layout cancelled before it starts is reported as cancelled, and no document info is
        // built.
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }
        val build = PrintDocumentInfo.Builder(" file name")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        callback?.onLayoutFinished(build, newAttributes == oldAttributes)
    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ){
        try {
            // use closes both streams even if copying throws; any exception, such as a missing
            // file, is caught below and passed to onWriteFailed.
            FileInputStream(file).use { input ->
                FileOutputStream(destination?.getFileDescriptor()).use { output ->
                    input.copyTo(output)
                }
            }

            if (cancellationSignal?.isCanceled == true) {
                callback?.onWriteCancelled()
                return
            }

            // The requested page ranges are ignored and the whole file is always copied, so
            // ALL_PAGES is what gets reported.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            callback?.onWriteFailed(e.message)
        }
    }

}
