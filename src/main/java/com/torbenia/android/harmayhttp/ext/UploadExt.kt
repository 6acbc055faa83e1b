/*
 * Builds multipart form uploads from a single value, a list or a name-to-value map, and sends them
 * through a lazily created UploadService. Single values and lists are wrapped into the map form.
 * The map form turns each entry into form parts and resolves the target against HmHttp's base URL.
 * Each supported value type is encoded as its own part, and any other type throws.
 */
package com.torbenia.android.harmayhttp.ext

import com.torbenia.android.harmayhttp.HmHttp
import com.torbenia.android.harmayhttp.service.UploadService
import java.io.File
import java.io.InputStream
import java.net.URI
import java.security.InvalidParameterException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import retrofit2.Call

/**
 * 上传 API 扩展
 */
private val mService by lazy { UploadService::class.java.createService() }

/**
 * A single value is wrapped in a list, so a String passed here is read as a file path, not as a
 * text field.
 */
suspend fun <T> Any.upload(urlOrPath: String, name: String): T =
    listOf(this).upload(urlOrPath, name)

fun <T> Any.uploadCall(urlOrPath: String, name: String): Call<T> =
    listOf(this).uploadCall(urlOrPath, name)

suspend fun <T> List<Any>.upload(urlOrPath: String, name: String): T =
    mapOf(name to this).upload(urlOrPath)

fun <T> List<Any>.uploadCall(urlOrPath: String, name: String): Call<T> =
    mapOf(name to this).uploadCall(urlOrPath)

/**
 * Only the parts list of the built body is handed to the service.
 */
suspend fun <T> Map<String, Any>.upload(urlOrPath: String): T =
    mService.upload(urlOrPath.handleUrl(), builderMultipartBody().build().parts)

fun <T> Map<String, Any>.uploadCall(urlOrPath: String): Call<T> =
    mService.uploadCall(urlOrPath.handleUrl(), builderMultipartBody().build().parts) as Call<T>

private fun Map<String, Any>.builderMultipartBody() = MultipartBody.Builder()
    .setType(MultipartBody.FORM)
    .apply {
        // A String that is not inside a list becomes a plain text field, because stringIsPath is
        // passed as false.
        entries.forEach {
            val any = it.value
            if (any is List<*>) {
                // Strings inside a list are treated as file paths
                any.forEach { any -> any.handleUpload(this, it.key) }
            } else any.handleUpload(this, it.key, false)
        }
    }

/**
 * File, path String and URI values use the file's own name as the part filename, and the file's
 * content is the part body.
 */
private fun Any?.handleUpload(builder: MultipartBody.Builder, key: String, stringIsPath: Boolean = true) =
    when(this) {
        is File -> this.run {
            builder.addFormDataPart(key, name, asRequestBody(MultipartBody.FORM))
        }
        is String ->
            if (stringIsPath) File(this).run {
                builder.addFormDataPart(key, name, asRequestBody(MultipartBody.FORM))
            } else builder.addFormDataPart(key, this)
        is InputStream -> readBytes().run {
            builder.addFormDataPart(
                key,
                "${System.currentTimeMillis()}_${size}",
                toRequestBody(MultipartBody.FORM, 0, size))
        }
        is ByteArray -> this.run {
            builder.addFormDataPart(
                key,
                "${System.currentTimeMillis()}_${size}",
                toRequestBody(MultipartBody.FORM, 0, size))
        }
        is ByteString -> builder.addFormDataPart(
            key, null, toRequestBody(MultipartBody.FORM))
        is URI -> File(this).run {
            builder.addFormDataPart(key, name, asRequestBody(MultipartBody.FORM))
        }
        is RequestBody -> builder.addPart(this)
        is MultipartBody.Part -> builder.addPart(this)
        else -> throw InvalidParameterException("This type is not supported")
    }

private fun String.handleUrl() = if (!startsWith("http://") && !startsWith("https://"))
    HmHttp.instance.baseUrl + this else this
