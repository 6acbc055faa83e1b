/*
 * Draws a line between each pair of adjacent progress rows of an OrderAfterSalesStatusAdapter. It
 * runs from the right edge of one row's view to the left edge of the next row's, at the first
 * view's vertical middle. Its color depends on whether the next step is selected.
 */
package com.torbenia.module.order.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.order.R
import com.torbenia.module.order.ui.adapter.OrderAfterSalesStatusAdapter

/**
 * 售后进度: 连接相邻两个进度圆点的线, 已到达的进度为黑色, 未到达的为灰色
 */
class OrderAfterSalesStatusItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = R.dimen.dp_1.dimenRes.toFloat()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter as? OrderAfterSalesStatusAdapter ?: return
        // Pairs laid-out children in child order, so only on-screen neighbours are joined; with
        // one or no child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val current = parent.getChildAt(i)
            val next = parent.getChildAt(i + 1)
            val nextPosition = parent.getChildAdapterPosition(next)
            val nextData = adapter.data.getOrNull(nextPosition) ?: continue
            val from = current.findViewById<View>(R.id.view) ?: continue
            val to = next.findViewById<View>(R.id.view) ?: continue
            // The next step decides the color: for steps A, B, C with only B selected, A to B is
            // black and B to C is gray.
            paint.color = if (nextData.selected) R.color.black.colorRes else R.color.gray_c4.colorRes
            val y = current.top + from.top + from.height / 2f
            c.drawLine(
                (current.left + from.right).toFloat() + current.translationX,
                y,
                (next.left + to.left).toFloat() + next.translationX,
                y,
                paint
            )
        }
    }
}
