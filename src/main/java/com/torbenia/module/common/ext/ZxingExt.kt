/*
 * Encodes a string as a QR code with ZXing and turns the bit matrix into a black-and-white ARGB
 * bitmap, which loadQR passes to an ImageView; null, blank or unencodable text gives null.
 */
package com.torbenia.module.common.ext

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.torbenia.android.extension.image.load
import kotlin.math.min

fun String?.toQRBitmap(widthAndHeight: Int): Bitmap? {
    if (this.isNullOrBlank()) return null
    val hs = mutableMapOf<EncodeHintType, Any>()
    // Keeps a quiet zone one module wide around the code.
    hs.put(EncodeHintType.MARGIN, 1)
    val bitMatrix: BitMatrix = try {
        MultiFormatWriter().encode(
            this,
            BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hs
        )
    } catch (e: Exception) {
        return null
    }
    val w = bitMatrix.width
    val h = bitMatrix.height
    // Pixels are stored row by row at index y * w + x, matching the stride w given to setPixels.
    val data = IntArray(w * h)
    for (y in 0 until h) {
        val offset = y * w
        for (x in 0 until w) {
            data[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    val barCodeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    barCodeBitmap.setPixels(data, 0, w, 0, 0, w, h)
    return barCodeBitmap
}

fun ImageView.loadQR(contents: String?, widthAndHeight: Int = 0) {
    load(
        contents.toQRBitmap(if (widthAndHeight <= 0) min(measuredWidth, measuredHeight) else widthAndHeight)
    )
}
