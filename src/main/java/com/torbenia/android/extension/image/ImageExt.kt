/*
 * Saves an image from any source Glide can load, or from a Base64 data-URI string, into a public
 * pictures directory, and reports a success flag paired with any exception. save2Album does the
 * work synchronously: it checks the source, picks a file name, decodes data URIs, blocks on Glide
 * for a Bitmap, then compresses it into the stream that writeFileToPublicDirectory hands its
 * lambda. The coroutine variant runs that on Dispatchers.IO, and the thread variant delivers the
 * result on the main looper. Overloads without a receiver delegate to application.
 */
package com.torbenia.android.extension.image

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.torbenia.android.extension.application
import com.torbenia.android.extension.file.MediaType
import com.torbenia.android.extension.file.writeFileToPublicDirectory
import java.io.IOException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存图片到相册
 *
 * 保存到相册一般有两个目录:
 * Environment.DIRECTORY_DCIM 相机拍摄的目录路径
 * Environment.DIRECTORY_PICTURES 保存一些下载好的照片及截图的路径
 *
 */
@WorkerThread
@JvmOverloads
suspend fun Context.save2AlbumWithCoroutine(
    src: Any?,
    imageParams: ImageParams = ImageParams()
): Pair<Boolean, Exception?> = withContext(Dispatchers.IO) {
    this@save2AlbumWithCoroutine.save2Album(src, imageParams)
}

@WorkerThread
@JvmOverloads
suspend fun save2AlbumWithCoroutine(
    src: Any?,
    imageParams: ImageParams = ImageParams()
): Pair<Boolean, Exception?> =
    application.save2AlbumWithCoroutine(src, imageParams)

/**
 * 保存图片到相册
 *
 * 保存到相册一般有两个目录:
 * Environment.DIRECTORY_DCIM 相机拍摄的目录路径
 * Environment.DIRECTORY_PICTURES 保存一些下载好的照片及截图的路径
 *
 */
@WorkerThread
@JvmOverloads
fun Context.save2AlbumWithThread(
    src: Any?,
    imageParams: ImageParams = ImageParams(),
    block: (Pair<Boolean, Exception?>) -> Unit
) {
    // The Glide get() call blocks, so a main-thread caller gets a fresh thread; any other thread
    // runs the work inline. Either way the callback is posted to the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        thread {
            save2AlbumWithCallback(src, imageParams, block)
        }
    } else {
        save2AlbumWithCallback(src, imageParams, block)
    }
}

@WorkerThread
@JvmOverloads
fun save2AlbumWithThread(
    src: Any?,
    imageParams: ImageParams = ImageParams(),
    block: (Pair<Boolean, Exception?>) -> Unit
) {
    application.save2AlbumWithThread(src, imageParams, block)
}

/**
 * 保存图片到相册
 *
 * 保存到相册一般有两个目录:
 * Environment.DIRECTORY_DCIM 相机拍摄的目录路径
 * Environment.DIRECTORY_PICTURES 保存一些下载好的照片及截图的路径
 *
 */
@WorkerThread
@JvmOverloads
fun Context.save2Album(
    src: Any?,
    imageParams: ImageParams = ImageParams()
): Pair<Boolean, Exception?> {
    if (src == null) return Pair(false, IllegalArgumentException("Missing data source"))
    if (src is String && src.isBlank()) return Pair(
        false,
        IllegalArgumentException("Data source cannot be empty")
    )
    // JPEG maps to "jpg", while any other format uses its enum name unchanged, so PNG yields a
    // name like "<millis>.PNG".
    val suffix = if (Bitmap.CompressFormat.JPEG == imageParams.format) "jpg" else imageParams.format.name
    val filename = if (imageParams.prefixName.isNullOrBlank()) {
        "${System.currentTimeMillis()}.$suffix"
    } else {
        // A non-blank prefixName becomes the whole file name, with no suffix appended.
        imageParams.prefixName
    }
    var newData = src
    // data URI: the Base64 payload follows the first comma
    if (src is String && src.isBase64Img()) {
        // For "data:image/png;base64,AAAA" the split yields the header and the payload, and only
        // strs[1] is decoded. With no comma-separated payload, newData stays the original string
        // and is handed to Glide as is.
        src.split(",").let { strs ->
            if (strs.size > 1) {
                newData = Base64.decode(strs[1], Base64.DEFAULT)
            }
        }
    }
    // submit().get() waits for the load to finish, and any failure is returned as the result
    // instead of being thrown.
    val bitmap: Bitmap? = try {
        Glide.with(this)
            .asBitmap()
            .load(newData)
            .submit()
            .get()
    } catch (e: Exception) {
        return Pair(false, e)
    }
    if (bitmap == null) return Pair(false, IOException("Failed to download image"))
    return writeFileToPublicDirectory(
        MediaType.PICTURES,
        imageParams.directory,
        filename
    ) { os ->
        bitmap.compress(
            imageParams.format,
            imageParams.quality,
            os
        )
    }
}

/**
 * 保存图片到相册
 *
 * 保存到相册一般有两个目录:
 * Environment.DIRECTORY_DCIM 相机拍摄的目录路径
 * Environment.DIRECTORY_PICTURES 保存一些下载好的照片及截图的路径
 *
 */
@WorkerThread
@JvmOverloads
fun save2Album(src: Any?, imageParams: ImageParams = ImageParams()) =
    application.save2Album(src, imageParams)

private fun Context.save2AlbumWithCallback(
    src: Any?,
    imageParams: ImageParams,
    block: (Pair<Boolean, Exception?>) -> Unit
) {
    // The save runs on the calling thread, and only the delivery of its result is posted to the
    // main looper.
    val r = this.save2Album(src, imageParams)
    Handler(Looper.getMainLooper()).post {
        block(r)
    }
}

private fun String?.isBase64Img(): Boolean =
    if (this == null) {
        false
    } else {
        // matches() requires the whole string to fit, so the header must come first and ".*"
        // covers the payload.
        Regex(
            "^data:image/(jpg|jpeg|png|gif|bmp|octet-stream|svg\\+xml|\\*);base64,.*",
            RegexOption.IGNORE_CASE
        ).matches(this)
    }
