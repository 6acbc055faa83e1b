/*
 * Gives each AfterSalesAttrsBean row side insets of dp_24. Only the first row of a run of such
 * rows also gets a dp_16 top gap.
 */
package com.torbenia.module.order.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAttrsBean

/**
 * 售后详情的属性行 (售后单号、申请时间、原因...): 左右留白, 与前面的商品之间留出间距
 */
class AfterSalesAttrsBeanDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val data = (parent.adapter as? BaseBinderAdapter)?.data ?: return
        val position = parent.getChildAdapterPosition(view)
        if (data.getOrNull(position) !is AfterSalesAttrsBean) return
        outRect.left = R.dimen.dp_24.dimenRes
        outRect.right = R.dimen.dp_24.dimenRes
        // For data [goods, attrs, attrs], position 1 gets the gap and position 2 does not. An
        // attrs row at position 0 also gets it, since index -1 yields null.
        if (data.getOrNull(position - 1) !is AfterSalesAttrsBean) {
            outRect.top = R.dimen.dp_16.dimenRes
        }
    }
}
