/*
 * Click handler that ignores the clicked view and does nothing.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

internal object IgnoredPayPopClick : (View) -> Unit {
    override fun invoke(p1: View) {
        //no op
    }
}
