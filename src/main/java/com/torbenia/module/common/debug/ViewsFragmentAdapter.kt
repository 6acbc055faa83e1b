/*
 * Tree adapter for the fragment debug list. It registers one row provider per depth and maps each
 * node class to a level constant so the matching provider draws it.
 */
package com.torbenia.module.common.debug

import com.chad.library.adapter.base.entity.node.BaseNode
import com.torbenia.android.base.ui.adapter.BaseNodeAdapter

class ViewsFragmentAdapter : BaseNodeAdapter() {

    companion object {
        /**
         * Level 0 holds the activity's own fragments, and each step down is one
         * childFragmentManager deeper.
         */
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
        const val TYPE_LEVEL_3 = 3
    }

    init {
        addNodeProvider(OneNodeProvider())
        addNodeProvider(TwoNodeProvider())
        addNodeProvider(ThreeNodeProvider())
        addNodeProvider(FourNodeProvider())
    }

    /**
     * The value returned must match a registered provider's itemViewType. Any node class not
     * listed here gets -1, and none of the four providers is registered for -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is OneNode -> TYPE_LEVEL_0
            is TwoNode -> TYPE_LEVEL_1
            is ThreeNode -> TYPE_LEVEL_2
            is FourNode -> TYPE_LEVEL_3
            else -> -1
        }
    }
}
