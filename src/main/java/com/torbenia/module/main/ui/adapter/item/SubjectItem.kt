/*
 * Binds one home-page subject block: a title, a subtitle, a banner image and a pager of product
 * lists. The banner click routes to the subject's target and logs an operation click. The
 * subject's items are split into pages of at most two, each shown as a vertical list inside the
 * pager. Pager height depends on the item count, while the indicator and starting position depend
 * on the page count. A product click opens its details page and sends a goods event and an
 * operation event, both using the item's 1-based position in the whole subject.
 */
package com.torbenia.module.main.ui.adapter.item

import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewChannelItemBinding
import com.torbenia.module.main.databinding.ViewRecycleviewItemBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.ChannelPageModel
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.main.ui.adapter.ItemViewPageAdapter
import com.torbenia.module.main.ui.adapter.ProductItemAdapter
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class SubjectItem : BaseBindingItem<SubjectModel, ViewRecycleviewChannelItemBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewChannelItemBinding>,
        data: SubjectModel
    ) {
        val binding = holder.viewBinding
        binding.titleTv.text = data.meta?.title
        binding.desTv.text = data.meta?.subTitle
        // Routing happens only when target is non-empty, but the tracking event is sent on every
        // click. When the subject has no title, OperateType.ofName("3") is logged in its place.
        binding.img.onClick {
            if (!TextUtils.isEmpty(data.target)) {
                RouterManager.jumpToPage(
                    data.target
                )
            }
            MainDataTrack.eventHomeOperationClick(
                data.tabName,
                data.name,
                OperateType.ofName("3"),
                1,
                data.campaignId,
                data.campaignName,
                data.target,
                if (data.meta?.title.isNullOrEmpty()) OperateType.ofName("3") else data.meta?.title
            )

        }
        binding.img.load(data.meta?.imageUrl)
        val contentList = ArrayList<ChannelPageModel>()
        var channelPageModel: ChannelPageModel? = null
        // Every item at an even index starts a new page and odd-indexed items join the page before
        // them. For example, 5 items give pages [0,1], [2,3] and [4], so 3 pages.
        data.content.forEach { item ->
            if (data.content.indexOf(item) % 2 == 0) {
                channelPageModel = ChannelPageModel()
                contentList.add(channelPageModel!!)
            }
            // The first item always creates a page before this line runs, so the null check only
            // guards against the page's content list being null.
            channelPageModel?.content?.add(item)
        }
        // Height follows the item count, not the page count. No items hides the pager, a single
        // item uses the 160dp size and two or more use 310dp, since one page holds up to two
        // items.
        when (data.content.size) {
            0 -> {
                binding.channelVp.letGone()
            }
            1 -> {
                binding.channelVp.letVisible()
                (binding.channelVp.layoutParams as LinearLayout.LayoutParams).height =
                    context.resources.getDimensionPixelOffset(R.dimen.dp_160)
            }
            else -> {
                binding.channelVp.letVisible()
                (binding.channelVp.layoutParams as LinearLayout.LayoutParams).height =
                    context.resources.getDimensionPixelOffset(R.dimen.dp_310)
            }
        }
        // Paging animation is enabled only when there are at least two pages, which takes three or
        // more items.
        val hasViewPageAnim = contentList.size > 1
        // The layout params are changed directly above, so a new layout pass is requested for the
        // new height to apply.
        binding.channelVp.requestLayout()
        binding.channelVp.adapter = ItemViewPageAdapter(
            R.layout.view_recycleview_item,
            hasViewPageAnim,
            contentList
        ).also {
            // Runs for a page's view with that page's ChannelPageModel and sets up its own
            // RecyclerView with a white 16dp divider.
            it.setOnItemLoad { item, contentView, _ ->
                contentView?.let {
                    val itemBinding = ViewRecycleviewItemBinding.bind(contentView)
                    itemBinding.recycleView.addItemDecoration(
                        VerticalItemDecoration(
                            Color.parseColor("#FFFFFFFF"),
                            16.dp
                        )
                    )
                    itemBinding.recycleView.layoutManager =
                        LinearLayoutManager(itemBinding.recycleView.context).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                    ProductItemAdapter().also { it.setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.contentRl) {
                            // Maps the page-local click position back to the item's index in the
                            // whole subject. For example, the second item on the second page is
                            // index 3 and is tracked as position 4.
                            var objectIndex =
                                data.content.indexOf((item as ChannelPageModel).content[position] as HomeItemModel)
                            val sku = (item.content[position] as HomeItemModel).meta
                            ProductDetailsProviderManager.goProductDetailsPage(
                                sku.spuId,
                                sku.skuId
                            )
                            GoodsTrack.eventItemClick(
                                pos = objectIndex+1,
                                sectionId = "Home_Picks",
                                skuId = sku.skuId,
                                spuId = sku.spuId,
                                goodsName = sku.name,
                                category = sku.frontCategoryLevelOneIds,
                                brandName = sku.brandName,
                                price = sku.price.toDoubleOrNull(),
                                officialPrice = sku.officialPrice.toDoubleOrNull(),
                                internationalProducts = sku.internationalProducts,
                                className = sku.className,
                                favorite = sku.favourite,
                                homePageChannel = data.tabName
                            )

                            // Uses the same 1-based position as the goods event, with the product
                            // name as the last value.
                            MainDataTrack.eventHomeOperationClick(
                                data.tabName,
                                item.content[position].name,
                                OperateType.ofName("3"),
                                objectIndex+1,
                                item.content[position].campaignId,
                                item.content[position].campaignName,
                                item.content[position].target,
                                sku.name
                            )
                        }
                    }
                    }.let {
                        // The adapter is given a new ArrayList holding this page's items rather
                        // than the page's own list.
                        val list = arrayListOf<HomeItemModel>()
                        list.addAll((item as ChannelPageModel).content)
                        it.setList(list)
                        itemBinding.recycleView.adapter = it
                    }
                }
            }
        }
        // The indicator is shown only when there is more than one page to switch between.
        if (contentList.size > 1) {
            binding.indicatorView.letVisible()
            binding.indicatorView.setUpViewPager(binding.channelVp, contentList.size,true)

        } else {
            binding.indicatorView.letGone()
        }
        //让它不处于最大
        if (hasViewPageAnim) {
            // The start position is a multiple of the page count. For example, 3 pages give 30000,
            // leaving a large number of positions on both sides of the start.
            binding.channelVp.setCurrentItem(contentList.size * 10000)
        }

    }
}
