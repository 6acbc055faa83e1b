/*
 * Returns the adapter cached in a view tag, creating, configuring and attaching one only when the
 * tag is empty. One overload takes a ready instance; the other builds one by reflection.
 */
package com.torbenia.android.extension.view

import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.R
import kotlin.reflect.full.createInstance

@JvmOverloads
fun <T : RecyclerView.Adapter<*>> RecyclerView.obtainAdapter(t: T, tag: Int = R.id.view_tag_adapter, block: (T.() -> Unit)? = null): T {
    val adapter = getTag(tag) as T?
    return if (adapter == null) {
        // A cached adapter wins: t is then ignored and block never runs.
        val it = t
        setTag(tag, it)
        // block runs after the tag is set but before setAdapter, so setup happens before
        // attachment.
        block?.invoke(it)
        setAdapter(it)
        return it
    } else adapter
}

@JvmOverloads
inline fun <reified T : RecyclerView.Adapter<*>> RecyclerView.obtainAdapter(vararg constructorParameter: Any?, tag: Int = R.id.view_tag_adapter, noinline block: (T.() -> Unit)? = null): T {
    var adapter: T? = getTag(tag) as T?
    return if (adapter == null) {
        adapter = if (constructorParameter.isNotEmpty()) {
            var instance: T? = null
            // Every constructor is tried with the given arguments; the last one that succeeds is kept.
            T::class.constructors.forEach {
                try {
                    instance = it.call(*constructorParameter)
                } catch (e: Exception) {

                }
            }
            // Null when no constructor accepted the arguments.
            instance
        } else
            T::class.createInstance()
        // createInstance throws unless T has a constructor with no required parameters.
        if (adapter == null) adapter = T::class.createInstance()

        val it = adapter

        setTag(tag, it)
        block?.invoke(it)
        setAdapter(it)
        it
    } else adapter
}
