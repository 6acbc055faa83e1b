/*
 * Unwraps a JSON HttpResult envelope from a response stream and returns only its data as a new
 * stream. Unparseable input becomes HttpTransformerException with code -1. A nonzero code becomes
 * HttpSuccessFalseException carrying the envelope's code and message, or "unknown error" when msg
 * is null.
 */
package com.torbenia.android.harmayhttp

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException
import com.torbenia.android.harmayhttp.exception.HttpTransformerException

import java.io.InputStream
import java.io.InputStreamReader

class HttpResultTransformer : ITransformer {

    private val gson = Gson()

    @Throws(HttpSuccessFalseException::class, HttpTransformerException::class)
    override fun transform(original: InputStream): InputStream? {
        val result = try {
            // Data is read as a raw JsonElement, so any payload shape parses without knowing its
            // target type.
            gson.fromJson<HttpResult<JsonElement>>(
                InputStreamReader(original, Charsets.UTF_8),
                object : TypeToken<HttpResult<JsonElement>>() {}.type
            )
        } catch (e: Exception) {
            throw HttpTransformerException(
                -1,
                "The responseBody is of non-standard HttpResult type and should be ignored using @IgnoreTransformer"
            )
        }
        if (result.code != 0) throw HttpSuccessFalseException(
            result.code, result.msg ?: "unknown error"
        )
        // toString writes data back out as JSON text, so {"code":0,"data":{"a":1}} yields a stream
        // of {"a":1}; missing data yields null.
        return result.data?.toString()?.byteInputStream()
    }

}
