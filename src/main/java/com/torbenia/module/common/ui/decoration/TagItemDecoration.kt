/*
 * Puts space to the right of every item except the last in the adapter, so a row of tags has gaps
 * only between tags; the space defaults to dp_4.
 */
package com.torbenia.module.common.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R

/**
 * 一行标签之间的间隔（最后一个之后不留）
 */
class TagItemDecoration(private val space: Int = R.dimen.dp_4.dimenRes) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = space
        }
    }
}
