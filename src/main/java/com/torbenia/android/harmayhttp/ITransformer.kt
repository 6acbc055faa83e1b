/*
 * Defines a contract that turns one input stream into another, possibly null.
 */
package com.torbenia.android.harmayhttp

import java.io.InputStream

interface ITransformer {

    /**
     * Callers must handle any thrown Exception and a null result.
     */
    @Throws(Exception::class)
    fun transform(original: InputStream): InputStream?

}
