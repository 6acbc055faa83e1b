/*
 * Outside-tap handler for the price details popup. It hides the detail panel of the held view with
 * the bottom animation, then dismisses the fragment's popup window.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

import com.torbenia.module.cart.R
import com.torbenia.module.common.extenstion.hideBottomAnimation
import java.util.concurrent.atomic.AtomicReference

internal class PricePopOutsideClick(
    private val view: AtomicReference<View?>,
    private val fragment: CartTabFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Throws if the reference is empty or the view lacks detailParentRl.
        view.get()!!.findViewById<View>(R.id.detailParentRl)!!.hideBottomAnimation {
            fragment.popupWindow?.dismiss()
        }
    }
}
