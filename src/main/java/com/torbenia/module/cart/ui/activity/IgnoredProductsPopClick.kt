/*
 * Click handler that does nothing with the view it receives.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View

internal object IgnoredProductsPopClick : Function1<View, Unit> {
    override fun invoke(it: View) = Unit
}
