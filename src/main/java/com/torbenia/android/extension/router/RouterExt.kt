package com.torbenia.android.extension.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.reflect.KClass

// The path is not used here; the provider is looked up by its class only.
fun <T : IProvider> KClass<T>.findProvider(path: String? = null): T? {
    val javaClass = this.java
    return ARouter.getInstance().navigation(javaClass)
}

// The path is not used here; the provider is looked up by its class only.
fun <T : IProvider> KClass<T>.findProviderNotNull(path: String? = null): T {
    val javaClass = this.java
    return ARouter.getInstance().navigation(javaClass)!!
}

inline fun <reified T : IProvider> Class<T>.findProvider(path: String? = null): T? {
    return if (path.isNullOrBlank()) {
        ARouter.getInstance().navigation(this)
    } else {
        ARouter.getInstance().build(path).navigation() as T?
    }
}

inline fun <reified T : IProvider> Class<T>.findProviderNotNull(path: String? = null): T {
    return if (path.isNullOrBlank()) {
        ARouter.getInstance().navigation(this)
    } else {
        ARouter.getInstance().build(path).navigation() as T?
    }!!
}

fun <T : IProvider> Class<T>.findProvider(): T? = ARouter.getInstance().navigation(this)

fun <T : IProvider> KClass<T>.findProvider(): T? {
    val javaClass = this.java
    return ARouter.getInstance().navigation(javaClass)
}

fun <T : IProvider> Class<T>.findProviderNotNull(): T = ARouter.getInstance().navigation(this)!!

fun <T : IProvider> KClass<T>.findProviderNotNull(): T {
    val javaClass = this.java
    return ARouter.getInstance().navigation(javaClass)!!
}
