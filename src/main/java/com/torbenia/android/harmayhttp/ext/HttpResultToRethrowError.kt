/*
 * Failure handler for places taking (HttpResultException) -> Unit; it handles nothing, so the
 * exception reaches whoever invoked the handler.
 */
package com.torbenia.android.harmayhttp.ext

import com.torbenia.android.harmayhttp.exception.HttpResultException

/**
 * Rethrows the received failure.
 */
object HttpResultToRethrowError: (HttpResultException) -> Unit {

    override fun invoke(it: HttpResultException) {
        throw it
    }

}
