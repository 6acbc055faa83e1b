/*
 * Uploads a local file to the storage endpoint and returns the remote URL. It returns an empty
 * string after toasting errorMsg if the upload throws, the result is unsuccessful, its data isn't
 * a String or that String is blank.
 */
package com.torbenia.module.common.net

import com.google.gson.Gson
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.android.harmayhttp.ext.upload
import com.torbenia.module.common.app.AppConfig

/**
 * <p>包名：com.torbenia.module.common.net
 * <p>描述：上传管理器
 */
object UploadManager {

    /**
     * The upload URL is fixed when the object is first initialized, from baseUploadUrl at that
     * moment.
     */
    private var PATH = AppConfig.baseUploadUrl + "api/storage/upload"

    suspend fun upload(path: String, errorMsg: String = ""): String {
        var response: Any
        try {
            response = path.upload(PATH, "file")
        } catch (e: Exception) {
            e.printStackTrace()
            toast(errorMsg)
            return ""
        }
        try {
            // The Gson round-trip maps whatever type upload returned onto HttpResult.
            val httpResult = Gson().run {
                fromJson(toJson(response), HttpResult::class.java)
            }
            if (httpResult == null || !httpResult.success || httpResult.data !is String) {
                toast(errorMsg)
                return ""
            }
            val remoteUrl = httpResult.data as String
            return if (remoteUrl.isBlank()) {
                toast(errorMsg)
                ""
            } else remoteUrl
        } catch (e: Exception) {
            e.printStackTrace()
            toast(errorMsg)
            return ""
        }
    }
}
