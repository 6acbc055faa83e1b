/*
 * Computes grid spacing for the run of RecommendContent items in a list that block supplies on
 * demand, shifting adapter positions by headerCount. An item's index relative to the first
 * RecommendContent gives its row and column. Rows other than the last get bottom spacing, and the
 * outer columns get wider outside margins than the inner edges. Only GridLayoutManager parents and
 * in-range positions are handled, and other items keep their default offsets.
 */
package com.torbenia.module.common.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.track.bean.recommend.RecommendContent

class RecommendItemDecoration(
    private val headerCount: Int = 0,
    private val footerCount: Int = 0,
    val block: () -> List<Any>
) : RecyclerView.ItemDecoration() {
    /**
     * Falls back to 0 when no RecommendContent exists, and block is read again on every call.
     */
    private fun getRecommendStartPos() = block().indexOfFirstOrNull { it is RecommendContent } ?: 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // 获取当前 position
            val position = parent.getChildAdapterPosition(view) - headerCount
            if (position >= 0 && position < block().size) {
                if (block()[position] is RecommendContent) {
                    // 相对于推荐内容起点的位置
                    val recommendPos = position - getRecommendStartPos()
                    //除之后的 当前处于 第几行
                    val currLinePos = recommendPos / spanCount + 1  // 当前网格处于行数（ 1 开始）
                    //除之后的 总共有几行
                    val maxLinePos = (adapter.itemCount - headerCount - footerCount - getRecommendStartPos() - 1) / spanCount + 1
                    // The row count assumes every item from the start index up to the footers is
                    // recommended. For example, 5 such items with spanCount 2 give 4/2+1 = 3 rows,
                    // so index 4, which sits in row 3, gets no bottom gap.
                    if (currLinePos != maxLinePos){
                        outRect.bottom = R.dimen.dp_15.dimenRes
                    }
                    // 左右宽度处理
                    val currRowPos = recommendPos % spanCount + 1  // 当前网格处于列表（ 1 开始）
                    // 第一列
                    if (currRowPos == 1) {
                        // The first column is checked before the last one, so with spanCount 1
                        // every item takes the first-column margins.
                        outRect.left = R.dimen.dp_24.dimenRes
                        outRect.right = R.dimen.dp_7.dimenRes
                    } else {
                        // 非第一列
                        if (currRowPos == spanCount) {
                            outRect.left = R.dimen.dp_7.dimenRes
                            outRect.right = R.dimen.dp_24.dimenRes
                        } else {
                            outRect.left = R.dimen.dp_7.dimenRes
                            outRect.right = R.dimen.dp_7.dimenRes
                        }
                    }
                }
            }


        }
    }
}
