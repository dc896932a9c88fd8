// Stand-in for XMLtoPDF (not served here): lays a view out at its own size, draws it into a bitmap and writes it
// as a one-page PDF (the page holds the view as a JPEG image) to <filesDir>/<folder>/<name>.pdf and, if asked,
// opens it through the FileProvider "<package>.xmlToPdf.provider".
package com.gkemon.XMLtoPDF

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.FileProvider
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import java.io.ByteArrayOutputStream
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
            try {
                if (view.width == 0 || view.height == 0) {
                    val width = view.layoutParams?.width ?: 0
                    view.measure(
                        if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                }
                val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                view.draw(canvas)
                val file = File(File(context.filesDir, folderName).apply { mkdirs() }, "$fileName.pdf")
                file.writeBytes(pdfOf(bitmap))
                listener.onFinishPDFGeneration()
                listener.onSuccess(SuccessResponse(file))
                if (open) openFile(file, listener)
            } catch (e: Exception) {
                listener.onFinishPDFGeneration()
                listener.onFailure(FailureResponse(e))
            }
        }

        /** A PDF 1.4 file of one page, the size of the bitmap, that shows the bitmap as a JPEG image. */
        private fun pdfOf(bitmap: Bitmap): ByteArray {
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val w = bitmap.width
            val h = bitmap.height
            val content = "q $w 0 0 $h 0 0 cm /Im0 Do Q"
            val out = ByteArrayOutputStream()
            val offsets = ArrayList<Int>()
            fun obj(body: String, stream: ByteArray? = null) {
                offsets.add(out.size())
                out.write("${offsets.size} 0 obj\n$body\n".toByteArray())
                if (stream != null) out.write("stream\n".toByteArray() + stream + "\nendstream\n".toByteArray())
                out.write("endobj\n".toByteArray())
            }
            out.write("%PDF-1.4\n".toByteArray())
            obj("<< /Type /Catalog /Pages 2 0 R >>")
            obj("<< /Type /Pages /Kids [3 0 R] /Count 1 >>")
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>")
            obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
            obj("<< /Length ${content.length} >>", content.toByteArray())
            val xref = out.size()
            out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
            offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
            out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
            return out.toByteArray()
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
