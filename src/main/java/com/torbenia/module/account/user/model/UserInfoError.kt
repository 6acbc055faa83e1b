/*
 * User-info failure handler that stays silent for HTTP 401 and coroutine cancellation and
 * otherwise toasts the message.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import retrofit2.HttpException
import java.util.concurrent.CancellationException

internal object UserInfoError : (HttpResultException) -> Unit {
    override fun invoke(it: HttpResultException) {
        when (it.cause) {
            is HttpException -> {
                // A wrapped HTTP 401 returns here; other HTTP codes fall through to the check
                // below.
                if ((it.cause as HttpException).code() == 401) return
            }
            is CancellationException -> {
                // 取消协程
                return
            }
        }
        // Also stays silent when the exception's own code is 401; toastNull receives a message
        // that may be null.
        if (it.code != 401) toastNull(it.message)
    }
}
