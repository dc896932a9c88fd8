// Stand-in for QRGen (not served here): encodes the text as a QR code with zxing core and draws it in black on white.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRCode private constructor(private val text: String) {
    private var width = 125
    private var height = 125

    fun withSize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun from(text: String) = QRCode(text)
    }
}
