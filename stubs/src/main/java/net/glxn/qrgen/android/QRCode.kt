// Stand-in for QRGen's Android module (net.glxn.qrgen.android), which the registry does not
// serve: the same builder (from, withSize, bitmap) over the real ZXing encoder (com.google.zxing
// :core), drawing the code black on white at the requested size.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRCode private constructor(private val text: String) {
    private var width = DEFAULT_SIZE
    private var height = DEFAULT_SIZE

    fun withSize(width: Int, height: Int): QRCode = apply {
        this.width = width
        this.height = height
    }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix[index % matrix.width, index / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private const val DEFAULT_SIZE = 125

        @JvmStatic
        fun from(text: String): QRCode = QRCode(text)
    }
}
