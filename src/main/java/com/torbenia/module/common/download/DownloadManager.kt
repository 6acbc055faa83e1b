/*
 * Downloads a URL asynchronously with OkHttp and saves it to a file named after the last path
 * segment of the URL. The listener hears about progress, completion or errors. downloadFile
 * enqueues the call and, when the response arrives, streams the body to the path given by
 * getDownloadDir. It deletes any existing file first and removes the partial file on failure.
 * isHadDownloader checks that same path, so both depend on getDownloadDir mapping a given URL the
 * same way every time. Listener callbacks arrive on OkHttp's dispatcher threads, not on the thread
 * that called downloadFile.
 */
package com.torbenia.module.common.download

import android.os.Environment
import android.text.TextUtils
import com.torbenia.android.extension.Extension
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadManager {

    interface DownloadListener {
        /**
         * 进度 [0, 100]
         * @param percent Int
         */
        fun onProgress(percent: Int = 0)
        fun onComplete(path: String)
        fun onError(msg: String?)
    }

    /**
     * Built on first use, then shared by every download.
     */
    private val okHttpClient: OkHttpClient by lazy {
        NBSOkHttp3Instrumentation.init()
    }

    fun downloadFile(url: String? = "", listener: DownloadListener? = null) {
        // A null or empty URL returns silently, without calling the listener.
        if (TextUtils.isEmpty(url))
            return
        val request =
            Request.Builder().url(url!!).build()

        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onError(e.message)

            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var file: File? = null
                val bytes = ByteArray(2048)
                try {
                    inputStream = response.body?.byteStream()
                    // A status outside 200 to 299 jumps to the catch block, so the listener
                    // receives onError with "HTTP " followed by the code.
                    if (!response.isSuccessful)
                        throw IOException("HTTP " + response.code)
                    val totalLength = response.body?.contentLength() ?: 1L
                    file = File(getDownloadDir(url))
                    // Replaces any earlier copy at this path instead of appending to it.
                    if (file.exists())
                        file.delete()
                    outputStream = FileOutputStream(file)
                    var loadLength = 0
                    var len = 0
                    while (inputStream?.read(bytes)?.also { len = it } != -1) {
                        outputStream.write(bytes, 0, len)
                        loadLength += len
                        // Percent is bytes so far over the total times 100, truncated. For
                        // example, 1024 of 4096 bytes gives 25.
                        listener?.onProgress(((loadLength * 1.0f / totalLength) * 100).toInt())
                    }
                    outputStream.flush()
                    listener?.onComplete(file.absolutePath)
                } catch (e: Exception) {
                    listener?.onError(e.message)
                    // Removes the partial file so isHadDownloader does not later report an
                    // incomplete download as present.
                    if (file != null && file.exists()) {
                        file.delete()
                    }
                    e.printStackTrace()
                } finally {
                    // The streams are closed in separate try blocks so that a failure closing one
                    // still lets the other close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun isHadDownloader(url: String? = ""): Boolean {
        if (url.isNullOrBlank()) return false
        return try {
            val downloadDir = getDownloadDir(url)
            // The path is empty when the URL has no slash or when the path lookup threw.
            if (TextUtils.isEmpty(downloadDir)) return false
            File(downloadDir).exists()
        } catch (e: Exception) {
            false
        }
    }

    val DOWNLOAD_FILE_PATH = "torbenia_download"
    fun getDownloadDir(url: String? = ""): String {
        val state = Environment.getExternalStorageState()
        var downloadPath: String? = ""
        try {
            //判断是否有外置卡
            if ((Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) && !Environment.isExternalStorageRemovable()) {
                val path = Extension.application.getExternalFilesDir(DOWNLOAD_FILE_PATH)
                if (path?.exists() != null && path.exists() == false) path.mkdirs()
                // A URL without "/" leaves the path as an empty string.
                if (url != null && url.contains("/"))
                    downloadPath = path?.absolutePath + File.separator + url.substring(
                        url.lastIndexOf("/") + 1
                    )
            } else {
                if (url != null && url.contains("/"))
                    downloadPath =
                        Extension.application.filesDir.absolutePath + File.separator + url.substring(
                            url.lastIndexOf("/") + 1
                        )

            }
        } catch (e: Exception) {
        }
        return downloadPath ?: ""
    }

}
