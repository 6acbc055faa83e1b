package com.torbenia.android.harmayhttp.ext

import com.torbenia.android.harmayhttp.exception.HttpResultException

/**
 * Rethrows the received failure.
 */
object ResultExtHttpToNotNullClosure2: (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) {
        throw it
    }

}
