/*
 * Rebuilds a response body from the stream output of a newly created instance of the given
 * transformer class.
 */
package com.torbenia.android.harmayhttp.converter

import com.torbenia.android.harmayhttp.ITransformer
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.reflect.KClass

object TransformerConverter {
    fun get(kClass: KClass<out ITransformer>, value: ResponseBody): ResponseBody? {
        // Closes the original body afterwards and yields null when the transformer returns null.
        return value.use { _ ->
            kClass.java.newInstance().transform(value.byteStream())
                ?.readBytes()
                ?.let {
                    // Keeps the original content type.
                    it.toResponseBody(value.contentType())
                }
        }
    }
}
