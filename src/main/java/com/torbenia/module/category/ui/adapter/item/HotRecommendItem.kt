/*
 * Binds a category recommendation to a list item by loading its image and, when the image is
 * tapped, routing to its target and sending two tracking events.
 */
package com.torbenia.module.category.ui.adapter.item

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.category.bean.CategoryRecommend
import com.torbenia.module.category.databinding.ItemCategoryHotRecommendBinding
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.track.category.CategoryDataTrack
import com.torbenia.module.track.operation.OperateType

class HotRecommendItem : BaseBindingItem<CategoryRecommend, ItemCategoryHotRecommendBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemCategoryHotRecommendBinding>, data: CategoryRecommend) {
        holder.viewBinding.apply {
            recommendImg.load(data.imageUrl)
            // The listener is set again on every bind, so each tap uses the data from the most
            // recent bind.
            recommendImg.onClick {
                RouterManager.jumpToPage(data.target)
                val first = data.categoryHierarchy.name
                // The hierarchy is a chain linked through next, and a missing level becomes an
                // empty string, so a two-level chain sends "" as third.
                val second = data.categoryHierarchy.next?.name ?: ""
                val third = data.categoryHierarchy.next?.next?.name ?: ""
                CategoryDataTrack.clickItem(first, second, third, 1)
                // An empty top-level name is replaced with the result of OperateType.ofName("9").
                CategoryDataTrack.eventCategoryOperationClick(
                    data.categoryHierarchy.name.ifEmpty { OperateType.ofName("9") },
                    1,
                    data.campaignId,
                    data.campaignName,
                    data.target
                )
            }
        }
    }
}
