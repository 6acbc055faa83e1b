package com.torbenia.module.common.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Dividers of a grid: [horSize] between columns, [verSize] between rows, painted in [color];
 * [showFirstDivider] / [showLastDivider] add one above the first row / below the last row.
 */
class GridItemDecoration private constructor(
    private val horSize: Int,
    private val verSize: Int,
    private val showFirstDivider: Boolean,
    private val showLastDivider: Boolean,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color; style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        // each column gives up the same width, so the cells stay equal
        outRect.left = column * horSize / spanCount
        outRect.right = horSize - (column + 1) * horSize / spanCount
        val firstRow = position < spanCount
        val lastRow = position / spanCount == (count - 1) / spanCount
        outRect.top = if (firstRow && showFirstDivider) verSize else 0
        outRect.bottom = if (!lastRow || showLastDivider) verSize else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val l = lm.getDecoratedLeft(child).toFloat()
            val t = lm.getDecoratedTop(child).toFloat()
            val r = lm.getDecoratedRight(child).toFloat()
            val b = lm.getDecoratedBottom(child).toFloat()
            c.drawRect(l, t, r, child.top.toFloat(), paint)
            c.drawRect(l, child.bottom.toFloat(), r, b, paint)
            c.drawRect(l, child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), r, child.bottom.toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        private var horSize = 0
        private var verSize = 0
        private var showFirstDivider = false
        private var showLastDivider = false
        private var color = 0

        fun size(size: Int) = apply { horSize = size; verSize = size }

        fun horSize(size: Int) = apply { horSize = size }

        fun verSize(size: Int) = apply { verSize = size }

        fun color(@ColorRes color: Int) = apply { this.color = ContextCompat.getColor(context, color) }

        fun showFirstDivider(show: Boolean) = apply { showFirstDivider = show }

        fun showLastDivider(show: Boolean) = apply { showLastDivider = show }

        fun build() = GridItemDecoration(horSize, verSize, showFirstDivider, showLastDivider, color)
    }
}
