/*
 * Binds a category group: its name as a heading and a nested list of child categories, each
 * showing an image and a name. Tapping a child opens the product search page filtered by that
 * child's id. It then records a tracking click with the child's category path and position.
 */
package com.torbenia.module.category.ui.adapter.item

import android.os.Bundle
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.category.bean.CategoryBody
import com.torbenia.module.category.databinding.ItemCategoryGroupBinding
import com.torbenia.module.category.databinding.ItemCategoryGroupChildBinding
import com.torbenia.module.track.category.CategoryDataTrack

/**
 * Description:分类模块 分类 item
 *
 */
class CategoryItem : BaseBindingItem<CategoryBody, ItemCategoryGroupBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemCategoryGroupBinding>,
        data: CategoryBody
    ) {
        holder.viewBinding.apply {
            tvTitle.text = data.name
            recyclerView.obtainAdapter(CategoryItemChildAdapter()) {
                //设置子条目点击事件
                setOnItemClickListener { adapter, _, po ->
                    val position = po + 1
                    // This cast throws if the tapped item is not a CategoryBody.
                    val categoryBody = adapter.data[po] as CategoryBody
                    Router.find(
                        "/search/page/ProductsBySearchActivity",
                        Bundle().apply {
                            putStringArrayList("categoryId", arrayListOf(categoryBody.id))
                        }
                    )
                    // Up to three hierarchy levels are reported, and any missing deeper level is
                    // sent as an empty string.
                    CategoryDataTrack.clickItem(
                        categoryBody.categoryHierarchy.name,
                        categoryBody.categoryHierarchy.next?.name ?: "",
                        categoryBody.categoryHierarchy.next?.next?.name ?: "",
                        position
                    )
                }
            }.setNewInstance(data.items.toMutableList())
        }
    }

    class CategoryItemChildAdapter :
        BaseBindingAdapter<CategoryBody, ItemCategoryGroupChildBinding>() {
        /**
         * Child cells show only the image and name; their clicks are handled by the listener the
         * parent binder sets.
         */
        override fun convert(
            holder: BaseBindingViewHolder<ItemCategoryGroupChildBinding>,
            item: CategoryBody
        ) {
            holder.viewBinding.apply {
                imgCover.load(item.image)
                tvName.text = item.name
            }
        }
    }
}
