// Stand-in for XMLtoPDF (not served here): lays a view out at its own size, draws it on one page with
// android.graphics.pdf.PdfDocument, writes <filesDir>/<folder>/<name>.pdf and, if asked, opens it through the
// FileProvider "<package>.xmlToPdf.provider".
package com.gkemon.XMLtoPDF

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.view.View
import androidx.core.content.FileProvider
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import java.io.File

object PdfGenerator {
    enum class PageSize { WRAP_CONTENT }

    fun getBuilder() = Builder()

    class Builder {
        private lateinit var context: Context
        private lateinit var view: View
        private var fileName = "document"
        private var folderName = ""
        private var open = false

        fun setContext(context: Context) = apply { this.context = context }

        fun fromViewSource() = this

        fun fromView(view: View) = apply { this.view = view }

        /** The page takes the view's own measured size. */
        fun setPageSize(pageSize: PageSize) = this

        fun setFileName(name: String) = apply { fileName = name }

        fun setFolderName(name: String) = apply { folderName = name }

        fun openPDFafterGeneration(open: Boolean) = apply { this.open = open }

        fun build(listener: PdfGeneratorListener) {
            listener.onStartPDFGeneration()
            val document = PdfDocument()
            try {
                if (view.width == 0 || view.height == 0) {
                    val width = view.layoutParams?.width ?: 0
                    view.measure(
                        if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                }
                val page = document.startPage(PdfDocument.PageInfo.Builder(maxOf(view.width, 1), maxOf(view.height, 1), 1).create())
                view.draw(page.canvas)
                document.finishPage(page)
                val file = File(File(context.filesDir, folderName).apply { mkdirs() }, "$fileName.pdf")
                file.outputStream().use { document.writeTo(it) }
                listener.onFinishPDFGeneration()
                listener.onSuccess(SuccessResponse(file))
                if (open) openFile(file, listener)
            } catch (e: Exception) {
                listener.onFinishPDFGeneration()
                listener.onFailure(FailureResponse(e))
            } finally {
                document.close()
            }
        }

        private fun openFile(file: File, listener: PdfGeneratorListener) {
            try {
                val uri = FileProvider.getUriForFile(context, context.packageName + ".xmlToPdf.provider", file)
                context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: Exception) {
                listener.showLog("No app opened $file: $e")
            }
        }
    }
}
