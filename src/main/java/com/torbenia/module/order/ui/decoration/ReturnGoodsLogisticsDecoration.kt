/*
 * Separates the AfterSalesAttrsBean input rows of a BaseBinderAdapter list. getItemOffsets adds a
 * dp_10 gap above the first row of each run and reserves dp_1 below every such row. onDraw paints
 * a rectangle of that same height into the reserved space, inset dp_24 from each side inside the
 * list's padding.
 */
package com.torbenia.module.order.ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAttrsBean

/**
 * 填写退货物流: 物流公司、单号、手机号输入行之间的分隔线, 与前面的商品之间留出间距
 */
class ReturnGoodsLogisticsDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#F6F6F6") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val data = (parent.adapter as? BaseBinderAdapter)?.data ?: return
        val position = parent.getChildAdapterPosition(view)
        if (data.getOrNull(position) !is AfterSalesAttrsBean) return
        if (data.getOrNull(position - 1) !is AfterSalesAttrsBean) {
            outRect.top = R.dimen.dp_10.dimenRes
        }
        // Must match the height drawn in onDraw, or the line overlaps the next row or leaves part
        // of the space unpainted.
        outRect.bottom = R.dimen.dp_1.dimenRes
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val data = (parent.adapter as? BaseBinderAdapter)?.data ?: return
        val left = parent.paddingLeft + R.dimen.dp_24.dimenRes.toFloat()
        val right = parent.width - parent.paddingRight - R.dimen.dp_24.dimenRes.toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (data.getOrNull(parent.getChildAdapterPosition(child)) !is AfterSalesAttrsBean) continue
            // child.bottom is where the reserved dp_1 space starts, so the rectangle sits under
            // the row instead of on it.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + R.dimen.dp_1.dimenRes, paint)
        }
    }
}
