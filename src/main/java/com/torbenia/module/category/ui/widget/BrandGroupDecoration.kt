/*
 * Draws a sticky header over the top of a brand list: a white bar showing the uppercase first
 * letter of the first visible brand, pushed upward as that item scrolls away. It draws only when
 * the adapter is a BrandsAdapter, and it expects a LinearLayoutManager.
 */
package com.torbenia.module.category.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.dp.sp
import com.torbenia.module.category.ui.adapter.BrandsAdapter

class BrandGroupDecoration : RecyclerView.ItemDecoration() {

    private val mTitleHeight: Int = 55.dp

    private val mPaint = Paint().also {
        it.isAntiAlias = true
        it.color = Color.WHITE
    }

    private val mTextPaint = Paint().also { paint ->
        paint.textSize = 20.sp.toFloat()
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.isFakeBoldText = true
    }

    private val textRect: Rect = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        if (adapter !is BrandsAdapter) return
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        // Skips drawing when nothing is visible or the first visible item is the adapter's last.
        if (firstVisibleItemPosition <= -1 || firstVisibleItemPosition >= parent.adapter!!.itemCount - 1) return
        val vh = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition)!!
        val itemView = vh.itemView
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var top = parent.paddingTop
        var bottom = top + mTitleHeight
        // Once the item's bottom rises above the title height, the bar ends at the item's bottom;
        // both branches give itemView.bottom minus mTitleHeight. For example, with a title of 55
        // px and an item 80 tall at top -40, top becomes -15 and bottom 40.
        if (itemView.bottom < mTitleHeight) {
            if (mTitleHeight <= itemView.height) {
                top = itemView.top + (itemView.height - mTitleHeight)
            } else {
                top = itemView.top - (mTitleHeight - itemView.height)
            }
            bottom = itemView.bottom
        }
        c.drawRect(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            mPaint
        )
        // A null firstLetter gives an empty label.
        val text = adapter.getItem(firstVisibleItemPosition).firstLetter?.uppercase() ?: ""
        mTextPaint.getTextBounds(text, 0, text.length, textRect)
        // The baseline centres the text's bounds vertically in the bar, and x follows the item's
        // left padding.
        c.drawText(
            text,
            (left + itemView.paddingLeft).toFloat(),
            (top + (mTitleHeight - textRect.height()) / 2 + textRect.height()).toFloat(),
            mTextPaint
        )
    }
}
