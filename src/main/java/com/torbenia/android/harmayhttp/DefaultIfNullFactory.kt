/*
 * Wraps whichever adapter Moshi would otherwise pick for a type. When reading a JSON object,
 * fields whose value is null are dropped and the rest are copied into a buffer, which the wrapped
 * adapter then parses, so it sees those fields as absent. Anything that is not an object, and all
 * writing, goes straight through.
 */
package com.torbenia.android.harmayhttp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okio.Buffer

/**
 * json 对象中值为 null 的字段按缺省处理，使用 Kotlin 构造参数的默认值
 */
class DefaultIfNullFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*> {
        // nextAdapter skips this factory, so the delegate never loops back here.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {

            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) return delegate.fromJson(reader)
                // 逐字段原样复制（数字不经 double 转换），跳过值为 null 的字段
                val buffer = Buffer()
                JsonWriter.of(buffer).use { writer ->
                    reader.beginObject()
                    writer.beginObject()
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        // Example: {"a":1,"b":null} reaches the delegate as {"a":1}.
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                        else reader.nextSource().use { writer.name(name).value(it) }
                    }
                    reader.endObject()
                    writer.endObject()
                }
                return delegate.fromJson(buffer)
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)

        }
    }

}
