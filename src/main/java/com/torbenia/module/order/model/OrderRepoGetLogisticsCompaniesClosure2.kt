package com.torbenia.module.order.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException

internal object OrderRepoGetLogisticsCompaniesClosure2 : (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) {
        toastNull(it.message)
    }
}
