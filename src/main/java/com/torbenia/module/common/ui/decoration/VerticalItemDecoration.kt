/*
 * Draws a flat horizontal divider below each qualifying item of a vertical RecyclerView.
 * getItemOffsets reserves lineHeight pixels under the item, and onDraw paints a rectangle into
 * exactly that gap, so both rely on checkPosition to pick the same items. Horizontal padding
 * always narrows the drawn line, and it narrows the item offsets only when paddingViewEnabled is
 * set.
 */
package com.torbenia.module.common.ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R

class VerticalItemDecoration(
    val color: Int = Color.parseColor("#F6F6F6"),
    val lineHeight: Int = R.dimen.dp_1.dimenRes,
    val paddingLeft: Int = 0,
    val paddingRight: Int = 0,
    val startPosition: Int = 0,
    val endPosition: Int = 1,
    val alpha: Float = 1f,
    val paddingViewEnabled: Boolean = false,
    val drawConditions: (Int, Int) -> Boolean = { position, itemCount -> true },
) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint()

    init {
        mPaint.color = color
        // Alpha is set after the color because assigning the color also replaces the alpha. For
        // example, alpha 0.5 gives (255*0.5).toInt() = 127.
        mPaint.alpha = (255 * alpha).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (checkPosition(position, count)) lineHeight else 0
        if (paddingViewEnabled) {
            outRect.left = paddingLeft
            outRect.right = paddingRight
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)
        val count = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount

        val left = parent.paddingLeft.toFloat() + paddingLeft
        val right = parent.width.toFloat() - parent.paddingRight - paddingRight
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // The rectangle spans from the child's bottom edge down by lineHeight, the space
            // reserved in getItemOffsets.
            val top = child.bottom.toFloat()
            val bottom = child.bottom.toFloat() + lineHeight
            if (checkPosition(position, count)) {
                c.drawRect(left, top, right, bottom, mPaint)
            }
        }
    }

    private fun checkPosition(position: Int, count: Int): Boolean {
        // With the defaults over 10 items, positions 0 to 8 qualify and the last one (9) gets no
        // divider. drawConditions can veto further positions.
        return position >= startPosition && position < count - endPosition
                && drawConditions(position, count)
    }

}
