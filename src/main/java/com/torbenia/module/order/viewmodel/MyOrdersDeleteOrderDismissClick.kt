/*
 * Cancel handler of the my-orders delete dialog: it only closes the stored dialog, allowing state
 * loss, and ignores both arguments.
 */
package com.torbenia.module.order.viewmodel

import androidx.fragment.app.DialogFragment
import com.torbenia.module.common.ui.dailog.CommonDialogFragment

internal class MyOrdersDeleteOrderDismissClick(
    private val fragment: CommonDialogFragment,
) : (DialogFragment, Any?) -> Unit {

    override fun invoke(p1: DialogFragment, p2: Any?) {
        fragment.dismissAllowingStateLoss()
    }
}
