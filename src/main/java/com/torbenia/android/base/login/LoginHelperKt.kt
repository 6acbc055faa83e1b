/*
 * Checks whether the receiver's class carries LoginNeed or LoginNeedInherited and, if so, passes
 * the receiver and a finish flag to a login interceptor. A non-interface value class in the
 * annotation is instantiated and replaces LoginHelper.loginNeedInterceptor, while an interface
 * value keeps the global one. An annotated class with no interceptor at all raises
 * LoginNeedException.
 */
@file:JvmName("LoginHelperKt")

package com.torbenia.android.base.login

import kotlin.reflect.KClass

fun Any.checkLoginNeed() {

    val clz = javaClass
    val isAnno = clz.isAnnotationPresent(LoginNeed::class.java)

    val isAnnoInherited = clz.isAnnotationPresent(LoginNeedInherited::class.java)

    var loginNeedInterceptor: ILoginNeedInterceptor? = LoginHelper.loginNeedInterceptor

    var intercept: KClass<out ILoginNeedInterceptor>? = null

    var finish = true

    // LoginNeed wins when both annotations are present.
    if (isAnno) {
        val loginNeed = clz.getAnnotation(LoginNeed::class.java)

        // An interface cannot be instantiated, so it selects the global interceptor.
        if (loginNeed?.value?.java != null && loginNeed.value.java.isInterface) {
            intercept = null
            finish = loginNeed.finish
        } else {
            intercept = loginNeed?.value
            finish = loginNeed?.finish ?: true
        }

    } else if (isAnnoInherited) {
        val loginNeedInherited = clz.getAnnotation(LoginNeedInherited::class.java)

        if (loginNeedInherited?.value?.java != null && loginNeedInherited.value.java.isInterface) {
            intercept = null
            finish = loginNeedInherited.finish
        } else {
            intercept = loginNeedInherited?.value
            finish = loginNeedInherited?.finish ?: true
        }
    }


    if (intercept != null) {
        // This needs a no-argument constructor, and a new instance is made on every call.
        loginNeedInterceptor = intercept.java.newInstance() as ILoginNeedInterceptor
    }

    // Unannotated classes return without any check.
    if (isAnno || isAnnoInherited) {
        if (loginNeedInterceptor == null) {
            throw LoginNeedException("请初始化ILoginNeedInterceptor")
        } else {
            loginNeedInterceptor.intercept(this, finish)
        }
    }
}
