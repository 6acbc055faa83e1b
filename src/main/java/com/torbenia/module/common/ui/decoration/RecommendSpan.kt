/*
 * Pairs with the recommend decoration: RecommendContent entries occupy one grid cell, while every
 * other entry in block's list spans the full row as a title.
 */
package com.torbenia.module.common.ui.decoration

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.torbenia.module.track.bean.recommend.RecommendContent

class RecommendSpan(val block: () -> List<Any>) : GridSpanSizeLookup{
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        return if (block()[position] is RecommendContent) {// 内容推荐
            1
        } else { // 标题部分
            gridLayoutManager.spanCount
        }
    }
}
