/*
 * Binds the hot brands block: a title, a right-hand link and a nested list of brand cells. The
 * link sends an operation-click tracking event and then navigates. A cell navigates to its own
 * target first, then sends a category click with its hierarchy and an operation-click event. The
 * first argument of both operation events comes from the parent block's hierarchy name.
 */
package com.torbenia.module.category.ui.adapter.item

import android.graphics.Typeface
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.category.bean.CategoryBrand
import com.torbenia.module.category.bean.CategoryBrandChild
import com.torbenia.module.category.databinding.ItemCategoryHotBrandBinding
import com.torbenia.module.category.databinding.ItemCategoryHotBrandChildBinding
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.track.category.CategoryDataTrack
import com.torbenia.module.track.operation.OperateType

class HotBrandItem :
    BaseBindingItem<CategoryBrand, ItemCategoryHotBrandBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemCategoryHotBrandBinding>,
        data: CategoryBrand
    ) {
        holder.viewBinding.apply {
            tvName.text = data.title
            tvRight.text = data.subTitle
            tvRight.onClick {
                CategoryDataTrack.eventCategoryOperationClick(
                    data.categoryHierarchy.name.ifEmpty { OperateType.ofName("7") },
                    campaignId = data.campaignId,
                    campaignName = data.campaignName,
                    campaignTarget = data.target,
                    content = data.title
                )
                // With no target, the link opens the full brand list page; otherwise the target is
                // handed to RouterManager.
                if (data.target.isEmpty()) {
                    Router.find("/category/page/BrandsActivity")
                } else {
                    RouterManager.jumpToPage(data.target)
                }
            }
            recyclerView.obtainAdapter(HotBrandItemChildAdapter()) {
                //设置子条目点击事件
                setOnItemClickListener { adapter, _, position ->
                    val categoryBrandChild =
                        adapter.data[position] as CategoryBrandChild
                    RouterManager.jumpToPage(categoryBrandChild.target)
                    // Positions are one-based, so the first cell is reported as 1 in both events.
                    CategoryDataTrack.clickItem(
                        categoryBrandChild.categoryHierarchy.name,
                        categoryBrandChild.categoryHierarchy.next?.name ?: "",
                        categoryBrandChild.categoryHierarchy.next?.next?.name ?: "",
                        position + 1
                    )
                    // This event combines the parent block's hierarchy name with the tapped cell's
                    // campaign fields, target and title.
                    CategoryDataTrack.eventCategoryOperationClick(
                        data.categoryHierarchy.name.ifEmpty { OperateType.ofName("7") },
                        position + 1,
                        categoryBrandChild.campaignId,
                        categoryBrandChild.campaignName,
                        categoryBrandChild.target,
                        categoryBrandChild.title
                    )
                }
            }.setNewInstance(data.list.toMutableList())
        }
    }

    class HotBrandItemChildAdapter :
        BaseBindingAdapter<CategoryBrandChild, ItemCategoryHotBrandChildBinding>() {

        /**
         * lazy loads the font asset once per adapter and waits to read context until the first
         * bind, when the adapter is attached to its list.
         */
        private val typeface: Typeface by lazy {
            Typeface.createFromAsset(context.assets, "fonts/AdobeCleanBlackIt.otf")
        }

        override fun convert(
            holder: BaseBindingViewHolder<ItemCategoryHotBrandChildBinding>,
            item: CategoryBrandChild
        ) {
            holder.viewBinding.apply {
                brandText.typeface = typeface
                brandText.text = item.title
            }
        }
    }
}
