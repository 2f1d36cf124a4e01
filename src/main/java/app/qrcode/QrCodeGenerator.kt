/*
 * Turns a string into a QR bitmap sized in dp, with set modules black and the rest transparent.
 */
package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.createBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Draws a loyalty QR code (black on transparent) for the back of the rewards card. */
object QrCodeGenerator {
    fun generate(context: Context, value: String, sizeDp: Int = 120): Bitmap {
        // Converts dp to pixels and truncates, e.g. 120 dp at density 2.75 gives 330.0, so 330 px.
        val size = (sizeDp * context.resources.displayMetrics.density).toInt()
        val matrix = QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, size, size)
        // Row-major: index i is x = i % width, y = i / width.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.TRANSPARENT
        }
        return createBitmap(matrix.width, matrix.height).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}
