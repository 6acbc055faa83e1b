/*
 * Binds a brand section: a title, a vertical nested list of brand entries, an all-brands route and
 * an optional banner image. Taps on an entry's brandTv or on the banner navigate through
 * RouterManager and then report a home operation click to MainDataTrack. Only list taps include
 * the entry's 1-based position.
 */
package com.torbenia.module.main.ui.adapter.item

import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewBrandItemLayoutBinding
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.main.ui.adapter.BrandItemAdapter
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class BrandsItem :
    BaseBindingItem<BrandModel, ViewRecycleviewBrandItemLayoutBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewBrandItemLayoutBinding>,
        data: BrandModel
    ) {
        val viewBinding = holder.viewBinding

        viewBinding.titleTv.text = data.meta?.title

        val brandRecycleView = viewBinding.recycleView
        // A new layout manager and a new BrandItemAdapter are created on every bind, so a recycled
        // holder never keeps the previous section's items or listener.
        brandRecycleView.layoutManager = LinearLayoutManager(brandRecycleView.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        brandRecycleView.adapter = BrandItemAdapter().apply {
            // data.content is copied into a fresh list in the same order, so listener positions
            // index data.content directly.
            val list = mutableListOf<HomeItemModel>()
            list.addAll(data.content)
            setList(list)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                   R.id.brandTv->{
                       RouterManager.jumpToPage(data.content[position].target)
                       // Adding one makes the tracked rank 1-based: position 0 is reported as 1.
                       MainDataTrack.eventHomeOperationClick(
                           data.tabName,
                           data.content[position].name,
                           OperateType.ofName("7"),
                           position + 1,
                           data.content[position].campaignId,
                           data.content[position].campaignName,
                           data.content[position].target,
                           data.content[position].meta.title
                       )
                   }
                }
            }

        }

        viewBinding.allBrandsTv.onClick{
            Router.find("/category/page/BrandsActivity")
        }

        // The load is requested before the blank check, so a null or blank URL still reaches load
        // before the view is hidden.
        viewBinding.brandsImg.load(
            data.meta?.imageUrl
        )
        if (data.meta?.imageUrl.isNullOrBlank()) {
            viewBinding.brandsImg.letGone()
        } else {
            viewBinding.brandsImg.letVisible()
        }

        viewBinding.brandsImg.onClick {
            RouterManager.jumpToPage(data.target)
            MainDataTrack.eventHomeOperationClick(
                data.tabName,
                data.name,
                OperateType.ofName("7"),
                campaignId = data.campaignId,
                campaignName = data.campaignName,
                campaignTarget = data.target
            )
        }

    }
}
