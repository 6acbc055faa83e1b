/*
 * Stock notification subscription error handler that toasts the exception's possibly null message
 * through toastNull.
 */
package com.torbenia.module.commerce.details.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object NotifyStockSubscribedToastError : (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) = toastNull(it.message)
}
