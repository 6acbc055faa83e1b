/*
 * Binds the product summary card on the detail page: an image banner with a segmented indicator,
 * brand and name, attribute and tag lists, a regular or promotion price, and a promotion
 * countdown. The banner is set up once per holder in onCreateViewHolder, while convert fills the
 * views on every bind. The selected banner page is saved in the shared view model, so a rebind can
 * restore it. On attach, a countdown job is stored on the bean, and on detach the bean is handed
 * to CountdownJobCancel; both look up the bean by layoutPosition.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.android.extension.date.countdown
import com.torbenia.android.extension.diff.diffData
import com.torbenia.android.extension.number.newScale
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsGoodsBinding
import com.torbenia.module.commerce.details.ui.adapter.goods.child.ProductDetailsBannerAdapter
import com.torbenia.module.commerce.details.ui.adapter.goods.child.ProductDetailsGoodsAttrAdapter
import com.torbenia.module.commerce.details.ui.adapter.goods.child.ProductDetailsGoodsTagsAdapter
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.ext.setCommonFont
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import kotlin.math.min

class ProductDetailsGoodsItem :
    BaseBindingItem<ProductDetailsGoodsBean, ItemProductDetailsGoodsBinding>() {

    /**
     * Resolved on first access with no synchronization, so it must be read from a single thread,
     * which is the UI thread in every use here.
     */
    private val viewModel: ProductDetailsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProductDetailsViewModelLookup(this)
    )

    // Last banner images shown per layout position, used to diff against new data
    private val imageMap = LinkedHashMap<Int, List<String>>()

    /**
     * Serves as the starting width of each indicator segment and as the cap that convert's
     * computed width must not exceed.
     */
    private val maxIndicatorWidth = R.dimen.dp_50.dimenRes

    init {
        // Registers the share icon so that its taps reach onItemChildClick.
        addChildClickViewIds(R.id.iv_share)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemProductDetailsGoodsBinding> =
        super.onCreateViewHolder(parent, viewType).also {
            // Banner setup runs once per holder rather than per bind, so the page listener and
            // indicator config are not added again on each rebind.
            handlerBanner(it.viewBinding)
        }

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsBinding>,
        data: ProductDetailsGoodsBean
    ) {
        // Takes the shorter real screen side, so the result is the same in either orientation.
        val screenWidth = context.getRealScreenSize().run {
            min(this[0], this[1])
        }
        if (data.images.isNotEmpty()) {
            // Integer division splits the width left after subtracting dp_48 among the images. For
            // example, 1080 minus 144 gives 936, and with 6 images each segment is 156. That value
            // is used only if it is at most maxIndicatorWidth; otherwise the default width from
            // handlerBanner stays.
            val expectIndicatorWidth =
                (screenWidth - R.dimen.dp_48.dimenRes) / data.images.size
            if (expectIndicatorWidth <= maxIndicatorWidth) {
                holder.viewBinding.banner.indicatorConfig.apply {
                    setSelectedWidth(expectIndicatorWidth)
                    setNormalWidth(expectIndicatorWidth)
                }
            }
        }
        // Passes the list stored for this position (empty if none) and the new images to diffData.
        // The block records the new list so the next bind compares against it.
        adapterScope.diffData(
            imageMap[holder.layoutPosition].orEmpty(), data.images,
            defaultDiffCallback()
        ) {
            imageMap[holder.layoutPosition] = data.images
            holder.viewBinding.banner.run {
                setDatas(data.images)
                // Restores the saved page plus one, but only when there are enough images. For
                // example, saved position 2 needs at least 3 images.
                if (data.images.size >= viewModel.getCurBannerPosition() + 1) {
                    setCurrentItem(viewModel.getCurBannerPosition() + 1, false)
                    setIndicatorPageChange()
                }
            }
        }
        holder.viewBinding.run {
            handlerAttrs(this, data)
            tvBrand.text = data.brand
            tvBrand.setCommonFont()
            tvFunction.text = data.name
            tvBrand.isVisible = data.brand.isNotBlank()
            tvFunction.isVisible = data.name.isNotBlank()
            rvTags.isVisible = data.tags.isNotEmpty()
            // Reuses or creates the tags adapter and replaces its list with a mutable copy on
            // every bind.
            rvTags.obtainAdapter(ProductDetailsGoodsTagsAdapter())
                .setNewInstance(data.tags.toMutableList())
            // SHELVES status shows the removed and no-price labels and hides both price containers
            // below.
            tvRemoved.isVisible = data.goodsStatus == GoodsStatus.SHELVES
            tvNoPrice.isVisible = data.goodsStatus == GoodsStatus.SHELVES
            // The purchase tip is shown only for non-promotion items with non-blank tips.
            tvPurchaseOfPrice.isVisible = data.tips.isNotBlank() && !data.isPromotion
            tvPurchaseOfPrice.text = data.tips
            when {
                data.isPromotion -> {
                    holder.viewBinding.includePrice.clPrice.isVisible = false
                    data.promotionEndDateTime
                    holder.viewBinding.includePricePromotion.run {
                        clPricePromotion.isVisible = data.goodsStatus != GoodsStatus.SHELVES
                        tvPriceLine.text = "¥" + data.price.newScale()
                        tvPricePromotion.text =
                            "¥" + (data.promotionPrice?.newScale() ?: 0.0)
                        tvRate.text = data.promotionDiscountDisplayName
                        tvPriceLine.setCommonFont()
                        tvPricePromotion.setCommonFont()
                    }
                }
                else -> {
                    holder.viewBinding.includePricePromotion.clPricePromotion.isVisible = false
                    holder.viewBinding.includePrice.run {
                        clPrice.isVisible = data.goodsStatus != GoodsStatus.SHELVES
                        tvPrice.text = "¥" + data.price.newScale()
                        tvPrice.setCommonFont()
                        // The reference price is shown only when the official price is non-zero
                        // and above the price. For example, official 100 with price 80 shows it,
                        // while official 80 with price 80 hides it and clears the text.
                        tvReferencePrice.isVisible = if (data.officialPrice != 0.0 && !(data.officialPrice <= data.price)) {
                            tvReferencePrice.text = "市场价 \u00a5" +
                                    data.officialPrice.newScale() + " " + data.discount
                            true
                        }else{
                            tvReferencePrice.text = ""
                            false
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemProductDetailsGoodsBinding>) {
        super.onViewDetachedFromWindow(holder)
        // A negative layoutPosition means the holder has no adapter position, and indexing data
        // with it would throw.
        if (holder.layoutPosition < 0) return
        (data[holder.layoutPosition] as? ProductDetailsGoodsBean)?.run {
            // Launches CountdownJobCancel on adapterScope with this bean, which is the counterpart
            // to the countdownJob stored in onViewAttachedToWindow.
            adapterScope.launch(block = CountdownJobCancel(this@run))
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemProductDetailsGoodsBinding>) {
        super.onViewAttachedToWindow(holder)
        if (holder.layoutPosition < 0) return
        (data[holder.layoutPosition] as? ProductDetailsGoodsBean)?.run promotion@{
            holder.viewBinding.includeCountdown.run {
                // Remaining time is the bean's diffTime minus the view model's durationTime. For
                // example, 90000 minus 1000 gives 89000, which falls inside the shown range.
                val diffTime = this@promotion.diffTime - viewModel.durationTime
                // Countdown is shown only within the last 48 hours
                if (diffTime in 1..172800) {
                    root.isVisible = true
                    this@promotion.countdownJob =
                        adapterScope.countdown(time = diffTime) { time ->
                            val hours = time[0] * 24 + time[1]
                            tvHours.text = if (hours < 10) "0$hours" else "$hours"
                            val mins = time[2]
                            tvMinutes.text = if (mins < 10) "0$mins" else "$mins"
                            val seconds = time[3]
                            tvSeconds.text = if (seconds < 10) "0$seconds" else "$seconds"
                        }
                } else root.isVisible = false
            }
        }
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsBinding>,
        view: View,
        data: ProductDetailsGoodsBean,
        position: Int
    ) {
        super.onItemChildClick(holder, view, data, position)
        when (view.id) {
            R.id.iv_share -> {
                // Only the share icon is registered, so it is the only branch.
                viewModel.shareToThird()
            }
        }
    }

    private fun handlerBanner(binding: ItemProductDetailsGoodsBinding) {
        binding.banner.run {
            setAdapter(ProductDetailsBannerAdapter())
            // Links the banner to the separate indicator view in the layout.
            setIndicator(binding.indicator, false)
            indicatorConfig.run {
                setSelectedWidth(maxIndicatorWidth)
                setSelectedColor(Color.BLACK)
                setNormalWidth(maxIndicatorWidth)
                setHeight(R.dimen.dp_2.dimenRes)
                setNormalColor(Color.parseColor("#ECECEC"))
                // Zero spacing and radius make the segments sit edge to edge as a flat bar.
                setIndicatorSpace(0)
                setRadius(0)
            }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) {
                    // Saves the selected page, which convert reads back to restore the banner
                    // after a rebind.
                    viewModel.setCurBannerPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }
    }

    private fun handlerAttrs(
        binding: ItemProductDetailsGoodsBinding,
        data: ProductDetailsGoodsBean
    ) {
        binding.rvItem.run {
            // Reuses or creates the attribute adapter, sets the decoration through the block, and
            // replaces the list on every bind.
            obtainAdapter(ProductDetailsGoodsAttrAdapter()) {
                setItemDecoration()
            }.setNewInstance(data.itemAttrs.toMutableList())
        }
    }

    private fun RecyclerView.setItemDecoration() {
        // The count check keeps repeated binds from stacking duplicate decorations on the same
        // RecyclerView.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                VerticalItemDecoration(
                    paddingLeft = R.dimen.dp_24.dimenRes,
                    paddingRight = R.dimen.dp_24.dimenRes
                )
            )
        }
    }
}
