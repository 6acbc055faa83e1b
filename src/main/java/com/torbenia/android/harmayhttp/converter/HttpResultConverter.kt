/*
 * Runs a response body through TransformerConverter with the given transformer class, then decodes
 * the result with the wrapped converter.
 */
package com.torbenia.android.harmayhttp.converter

import com.torbenia.android.harmayhttp.ITransformer
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.reflect.KClass

class HttpResultConverter<T>(private val converter: Converter<ResponseBody, *>?,
                             private val kClass: KClass<out ITransformer>) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        return TransformerConverter.get(kClass, value)
            .let {
                // A body with contentLength 0 yields null, while an unknown length of -1 is still
                // converted.
                if (it != null && it.contentLength() != 0L) {
                    converter?.convert(it)
                } else null
            } as T
    }
}
