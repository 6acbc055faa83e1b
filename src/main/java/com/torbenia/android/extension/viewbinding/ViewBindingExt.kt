/*
 * Creates ViewBinding instances by reflection. Generated binding classes expose static inflate and
 * bind methods, which are invoked here with a null receiver. The lazy delegates get the binding
 * class from findSuperclass and either inflate a new layout or bind to views that already exist.
 */
package com.torbenia.android.extension.viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.other.findSuperclass

/**
 * ViewBinding 的创建方式
 */
enum class Type {
    /** 调用 inflate 创建 */
    INFLATE,

    /** 调用 bind 绑定已有的 View */
    BIND
}

/**
 * 调用 ViewBinding 类的静态 inflate(LayoutInflater, ViewGroup, boolean)
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Class<VB>.inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, attachToParent) as VB

/**
 * 调用 ViewBinding 类的静态 bind(View)
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Class<VB>.bindBinding(view: View): VB = getMethod("bind", View::class.java).invoke(null, view) as VB

/**
 * 按父类泛型参数中的 ViewBinding 类型懒加载 ViewBinding
 */
fun <VB : ViewBinding> Activity.viewBindingByClassGenerics(type: Type = Type.INFLATE): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    // Runs on first access. LazyThreadSafetyMode.NONE means that first access must come from a
    // single thread.
    val clazz = findSuperclass<VB>(ViewBinding::class.java)
    when (type) {
        // The binding is inflated with no parent and not attached, so its root still has to be set
        // as the content.
        Type.INFLATE -> clazz.inflateBinding(layoutInflater, null, false)
        // BIND uses the first child of android.R.id.content, so setContentView must have run
        // before first access; otherwise getChildAt gives null.
        Type.BIND -> clazz.bindBinding(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }
}

fun <VB : ViewBinding> Fragment.viewBindingByClassGenerics(type: Type = Type.INFLATE): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    val clazz = findSuperclass<VB>(ViewBinding::class.java)
    when (type) {
        Type.INFLATE -> clazz.inflateBinding(layoutInflater, null, false)
        // requireView throws if the fragment has no view yet, for example before onCreateView
        // returns one.
        Type.BIND -> clazz.bindBinding(requireView())
    }
}
