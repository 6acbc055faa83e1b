/*
 * Binds one brand-grouped section of the product details list: the title's top margin depends on
 * whether the row is first, and a nested RecyclerView is filled with the group's child beans. The
 * block passed to obtainAdapter wires a child click handler and installs an item decoration. On
 * each offset and draw pass, the decoration calls getTitlesPosition to find where each brand first
 * appears, reserves extra space above that item and draws the brand name there. Tapping a child
 * opens that product's details page and then closes the group dialog.
 */
package com.torbenia.module.commerce.details.ui.adapter.group

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.common.ext.commonTypeface
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.group.ProductDetailsInfoGroupBean
import com.torbenia.module.commerce.details.bean.group.child.ProductDetailsInfoGroupChildBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsInfoCommonBinding
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.commerce.details.ui.adapter.group.child.ProductDetailsInfoGroupChildAdapter

/**
 *     desc   : 商品详情-按品牌分组的商品列表
 */
internal class ProductDetailsInfoGroupItem :
    BaseBindingItem<ProductDetailsInfoGroupBean, ItemProductDetailsInfoCommonBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsInfoCommonBinding>,
        data: ProductDetailsInfoGroupBean
    ) {
        holder.viewBinding.run {
            (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only layout position 0 gets a dp_24 top margin. Every other row resets its
                // margins to zero, because a recycled view keeps the margins set in an earlier
                // bind.
                if (holder.layoutPosition == 0) {
                    setMargins(0, R.dimen.dp_24.dimenRes, 0, 0)

                } else {
                    setMargins(0, 0, 0, 0)
                }
            }
            tvTitle.text = data.title
            // setNewInstance replaces the child list with a fresh mutable copy of data.data.
            rvItem.obtainAdapter(ProductDetailsInfoGroupChildAdapter()) {
                initAdapter(this)
                setItemDecoration(rvItem)
            }.setNewInstance(data.data.toMutableList())

        }
    }

    private fun initAdapter(adapter: ProductDetailsInfoGroupChildAdapter) {
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.data[position]
            ProductDetailsProviderHelper.goProductDetailsPage(
                bean.spuId,
                bean.skuId
            )
            // Navigation starts before the group dialog is dismissed.
            ProductDetailsProviderHelper.dismissGroupDialog()
        }
    }

    private fun setItemDecoration(recyclerView: RecyclerView) {
        // This guard keeps one decoration per RecyclerView. Without it, each rebind of the holder
        // would add another decoration, stacking offsets and drawing the titles more than once.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // The paint is built on the first draw and reused on every later pass.
                private val paint by lazy {
                    Paint().apply {
                        color = Color.BLACK
                        alpha = 255
                        isAntiAlias = true
                        textSize = R.dimen.sp_16.dimenRes.toFloat()
                        typeface = commonTypeface
                    }
                }

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    parent.adapter?.also { adapter ->
                        val position = parent.getChildAdapterPosition(view)
                        val maps =
                            getTitlesPosition(parent.adapter as ProductDetailsInfoGroupChildAdapter)
                        if (position < adapter.itemCount) {
                            outRect.top = R.dimen.dp_8.dimenRes
                        }
                        // Only the first-index map is read. With brands [A, A, B] it is {A=0,
                        // B=2}, so items 0 and 2 get dp_8 plus dp_32 on top, while item 1 gets
                        // just dp_8.
                        maps[0].entries.forEach {
                            if (it.value == position) {
                                outRect.top = outRect.top + R.dimen.dp_32.dimenRes
                            }
                        }
                    }
                }

                override fun onDraw(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val maps = getTitlesPosition(parent.adapter as ProductDetailsInfoGroupChildAdapter)
                    val childCount = parent.childCount
                    for (position in 0 until childCount) {
                        val view = parent.getChildAt(position)
                        val adapterPosition = parent.getChildAdapterPosition(view)
                        maps[0].entries.forEach {
                            if (it.value == adapterPosition) {
                                // The text baseline sits dp_8 above the child's top edge, inside
                                // the dp_32 gap reserved in getItemOffsets, and lines up with the
                                // child's left edge.
                                c.drawText(
                                    it.key,
                                    view.left.toFloat(),
                                    view.top.toFloat() - R.dimen.dp_8.dimenRes,
                                    paint
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns [first, last], two maps from brand to its first and last index in adapter.data. The
     * set removes duplicate brands, and each brand is then scanned twice. Empty data yields two
     * empty maps, so no title is drawn.
     */
    private fun getTitlesPosition(adapter: ProductDetailsInfoGroupChildAdapter): Array<out Map<String, Int>> {
        val titles = mutableSetOf<String>()
        val first = mutableMapOf<String, Int>()
        val last = mutableMapOf<String, Int>()
        adapter.data.forEach { titles.add(it.brand) }
        for (it in titles) {
            first[it] = adapter.data.indexOfFirst { bean ->
                bean.brand == it
            }
            last[it] = adapter.data.indexOfLast { mean ->
                mean.brand == it
            }
        }
        return arrayOf(first, last)
    }
}
