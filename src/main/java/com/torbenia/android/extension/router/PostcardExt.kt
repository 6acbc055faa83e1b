/*
 * Puts pairs into a Postcard's extras, starting from its existing Bundle or a new one.
 */
package com.torbenia.android.extension.router

import android.os.Bundle

import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.context.put

fun Postcard.put(vararg params: Pair<String, Any>) {
    val bundle = this.extras ?: Bundle()
    this.with(bundle.put(*params))
}
