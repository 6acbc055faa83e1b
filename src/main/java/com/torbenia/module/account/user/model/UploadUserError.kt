/*
 * Upload failure handler that toasts the exception's message, or an empty string when the message
 * is null.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object UploadUserError : (HttpResultException) -> Unit {
    override fun invoke(it: HttpResultException) {
        toast(it.message ?: "")
    }
}
