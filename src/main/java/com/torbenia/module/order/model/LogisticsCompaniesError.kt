/*
 * Error handler for a logistics companies request. It shows the HTTP exception's message as a
 * toast.
 */
package com.torbenia.module.order.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object LogisticsCompaniesError : (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) {
        toastNull(it.message)
    }
}
