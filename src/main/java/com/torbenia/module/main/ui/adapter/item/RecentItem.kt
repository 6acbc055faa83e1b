/*
 * Binds a home-screen section of recent items: it fills two header texts, sends header taps to
 * navigation plus an operation-tracking event, and shows the content list in a horizontal nested
 * RecyclerView. Taps on a list item open product details and send two tracking events. A scroll
 * listener estimates how far the row has scrolled from the first visible item's width and offset,
 * then maps that distance onto the progress bar, starting from initProgress.
 */
package com.torbenia.module.main.ui.adapter.item

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewRecentItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.ui.adapter.TabDetailsAdapter
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class RecentItem : BaseBindingItem<RecentModel, ViewRecycleviewRecentItemLayoutBinding>() {

    /**
     * Starting value and lower bound of the progress bar. Scrolling fills only the remaining 100 -
     * initProgress, because the formula below treats 100 as the end of the bar.
     */
    var initProgress: Int = 0

    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewRecentItemLayoutBinding>,
        data: RecentModel
    ) {
        holder.viewBinding.run {
            // Both stay 0 until the first scroll event measures them. The listener captures them,
            // so each convert call starts with fresh values and measures again.
            var itemWidth = 0
            var totalWidth = 0

            // Headers are set before the empty check, so a section without content still shows its
            // title. When meta text is empty the field is left as it was, so a reused view keeps
            // its earlier text.
            if (!TextUtils.isEmpty(data.meta?.title)) {
                leftTv.text = data.meta?.title
            }
            if (!TextUtils.isEmpty(data.meta?.subTitle)) {
                moreTv.text = data.meta?.subTitle
            }

            // With no content, the method returns before click handlers, visibility and the
            // adapter are set up, so none of them are touched here.
            if (data.content.isEmpty()) {
                return
            }

            if (!TextUtils.isEmpty(data.meta?.title)) {
                leftTv.text = data.meta?.title
            }
            if (!TextUtils.isEmpty(data.meta?.subTitle)) {
                moreTv.text = data.meta?.subTitle
            }

            // Both header views go to the same data.target and report the same operation event,
            // with no position ranking.
            leftTv.onClick {
                RouterManager.jumpToPage(data.target)
                MainDataTrack.eventHomeOperationClick(
                    channelName = data.tabName,
                    operationName = data.name,
                    operationDefaultName = OperateType.ofName("4"),
                    campaignId = data.campaignId,
                    campaignName = data.campaignName,
                    campaignTarget = data.meta?.target
                )
            }
            moreTv.onClick {
                RouterManager.jumpToPage(data.target)
                MainDataTrack.eventHomeOperationClick(
                    channelName = data.tabName,
                    operationName = data.name,
                    operationDefaultName = OperateType.ofName("4"),
                    campaignId = data.campaignId,
                    campaignName = data.campaignName,
                    campaignTarget = data.meta?.target
                )
            }

            // Root and more text are made visible only when there is content to show.
            rootView.letVisible()
            moreTv.letVisible()

            recycleView.apply {
                // Nested scrolling is off so the horizontal row does not pass scrolls on to the
                // parent list.
                this.isNestedScrollingEnabled = false
                this.layoutManager =
                    LinearLayoutManager(this.context).apply {
                        this.orientation = LinearLayoutManager.HORIZONTAL
                    }
                // The adapter gets the section's content list itself, cast to
                // MutableList<HomeItemModel>.
                this.adapter = TabDetailsAdapter(list = data.content as MutableList<HomeItemModel>)
                    .apply {
                        // Only taps on the item's parentView are handled. The zero-based position
                        // is reported as position + 1 in both events.
                        this.setOnItemChildClickListener { adapter, view, position ->
                            if (view.id == R.id.parentView) {
                                val meta = (data.content[position] as HomeItemModel).meta
                                ProductDetailsProviderManager.goProductDetailsPage(meta.spuId, "")
                                GoodsTrack.eventItemClick(
                                    position + 1,
                                    "Home_New",
                                    meta.skuId,
                                    meta.spuId,
                                    meta.name,
                                    meta.frontCategoryLevelOneIds,
                                    meta.brandName,
                                    meta.price.toDoubleOrNull(),
                                    meta.officialPrice.toDoubleOrNull(),
                                    meta.internationalProducts,
                                    meta.className,
                                    meta.favourite,
                                    data.tabName
                                )

                                MainDataTrack.eventHomeOperationClick(
                                    channelName = data.tabName,
                                    operationName = (data.content[position] as HomeItemModel).name,
                                    operationDefaultName = OperateType.ofName("4"),
                                    positionRanking = position + 1,
                                    campaignId = (data.content[position] as HomeItemModel).campaignId,
                                    campaignName = (data.content[position] as HomeItemModel).campaignName,
                                    campaignTarget = (data.content[position] as HomeItemModel).target
                                )
                            }
                        }
                    }

                // Reset on every bind, so a reused view does not show the previous section's
                // scroll progress.
                progressBar.progress = initProgress

                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recycleView.layoutManager as LinearLayoutManager).apply {
                            // Scrolled distance assumes every item has the first item's width:
                            // first index times width, minus that item's left edge, which is
                            // negative when the item is partly off screen. For example, width 300,
                            // first 2 and left -50 give 600 + 50 = 650.
                            val first = findFirstVisibleItemPosition()
                            if (itemWidth == 0) {
                                // If the item view is not found, the width stays 0 and is measured
                                // again on the next scroll.
                                itemWidth = findViewByPosition(first)?.width ?: 0
                            }
                            //已滑动宽度
                            val scrollWidth = (itemWidth * first).minus(findViewByPosition(first)?.left ?: 0)
                            //总宽度
                            if (totalWidth == 0) {
                                // Scrollable range is the content width (item count times item
                                // width) minus the screen width, plus the dp_32 dimension. It is
                                // computed once, after itemWidth is known.
                                totalWidth = (data.content.size * itemWidth)
                                    .minus(recycleView.context.resources.displayMetrics.widthPixels)
                                    .plus(recycleView.context.resources.getDimensionPixelOffset(R.dimen.dp_32))
                            }
                            progressBar.run {
                                // The bar becomes visible only after the first scroll event.
                                letVisible()
                                // The scroll fraction is computed in float and then truncated.
                                // With initProgress 20, scrollWidth 650 and totalWidth 2000, this
                                // gives 20 + (650 × 80 / 2000) = 20 + 26 = 46.
                                progress =
                                    initProgress.plus((scrollWidth * 1f * (100 - initProgress) / totalWidth).toInt())
                            }
                        }
                    }
                })
            }
        }
    }
}
