package com.torbenia.android.extension.interceptor.component

/**
 * 页面拦截器
 */
interface IComponentInterceptor {
    /**
     * @param owner 被 [ComponentInterceptor] 标记的页面
     * @param finish 被拦截时是否关闭页面
     */
    fun intercept(owner: Any, finish: Boolean)
}
