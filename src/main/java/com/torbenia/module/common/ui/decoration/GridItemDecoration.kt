/*
 * Spaces the cells of a GridLayoutManager list, with horSize between columns and verSize below
 * each row, plus optional gaps above the first row and below the last, and paints those gaps in
 * the configured color. The Builder collects the sizes and resolves the color resource to a color
 * int; build passes them all to the private constructor. getItemOffsets splits the column gaps so
 * every cell gives up the same width, and onDraw fills each child's decorated area outside the
 * child.
 */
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
 * 网格布局的间隔：列间 [horSize]、行间 [verSize]，首行之上/末行之下的间隔可选，间隔以 [color] 填充
 *
 * GridItemDecoration.Builder(context).horSize(..).verSize(..).color(R.color.x).showFirstDivider(..).build()
 */
class GridItemDecoration private constructor(
    private val horSize: Int,
    private val verSize: Int,
    private val color: Int,
    private val showFirstDivider: Boolean,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    class Builder(private val context: Context) {
        private var horSize = 0
        private var verSize = 0
        private var color = 0
        private var showFirstDivider = false
        private var showLastDivider = false

        /** 行间与列间的间隔 */
        fun size(size: Int) = apply { horSize = size; verSize = size }

        /** 列间的间隔 */
        fun horSize(size: Int) = apply { horSize = size }

        /** 行间的间隔 */
        fun verSize(size: Int) = apply { verSize = size }

        fun color(@ColorRes colorRes: Int) = apply { color = ContextCompat.getColor(context, colorRes) }

        /** 首行之上是否留间隔 */
        fun showFirstDivider(show: Boolean) = apply { showFirstDivider = show }

        /** 末行之下是否留间隔 */
        fun showLastDivider(show: Boolean) = apply { showLastDivider = show }

        fun build() = GridItemDecoration(horSize, verSize, color, showFirstDivider, showLastDivider)
    }

    /**
     * The default color 0 is fully transparent, so without a call to color() onDraw skips drawing.
     */
    private val paint = Paint().apply { color = this@GridItemDecoration.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Outside a GridLayoutManager, no offsets are set.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val column = lookup.getSpanIndex(position, spanCount)
        val row = lookup.getSpanGroupIndex(position, spanCount)
        // The last row is taken from the last adapter position, so the bottom gap is dropped only
        // for cells in that row, unless showLastDivider is set.
        val lastRow = lookup.getSpanGroupIndex(state.itemCount - 1, spanCount)
        // equal cells: each column gives up the same width to the gaps
        outRect.left = column * horSize / spanCount
        // Example: with spanCount 3 and horSize 30, left and right come out as 0 and 20, then 10
        // and 10, then 20 and 0, so each cell loses 20 and each gap between neighbours adds up to
        // 30.
        outRect.right = horSize - (column + 1) * horSize / spanCount
        outRect.top = if (row == 0 && showFirstDivider) verSize else 0
        outRect.bottom = if (row < lastRow || showLastDivider) verSize else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The four rectangles cover the strips above, below, left and right of the child
            // within its decorated bounds, so only the gaps are painted.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), child.top.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), child.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), bounds.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
