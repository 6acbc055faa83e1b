/*
 * Click handler that returns Unit without touching the view, so clicks have no effect.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

internal object IgnoredPricePopClick : (View) -> Unit {

    override fun invoke(p1: View) = Unit
}
