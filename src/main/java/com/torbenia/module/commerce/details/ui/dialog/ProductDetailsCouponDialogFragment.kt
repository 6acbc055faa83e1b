/*
 * Shows a bottom-anchored dialog that lists promotion instruction entries and coupons, read from
 * the fragment's arguments, in one RecyclerView. initData merges both lists with the instruction
 * entries first and hands them to a binder adapter that picks a layout for each bean class.
 * initView caps the list height, attaches the adapter and installs one item decoration. The
 * decoration asks getTitlesPosition for the first index of each coupon type, reserves a gap above
 * that item in getItemOffsets and draws the type text into the gap in onDraw.
 */
package com.torbenia.module.commerce.details.ui.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.base.ui.dialog.BaseModelDialogFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.dp.sp
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.campaign.IProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.databinding.DialogPdpCouponBinding
import com.torbenia.module.commerce.details.ui.adapter.campaign.ProductDetailsCouponItem
import com.torbenia.module.commerce.details.ui.adapter.campaign.ProductDetailsInstructionsItem
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsCouponViewModel

class ProductDetailsCouponDialogFragment :
    BaseModelDialogFragment<ProductDetailsCouponViewModel, DialogPdpCouponBinding>() {

    /**
     * Maps each bean class to the item binder that lays it out; created lazily on first access in
     * initData, and the same instance is attached in initView.
     */
    private val adapter: BaseBinderAdapter by lazy {
        com.torbenia.android.base.ui.adapter.BaseBinderAdapter().apply {
            addItemBinder(
                ProductDetailsInstructionsBean::class.java,
                ProductDetailsInstructionsItem(),
                null
            )
            addItemBinder(
                ProductDetailsCouponBean::class.java,
                ProductDetailsCouponItem(),
                null
            )
        }
    }

    /**
     * Read through the BundlePreference delegate under activities_key, with an empty list given as
     * the default value.
     */
    private val activityInfo: List<ProductDetailsInstructionsBean> by BundlePreference(
        List::class.java as Class<List<ProductDetailsInstructionsBean>>,
        null,
        "activities_key",
        emptyList<ProductDetailsInstructionsBean>()
    )
    private val couponInfo: List<ProductDetailsCouponBean> by BundlePreference(
        List::class.java as Class<List<ProductDetailsCouponBean>>,
        null,
        "coupon_list_available_key",
        emptyList<ProductDetailsCouponBean>()
    )

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // sortedByDescending on a Boolean key puts true before false, so instruction beans come
        // first; the sort is stable, so each group keeps its original order. Two empty lists give
        // an empty adapter.
        adapter.setNewInstance(
            listOf<Any>()
                .plus(activityInfo)
                .plus(couponInfo)
                .sortedByDescending { it is ProductDetailsInstructionsBean }
                .toMutableList()
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the list's maximum height is capped at 60 percent of the second
        // value from getRealScreenSize; for example, 2400 px gives 1440 px, so a long list scrolls
        // inside the dialog.
        super.initView(view, savedInstanceState)
        (mViewBinding.rvContent.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            (getRealScreenSize()[1] * 0.6).toInt()
        mViewBinding.rvContent.adapter = adapter
        setItemDecoration(mViewBinding.rvContent)
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // Gravity BOTTOM pins the window to the screen bottom, and the BottomAnimation style is
        // applied to the window's transitions.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomAnimation)
    }

    override fun initListener() {
        super.initListener()
        // The text and icon close controls both end the dialog through the same onFinish call.
        mViewBinding.tvClose.onClick { onFinish() }
        mViewBinding.ivClose.onClick { onFinish() }
    }

    private fun setItemDecoration(recyclerView: RecyclerView) {
        // The guard stops a repeated initView on the same RecyclerView from stacking a second
        // decoration, which would double both the gaps and the titles.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // Shared by every onDraw call and used to draw the type titles in black, bold, 16
                // sp, anti-aliased text.
                private val paint: Paint by lazy {
                    Paint().apply {
                        color = Color.BLACK
                        alpha = 255
                        isAntiAlias = true
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 16.sp.toFloat()
                    }
                }

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (parent.adapter != null) {
                        val position = parent.getChildAdapterPosition(view)
                        // Only the first-index map is read, so an item gets extra top space only
                        // when its adapter position equals the first index of some type.
                        getTitlesPosition(parent.adapter as com.torbenia.android.base.ui.adapter.BaseBinderAdapter)[0].entries.forEach {
                            if (it.value == position) {
                                // getChildAt indexes the currently laid-out children, and an index
                                // with no child gives 0. For example, if dp_70 resolves to 210 px,
                                // this item has 30 px top padding and the previous child has 30 px
                                // bottom padding, then the offset is 150 px.
                                val preBottomPadding = parent.getChildAt(position - 1)?.paddingBottom ?: 0
                                /**
                                 * 减去 View 本身的间隔，保证间隔条状区域高度的一致
                                 */
                                outRect.top = R.dimen.dp_70.dimenRes - view.paddingTop - preBottomPadding
                            }
                        }
                    }
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    parent.adapter?.let { adapter ->
                        getTitlesPosition(adapter as com.torbenia.android.base.ui.adapter.BaseBinderAdapter).let { maps ->
                            (0 until parent.childCount).forEach { i ->
                                parent.getChildAt(i).let { view ->
                                    parent.getChildAdapterPosition(view).let { position ->
                                        maps[0].entries.forEach {
                                            if (it.value == position) {
                                                // The key is the coupon type string. It is indented
                                                // by the item's start padding and has its baseline
                                                // placed above the item's top, inside the gap that
                                                // getItemOffsets reserved. Only children that are
                                                // currently laid out are visited, so the titles
                                                // scroll with their items.
                                                c.drawText(
                                                    it.key,
                                                    view.left.toFloat() + view.paddingStart,
                                                    /**
                                                     * 需要减去 recyclerView 本身的间隔（不属于Item 的一部分），该间隔用于绘制间隔条状区域的颜色
                                                     * 以及 Item 本身也有个paddingTop
                                                     */
                                                    view.top.toFloat() - R.dimen.dp_10.dimenRes,
                                                    paint
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Returns two maps from each distinct type to its first ([0]) and last ([1]) index in the data
     * filtered to IProductDetailsCouponBean. For example, types A, A, B give [0] = {A=0, B=2} and
     * [1] = {A=1, B=2}. Empty data gives two empty maps, so no titles appear. The maps are
     * recomputed on every offset and draw call.
     */
    private fun getTitlesPosition(adapter: com.torbenia.android.base.ui.adapter.BaseBinderAdapter) =
        adapter.data.filterIsInstance<IProductDetailsCouponBean>()
            .let { couponBeanList ->
                couponBeanList.map { it.type }.toSet().let { typeSet ->
                    (mutableMapOf<String, Int>() to mutableMapOf<String, Int>()).apply {
                        typeSet.forEach { type ->
                            first[type] = couponBeanList.indexOfFirst { it.type == type }
                            second[type] = couponBeanList.indexOfLast { it.type == type }
                        }
                    }
                }
            }.let { pair ->
                arrayOf(
                    pair.first,
                    pair.second
                )
            }

    /**
     * MATCH_PARENT makes the dialog window span the full screen width.
     */
    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

}
