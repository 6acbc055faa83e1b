/*
 * Gson helpers built on two shared, lazily created Gson instances, one of which also writes null
 * fields. Serialization picks between them. Parsing uses the plain instance, with an optional
 * lenient reader. toTarget converts an object to another type by serializing it and parsing the
 * result.
 */
package com.torbenia.android.extension.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import java.io.StringReader

/**
 * Created on first use and shared by every call in this file.
 */
private val gson: Gson by lazy { Gson() }

private val gsonSerializeNulls: Gson by lazy { GsonBuilder().serializeNulls().create() }

/**
 * 对象转 json
 * @param serializeNulls 是否输出值为 null 的字段
 */
fun toJson(src: Any?, clazz: Class<*>, serializeNulls: Boolean = false): String =
    (if (serializeNulls) gsonSerializeNulls else gson).toJson(src, clazz)

@JvmName("toJsonExt")
fun <T> T.toJson(clazz: Class<T>, serializeNulls: Boolean = false): String = toJson(this, clazz, serializeNulls)

/**
 * json 转对象
 * @param lenient 是否宽松解析
 */
fun <T> fromJson(json: String, clazz: Class<T>, lenient: Boolean = false): T? =
    if (lenient) gson.fromJson(JsonReader(StringReader(json)).apply { isLenient = true }, clazz)
    else gson.fromJson(json, clazz)

@JvmName("fromJsonExt")
fun <T> String.fromJson(clazz: Class<T>, lenient: Boolean = false): T? = fromJson(this, clazz, lenient)

/**
 * T::class.java drops type arguments, so List<Foo> is parsed with List as the target and Gson's
 * default element types.
 */
inline fun <reified T> String.fromJson(lenient: Boolean = false): T? = fromJson(this, T::class.java, lenient)

/**
 * 经 json 将对象转为另一类型，失败时为 null
 */
fun <T> toTarget(
    src: Any?,
    srcClass: Class<*>,
    targetClass: Class<T>,
    lenient: Boolean = false,
    serializeNulls: Boolean = false
): T? = try {
    // Any Exception from either step, such as bad JSON or a type mismatch, is caught here and
    // becomes null.
    fromJson(toJson(src, srcClass, serializeNulls), targetClass, lenient)
} catch (e: Exception) {
    null
}

/**
 * The result is cast to T unchecked, so a failed conversion hands null back typed as T.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("toTargetExt")
fun <T> Any?.toTarget(
    srcClass: Class<*>,
    targetClass: Class<T>,
    lenient: Boolean = false,
    serializeNulls: Boolean = false
): T = toTarget(this, srcClass, targetClass, lenient, serializeNulls) as T
