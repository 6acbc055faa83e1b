/*
 * Send-code failure handler that ignores its message and does nothing.
 */
package com.torbenia.module.account.login.viewmodel

internal object IgnoredSendCodeError : (String) -> Unit {

    override fun invoke(value: String) {}
}
