/*
 * Supplies Retrofit with converters that try a Moshi-based factory first and fall back to a Gson
 * factory whenever the Moshi lookup throws. The Moshi instance puts DefaultIfNullFactory ahead of
 * the built-in adapters and KotlinJsonAdapterFactory after them. For response bodies, the chosen
 * converter is also wrapped in an HttpResultConverter bound to a transformer class, unless
 * @IgnoreTransformer is present. That class comes from the method's @Transformer annotation or
 * else from the class given to create. Request-body and string converters are returned without any
 * wrapping.
 */
package com.torbenia.android.harmayhttp.converter

import com.torbenia.android.harmayhttp.ITransformer
import com.torbenia.android.harmayhttp.DefaultIfNullFactory
import com.torbenia.android.harmayhttp.annotations.IgnoreTransformer
import com.torbenia.android.harmayhttp.annotations.Transformer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import kotlin.reflect.KClass

class HmConverterFactory private constructor(private val clazz: KClass<out ITransformer>?) :
    Converter.Factory() {
    /**
     * Both delegate factories are lazy, so each is built on its first lookup and then reused for
     * every later one.
     */
    private val gsonConverterFactory by lazy {
        GsonConverterFactory.create()
    }
    private val moshiConverterFactory by lazy {
        MoshiConverterFactory.create(Moshi.Builder()
            .add(DefaultIfNullFactory())
            .addLast(KotlinJsonAdapterFactory())
            .build())
    }

    override fun responseBodyConverter(type: Type,
                                       annotations: Array<out Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Only an exception from the Moshi lookup triggers the Gson fallback; a null result from
        // Moshi is not retried with Gson and goes on to the wrapping step as is.
        return try {
            moshiConverterFactory.responseBodyConverter(type, annotations, retrofit)
        } catch (e: Exception) {
            gsonConverterFactory.responseBodyConverter(type, annotations, retrofit)
        }
            .let { converter ->
                val ignoreTransformer = annotations.filterIsInstance<IgnoreTransformer>()
                    .firstOrNull()
                // Precedence: @IgnoreTransformer turns wrapping off, otherwise a method-level
                // @Transformer wins over the factory-wide class; with neither, for example
                // create() and no annotations, the plain converter is returned.
                if (ignoreTransformer == null) {
                    annotations.filterIsInstance<Transformer>()
                        .firstOrNull()
                        ?.let {
                            HttpResultConverter<Any>(converter, it.value)
                        }
                        ?: clazz?.let {
                            HttpResultConverter<Any>(converter, it)
                        }
                        ?: converter
                } else converter
            }
    }

    override fun requestBodyConverter(type: Type,
                                      parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>,
                                      retrofit: Retrofit): Converter<*, RequestBody>? {
        return try {
            moshiConverterFactory.requestBodyConverter(type,
                                                       parameterAnnotations,
                                                       methodAnnotations,
                                                       retrofit)
        } catch (e: Exception) {
            gsonConverterFactory.requestBodyConverter(type,
                                                      parameterAnnotations,
                                                      methodAnnotations,
                                                      retrofit)
        }
    }

    override fun stringConverter(type: Type,
                                 annotations: Array<out Annotation>,
                                 retrofit: Retrofit): Converter<*, String>? {
        return try {
            moshiConverterFactory.stringConverter(type, annotations, retrofit)
        } catch (e: Exception) {
            gsonConverterFactory.stringConverter(type, annotations, retrofit)
        }
    }

    companion object {
        @JvmOverloads
        fun create(clazz: KClass<out ITransformer>? = null): HmConverterFactory {
            return HmConverterFactory(clazz)
        }
    }
}
