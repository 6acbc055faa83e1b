package com.torbenia.android.viewprovider.annotation

/**
 * 页面不使用 ViewProvider，直接加载自身布局
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreViewProvider
