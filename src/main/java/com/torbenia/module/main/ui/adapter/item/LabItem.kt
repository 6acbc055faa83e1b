/*
 * Binds a lab section to a view holder: it sets title, subtitle and a header image that opens
 * data.target. It splits data.content into pages of at most two products and shows them in a view
 * pager. Each page fills an inner vertical RecyclerView through ProductItemAdapter. A tap on a
 * product's contentRl maps the in-page position back to its index in data.content, then opens the
 * product detail page and sends a goods click and an operation click. The pager height and the
 * indicator depend on the item and page counts.
 */
package com.torbenia.module.main.ui.adapter.item

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.torbenia.module.main.databinding.ViewRecycleviewLabItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.ChannelPageModel
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.main.ui.adapter.ItemDataLoad
import com.torbenia.module.main.ui.adapter.ItemViewPageAdapter
import com.torbenia.module.main.ui.adapter.ProductItemAdapter
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class LabItem : BaseBindingItem<LabModel, ViewRecycleviewLabItemLayoutBinding>() {

    companion object {
        /**
         * Multiplier for the pager's starting position when pages loop.
         */
        const val MAX_CURRENT_ITEM = 10000
    }

    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewLabItemLayoutBinding>,
        data: LabModel
    ) {
        holder.viewBinding.apply {
            titleTv.text = data.meta?.title
            desTv.text = data.meta?.subTitle

            // The header image is loaded and made clickable only when there is at least one
            // product.
            if (data.content.isNotEmpty()) {
                //load img
                img.load(data.meta?.imageUrl)
                img.onClick {
                    // An empty or null target makes the click do nothing, so no navigation and no
                    // tracking.
                    if (!TextUtils.isEmpty(data.target)) {
                        RouterManager.jumpToPage(data.target)
                        MainDataTrack.eventHomeOperationClick(
                            data.tabName,
                            data.name,
                            OperateType.ofName("6"),
                            1,
                            data.campaignId,
                            data.campaignName,
                            data.target,
                            data.name ?: OperateType.ofName("6")
                        )
                    }
                }
            }

            // Pages hold two items each; 5 items give pages [0,1], [2,3], [4], i.e. 3 pages.
            val pageList = arrayListOf<ChannelPageModel>()
            var pageContent: ChannelPageModel? = null
            data.content.forEach {
                // indexOf returns the first equal element, so for repeated equal items the
                // even/odd split follows the first occurrence's index.
                if (data.content.indexOf(it) % 2 == 0) {
                    pageContent = ChannelPageModel()
                    pageList.add(pageContent!!)
                }
                //同一页最多记录两个
                pageContent?.content?.add(it)
            }
            // One item gets a dp_160 pager height and anything else dp_310; the cast requires
            // LinearLayout.LayoutParams and throws otherwise.
            if (data.content?.size == 1)
                (labVp.layoutParams as LinearLayout.LayoutParams).height =
                    context.resources.getDimensionPixelOffset(R.dimen.dp_160)
            else (labVp?.layoutParams as LinearLayout.LayoutParams).height =
                context.resources.getDimensionPixelOffset(R.dimen.dp_310)

            // Looping needs at least two pages, so up to two items never loop.
            val isLoop = pageList.size > 1
            // Requested after the height change so the new layout params take effect.
            labVp?.requestLayout()
            labVp.adapter = ItemViewPageAdapter(
                R.layout.view_recycleview_item,
                isLoop,
                pageList
            ).apply {
                setOnItemLoad(object : ItemDataLoad {
                    override fun loadItemData(model: Any?, view: View, position: Int) {
                        // Each page view carries its own RecyclerView, filled with that page's one
                        // or two products.
                        view?.findViewById<RecyclerView>(R.id.recycleView)?.apply {
                            val recyclerView = this
                            // A white 16dp vertical decoration is added on every call for this
                            // page view.
                            addItemDecoration(
                                VerticalItemDecoration(
                                    Color.parseColor("#FFFFFFFF"),
                                    16.dp
                                )
                            )
                            val layoutManager = LinearLayoutManager(context)
                            layoutManager.orientation = LinearLayoutManager.VERTICAL
                            recyclerView.layoutManager = layoutManager
                            val adapter = ProductItemAdapter()
                            adapter.setOnItemChildClickListener { adapter, view, position ->
                                when (view.id) {
                                    R.id.contentRl -> {
                                        // Converts the in-page position to the product's index in
                                        // data.content; on the second page, position 1 maps to
                                        // index 3.
                                        val index = data.content?.indexOf(
                                            (model as ChannelPageModel).content?.get(
                                                position
                                            )
                                        ) ?: -1
                                        ProductDetailsProviderManager.goProductDetailsPage(
                                            data.content[index].meta.spuId,
                                            data.content[index].meta.skuId,
                                        )
                                        // Reports the click under section "Home_Lab" with a
                                        // one-based index; price strings that do not parse become
                                        // null.
                                        GoodsTrack.eventItemClick(
                                            index + 1,
                                            sectionId = "Home_Lab",
                                            skuId = data.content[index].meta.skuId,
                                            spuId = data.content[index].meta.spuId,
                                            goodsName = data.content[index].meta.name,
                                            category = data.content[index].meta.frontCategoryLevelOneIds,
                                            brandName = data.content[index].meta.brandName,
                                            price = data.content[index].meta.price.toDoubleOrNull(),
                                            officialPrice = data.content[index].meta.officialPrice.toDoubleOrNull(),
                                            internationalProducts = data.content[index].meta.internationalProducts,
                                            className = data.content[index].meta.className,
                                            favorite = data.content[index].meta.favourite,
                                            homePageChannel = data.tabName,
                                        )

                                        // The operation click takes name, campaign and target from
                                        // the page's item, and the product name from data.content
                                        // at the same index.
                                        MainDataTrack.eventHomeOperationClick(
                                            data.tabName,
                                            (model as ChannelPageModel).content?.get(position)?.name,
                                            OperateType.ofName("6"),
                                            index+1,
                                            (model as ChannelPageModel).content?.get(position)?.campaignId,
                                            (model as ChannelPageModel).content?.get(position)?.campaignName,
                                            (model as ChannelPageModel).content?.get(position)?.target,
                                            data.content?.get(index)?.meta?.name,
                                        )

                                    }

                                }
                            }
                            // The page's items are copied into a new list before being handed to
                            // the adapter; a null page content throws here.
                            val products = ArrayList<HomeItemModel>()
                            products.addAll((model as ChannelPageModel)?.content!!)
                            adapter.setList(products)
                            recyclerView.adapter = adapter
                        }

                    }
                })
            }
            // The indicator counts pages, not items, so 3 items show 2 dots.
            if (pageList.size <= 1) indicatorView.letGone() else {
                indicatorView.letVisible()
                indicatorView.setUpViewPager(
                    labVp,
                    pageList?.size ?: 0,
                    isLoop
                )
            }
            // Starts at pageList.size × MAX_CURRENT_ITEM, e.g. 3 pages give 30000, a multiple of
            // the page count.
            if (isLoop) {
                labVp.setCurrentItem(pageList.size * MAX_CURRENT_ITEM)
            }
        }
    }

}
