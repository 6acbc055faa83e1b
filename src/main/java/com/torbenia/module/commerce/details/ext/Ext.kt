/*
 * Holds UI helpers for the product details screen: a confirmation dialog that routes to a target
 * page, and a spacing decoration for product card lists that adapts to the grid's span count.
 */
package com.torbenia.module.commerce.details.ext

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.commerce.details.R

import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.ext.showCommonDialog
import com.torbenia.module.common.router.manager.RouterManager

/**
 * A blank target shows a toast instead of the dialog. On confirm, the dialog is dismissed before
 * jumping, and dismissAllowingStateLoss avoids the exception thrown after the host state is saved.
 */
fun FragmentManager.showPdpTargetDialog(target: String) {
    if (target.isNotBlank()) {
        showCommonDialog("即将打开【示例商店】小程序", cancelListener = { fragment, _ ->
            fragment.dismissAllowingStateLoss()
        }, confirmListener = { fragment, _ ->
            fragment.dismissAllowingStateLoss()
            RouterManager.jumpToPage(target)
        })
    } else {
        toast("缺少跳转链接")
    }
}

/**
 * 商品详情内两列商品卡片（品牌推荐、组合购）的间距：整体左右留 24dp，卡片之间 16dp
 */
fun RecyclerView.pdpDecoration() {
    // Returns early if any decoration is already attached, even an unrelated one, so repeated
    // calls don't stack offsets.
    if (itemDecorationCount > 0) return
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // A view being removed reports a negative position and gets no offsets.
            if (position < 0) return
            // Layout managers that aren't grids count as one column.
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            outRect.bottom = R.dimen.dp_16.dimenRes
            // With 2 spans, position 0 gets 24 left and 8 right, and position 1 gets 8 left and 24
            // right, so adjacent cards are 16 apart. With 1 span, both cases equal 0, so the first
            // branch gives 24 on each side.
            when (position % spanCount) {
                0 -> {
                    outRect.left = R.dimen.dp_24.dimenRes
                    outRect.right = if (spanCount > 1) R.dimen.dp_8.dimenRes else R.dimen.dp_24.dimenRes
                }
                spanCount - 1 -> {
                    outRect.left = R.dimen.dp_8.dimenRes
                    outRect.right = R.dimen.dp_24.dimenRes
                }
                else -> {
                    outRect.left = R.dimen.dp_8.dimenRes
                    outRect.right = R.dimen.dp_8.dimenRes
                }
            }
        }
    })
}
