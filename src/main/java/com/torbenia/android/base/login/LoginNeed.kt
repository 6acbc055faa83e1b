package com.torbenia.android.base.login

import kotlin.reflect.KClass

/**
 * 需要登录的页面；[value] 为接口本身时使用 [LoginHelper.loginNeedInterceptor]
 * @param finish 被拦截时是否关闭页面
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginNeed(
    val value: KClass<out ILoginNeedInterceptor> = ILoginNeedInterceptor::class,
    val finish: Boolean = true
)

/**
 * 同 [LoginNeed]，可被子类继承
 */
@java.lang.annotation.Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginNeedInherited(
    val value: KClass<out ILoginNeedInterceptor> = ILoginNeedInterceptor::class,
    val finish: Boolean = true
)
