/*
 * Close click for the products popup: it runs hideBottomAnimation on the detail panel and
 * dismisses the popup from that call's block.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View
import android.widget.PopupWindow
import com.torbenia.module.common.extenstion.hideBottomAnimation
import com.torbenia.module.cart.R
import java.util.concurrent.atomic.AtomicReference

internal class ProductsPopCloseClick(private val rootView: AtomicReference<View?>,
                                     private val popupWindow: AtomicReference<PopupWindow?>
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Both references must already hold values; a null root view, a missing detailParentRl or
        // a null popup throws NullPointerException.
        val parentRl = rootView.get()!!.findViewById<View>(R.id.detailParentRl)!!
        parentRl.hideBottomAnimation {
            popupWindow.get()!!.dismiss()
        }
    }
}
