/*
 * Binds a home-screen selection section as a title above a nested two-column grid of its content
 * entries. Each bind sets the title, configures the nested RecyclerView, attaches spacing and the
 * adapter only on first use, then installs a click handler and hands the content list to the
 * adapter. Tapping an entry's detail image routes to that entry's target and records an
 * operation-click event.
 */
package com.torbenia.module.main.ui.adapter.item

import androidx.recyclerview.widget.GridLayoutManager

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.dp.dp
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.GridItemDecoration
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewSelectionItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.main.ui.adapter.SelectionItemAdapter
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class SelectionItem() : BaseBindingItem<SelectionModel, ViewRecycleviewSelectionItemLayoutBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewSelectionItemLayoutBinding>,
        data: SelectionModel
    ) {
        holder.viewBinding.run {
            this.titleTv.text = data.meta?.title
            recycleView.run {
                // The layout manager is replaced on every bind, while the decoration and adapter
                // below are set once, since each addItemDecoration call adds another decoration to
                // a recycled view.
                this.layoutManager = GridLayoutManager(this.context, 2)
                // A null adapter marks a view bound for the first time; recycled holders keep the
                // adapter and decoration from earlier binds.
                if (this.adapter == null) {
                    this.addItemDecoration(
                        GridItemDecoration
                            .Builder(context)
                            .showFirstDivider(false)
                            .showLastDivider(false)
                            .horSize(38.dp)
                            .verSize(16.dp)
                            .color(R.color.transparent)
                            .build()
                    )
                    this.adapter = SelectionItemAdapter()
                }
                (this.adapter as SelectionItemAdapter).apply {
                    // The listener is set again on each bind so it uses the current data; position
                    // indexes data.content, and each entry is cast to HomeItemModel.
                    this.setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.detailImg) {
                            RouterManager.jumpToPage((data.content[position] as HomeItemModel).target)
                            // positionRanking is one-based: the first grid cell, at position 0,
                            // reports 1.
                            MainDataTrack.eventHomeOperationClick(
                                channelName = data.tabName,
                                operationName = data.name,
                                operationDefaultName = OperateType.ofName("5"),
                                positionRanking = position + 1,
                                campaignId = (data.content[position] as HomeItemModel).campaignId,
                                campaignName = (data.content[position] as HomeItemModel).campaignName,
                                campaignTarget = (data.content[position] as HomeItemModel).target
                            )
                        }
                    }
                    // setList replaces the adapter's items with this section's content.
                    this.setList(data.content)
                }
            }
        }
    }
}
