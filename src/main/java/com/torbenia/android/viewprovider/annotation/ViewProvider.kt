package com.torbenia.android.viewprovider.annotation

import kotlin.reflect.KClass

/**
 * 指定页面使用的 ViewProvider
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewProvider(val value: KClass<out com.torbenia.android.viewprovider.ViewProvider>)
