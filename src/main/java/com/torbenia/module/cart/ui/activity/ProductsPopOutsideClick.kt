/*
 * Outside click that dismisses the popup held in the reference; throws NullPointerException if
 * none is stored.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View
import android.widget.PopupWindow
import java.util.concurrent.atomic.AtomicReference

internal class ProductsPopOutsideClick(private val popupWindow: AtomicReference<PopupWindow?>) : Function1<View, Unit> {
    override fun invoke(it: View) {
        popupWindow.get()!!.dismiss()
    }
}
