/*
 * Adds dp_8 of left offset to every item except the first, so gaps appear only between items;
 * views with no adapter position (-1) also get none.
 */
package com.torbenia.module.account.user.ui.adapter.vip

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.account.user.R

/**
 * 会员卡权益图标间隔
 */
class UserVipDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = R.dimen.dp_8.dimenRes
        }
    }
}
