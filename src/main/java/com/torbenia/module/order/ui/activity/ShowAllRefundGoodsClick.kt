/*
 * Click handler that expands the refund goods list to every item the activity holds and then hides
 * the more button.
 */
package com.torbenia.module.order.ui.activity

import android.view.View
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.order.databinding.ActivityRefundApplyLayoutBinding
import com.torbenia.module.order.ui.adapter.details.RefundDetailsAdapter

internal class ShowAllRefundGoodsClick(
    private val binding: ActivityRefundApplyLayoutBinding,
    private val activity: RefundApplicationActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // With no adapter set the click does nothing, and an adapter of another type throws
        // ClassCastException.
        val adapter =
            (binding.recycleView.adapter ?: return) as RefundDetailsAdapter
        adapter.data.clear()
        adapter.data.addAll(activity.mListData)
        binding.moreTv.letGone()
        // The whole list is redrawn because its contents were replaced wholesale.
        adapter.notifyDataSetChanged()
    }
}
