/*
 * Declares a single callback that takes any owner object and a finish flag.
 */
package com.torbenia.android.base.login

interface ILoginNeedInterceptor {

    fun intercept(owner: Any, finish: Boolean)
}
