package com.torbenia.android.extension.interceptor.component

/**
 * 标记需要经过 [IComponentInterceptor] 拦截的页面
 * @param finish 被拦截时是否关闭页面
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentInterceptor(val finish: Boolean = true)
