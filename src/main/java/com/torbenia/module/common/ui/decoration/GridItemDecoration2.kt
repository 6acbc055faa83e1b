/*
 * Gives each cell of a RecyclerView grid its spacing and paints that spacing as divider bars.
 * getItemOffsets reserves the gaps around each view. Every item gets offset below it, and
 * first-row items also get offset above. The first column gets paddingStartEnd on its left, the
 * last column gets it on its right, and other columns get offset on their right. onDraw then fills
 * those gaps with rectangles, working from each child's drawn bounds. Both methods need a
 * GridLayoutManager, and onDraw also needs a BaseQuickAdapter; otherwise the casts throw.
 */
package com.torbenia.module.common.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.common.R

/**
 * 带有 padding 的 网格布局 Decoration
 * @param offset 边界宽度
 * @param paddingStartEnd 左右 padding [offset]
 * @param paintColor 画笔颜色
 * @param paintWidth 画笔宽度
 **/
class GridItemDecoration2(
    private val offset: Int = 1.dp,
    private val paddingStartEnd: Int = 24.dp,
    private val paintColor: Int = R.color.gray_f6.colorRes,
    private val paintWidth: Float = 1.dp.toFloat()
) : RecyclerView.ItemDecoration() {

    /**
     * 绘制工具
     **/
    private val paint: Paint by lazy {
        Paint().apply {
            color = paintColor
            // Assigning color also sets the paint's alpha from that color, so this line runs after
            // it and forces the bars fully opaque.
            alpha = 255
            strokeWidth = paintWidth
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * 处理 decoration 宽度
     **/
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 获取 layout manager
        val layoutManager = parent.layoutManager as GridLayoutManager
        // 获取 span 大小
        val spanCount = layoutManager.spanCount
        // 获取当前 position
        val position = parent.getChildLayoutPosition(view)

        // 获取当前所处位置
        val currLinePos = position / spanCount + 1  // 当前网格处于行数（ 1 开始）

        // 第一行处理
        if (currLinePos == 1) {
            // Only the first row gets a top gap, so there is exactly one divider between rows
            // rather than two stacked ones.
            outRect.top = offset
            outRect.bottom = offset
        } else {
            outRect.bottom = offset
        }

        // 左右宽度处理
        val currRowPos = position % spanCount + 1  // 当前网格处于列表（ 1 开始）
        // 第一列
        if (currRowPos == 1) {
            // Row and column come from the position, which assumes every item takes one span; with
            // spanCount 3, position 4 is row 2, column 2, and gets right = offset.
            outRect.left = paddingStartEnd
            outRect.right = offset
        } else {
            // 非第一列
            if (currRowPos == spanCount) {
                // For example, with spanCount 3, position 5 is column 3, so it gets the edge
                // padding instead of a divider on its right.
                outRect.right = paddingStartEnd
            } else {
                outRect.right = offset
            }
        }
    }

    /**
     * 使用 canvas 绘制 decoration
     **/
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as BaseQuickAdapter<*, *>
        val hasLoadMoreView = adapter.loadMoreModule.hasLoadMoreView() // 获取是否有底部设置
        val layoutManager = parent.layoutManager as GridLayoutManager
        val lineSize = layoutManager.spanCount // 总共占几列
        //不绘制最后一个底部加载更多layout
        val end = if (hasLoadMoreView) {
            // The load-more footer is taken to be the last attached child, so it is left out of
            // the loop and gets no divider.
            parent.childCount - 1
        } else {
            parent.childCount
        }
        val startX = parent.left.toFloat() // 起点
        val endX = parent.width.toFloat() // 终点
        // itemCount is used below to find the last row, so it must be the same count that the
        // positions are measured against.
        val itemCount = parent.adapter!!.itemCount  // 总数量
        // 开始绘制
        for (i in 0 until end) {
            val child = parent.getChildAt(i)
            // 获取 topY 和 bottomY
            val topY = child.top.toFloat()
            val bottomY = child.bottom.toFloat()
            val childLeft = child.left.toFloat()
            val childRight = child.right.toFloat()
            // 获取当前所处位置
            val currPos: Int = parent.getChildAdapterPosition(child)
            // 当前处于 第几行 && 第几个
            val currLinePos = currPos / lineSize + 1  // 当前网格处于行数（ 1 开始）
            // 第一行处理
            if (currLinePos == 1) {
                // 上边绘制
                val rect = RectF(startX, topY - offset, endX, topY)
                // The top bar fills the offset that getItemOffsets reserved above first-row items.
                c.drawRect(rect, paint)
                // 底边绘制
                val rect1 = RectF(startX, bottomY, endX, bottomY + offset)
                c.drawRect(rect1, paint)
            } else {
                // 最后一行
                if (currLinePos == (itemCount + lineSize - 1) / lineSize) {
                    // 左右宽度处理
                    val currRowPos = currPos % lineSize + 1  // 当前网格处于列表（ 1 开始）
                    // 第一列
                    if (currRowPos == 1) {
                        // In the last row the bar stays within the cell, widened by
                        // paddingStartEnd into the side padding for the edge columns; with
                        // itemCount 7 and 3 spans, the last row is (7+2)/3 = 3.
                        val rect2 = RectF(
                            childLeft - paddingStartEnd,
                            bottomY,
                            childRight,
                            bottomY + offset
                        )
                        c.drawRect(rect2, paint)
                    } else {
                        // 非第一列
                        if (currRowPos == lineSize) {
                            val rect2 =
                                RectF(childLeft, bottomY, childRight + paddingStartEnd, bottomY + offset)
                            c.drawRect(rect2, paint)
                        } else {
                            val rect2 = RectF(childLeft, bottomY, childRight, bottomY + offset)
                            c.drawRect(rect2, paint)
                        }
                    }
                } else {
                    // 底边绘制
                    val rect2 = RectF(startX, bottomY, endX, bottomY + offset)
                    // Bars for rows before the last run across the whole parent width, so they
                    // also cover the side padding.
                    c.drawRect(rect2, paint)
                }
            }
            // 右边绘制
            if (currPos % lineSize + 1 != lineSize) {
                // The vertical bar runs offset past the cell's bottom, which fills the corner
                // where it meets the bottom bar.
                val rect = RectF(childRight, topY, childRight + offset, bottomY + offset)
                c.drawRect(rect, paint)
            }
        }
    }
}
