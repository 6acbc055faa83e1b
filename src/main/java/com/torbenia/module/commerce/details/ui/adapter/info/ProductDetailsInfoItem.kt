/*
 * Renders a collapsible product-details info section: a header with a title and an expand or
 * collapse icon, and a nested list of image, text and spec entries that is visible only while the
 * bean is expanded. Tapping the title or the icon flips the bean's expanded flag and rebinds that
 * row. On expanding, it sends a tracking event built from the shared details view model. The
 * nested list gets a single spacing decoration that sets the gap above each entry from the entry's
 * type and the type of the entry before it.
 */
package com.torbenia.module.commerce.details.ui.adapter.info

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.base.ext.viewModels
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.info.ProductDetailsInfoBean
import com.torbenia.module.commerce.details.bean.info.image.ProductDetailsImageBean
import com.torbenia.module.commerce.details.bean.info.spec.ProductDetailsSpecBean
import com.torbenia.module.commerce.details.bean.info.text.ProductDetailsTextBean
import com.torbenia.module.commerce.details.databinding.ItemPdpInfoBinding
import com.torbenia.module.commerce.details.ui.adapter.info.image.ProductDetailsImageItem
import com.torbenia.module.commerce.details.ui.adapter.info.spec.ProductDetailsSpecItem
import com.torbenia.module.commerce.details.ui.adapter.info.text.ProductDetailsTextItem
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel
import com.torbenia.module.track.pdp.PDPTrack
import kotlin.LazyThreadSafetyMode

internal class ProductDetailsInfoItem :
    BaseBindingItem<ProductDetailsInfoBean, ItemPdpInfoBinding>() {

    /**
     * Reuses a ProductDetailsViewModel the owner already holds, otherwise asks ViewModelProvider
     * for one. On that path viewModelStoreOwner must be non-null at first read. NONE mode does no
     * locking, so the first read is expected on one thread.
     */
    private val viewModel: ProductDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<ProductDetailsViewModel>()
            ?.firstOrNull() ?: ViewModelProvider(viewModelStoreOwner!!)[ProductDetailsViewModel::class.java]
    }

    init {
        addChildClickViewIds(R.id.tv_title, R.id.iv_more)
    }

    /**
     * A custom getter, so every read builds a new adapter that registers image, text and spec
     * binders. This lets the nested list mix those three bean types.
     */
    private val childAdapter: BaseBinderAdapter
        get() = com.torbenia.android.base.ui.adapter.BaseBinderAdapter().apply {
            addItemBinder(ProductDetailsImageBean::class.java, ProductDetailsImageItem())
            addItemBinder(ProductDetailsTextBean::class.java, ProductDetailsTextItem())
            addItemBinder(ProductDetailsSpecBean::class.java, ProductDetailsSpecItem())
        }

    override fun convert(holder: BaseBindingViewHolder<ItemPdpInfoBinding>, data: ProductDetailsInfoBean) {
        holder.viewBinding.run {
            tvTitle.text = data.title
            ivMore.load(if (data.isExpanded) R.mipmap.icon_pdp_reduce else R.mipmap.icon_pdp_open)
            // A collapsed section hides the nested list, but its data is still set below.
            rvContent.isVisible = data.isExpanded
            // The decoration is added only once per list, and the items are handed over as a fresh
            // mutable copy.
            rvContent.obtainAdapter(childAdapter) {
                setItemDecoration(this@run)
            }.setNewInstance(data.items.toMutableList())
        }
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemPdpInfoBinding>,
        view: View,
        data: ProductDetailsInfoBean,
        position: Int
    ) {
        super.onItemChildClick(holder, view, data, position)
        when (view.id) {
            R.id.tv_title, R.id.iv_more -> {
                // The toggle is posted to the nested list's queue, so it runs after the current
                // click dispatch instead of inside it.
                holder.viewBinding.rvContent.post {
                    data.isExpanded = !data.isExpanded
                    // Rebinding makes convert redraw the icon and the list visibility from the
                    // flipped flag.
                    adapter.notifyItemChanged(holder.layoutPosition)
                    if (data.isExpanded) {
                        // The event fires only when the section opens, and only if common track
                        // data exists.
                        viewModel.pdpCommonTrackData?.let { PDPTrack.clickInfoExpand(data.title, it) }
                    }
                }
            }
        }
    }

    private fun setItemDecoration(binding: ItemPdpInfoBinding) {
        // Decorations stay on a RecyclerView across rebinds, so without this check each convert
        // would stack another one.
        if (binding.rvContent.itemDecorationCount > 0) {
            return
        }
        binding.rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Offsets are read from the binder adapter's data, so any other adapter leaves the
                // offsets untouched.
                val adapter = parent.adapter as? com.torbenia.android.base.ui.adapter.BaseBinderAdapter ?: return
                val position = parent.getChildAdapterPosition(view)
                // A view being removed or not yet bound has no adapter position (-1) and keeps
                // zero offsets.
                if (position < 0) {
                    return
                }
                when (position) {
                    // The first entry always gets 8dp on top, whatever its type.
                    0 -> outRect.top = R.dimen.dp_8.dimenRes
                    else -> {
                        val item = adapter.data[position]
                        val preItem = adapter.data.getOrNull(position - 1)
                        // For the sequence image, image, text, text, spec, the tops are 8dp, 0,
                        // 24dp, the first text's interval, then 8dp.
                        when (item) {
                            is ProductDetailsImageBean -> {
                                if (preItem is ProductDetailsImageBean) {
                                    // 连续图片之间0间距
                                    outRect.top = 0
                                } else {
                                    outRect.top = R.dimen.dp_24.dimenRes
                                }
                            }
                            is ProductDetailsTextBean -> {
                                if (preItem is ProductDetailsTextBean) {
                                    // The previous text bean's interval is used as-is, not read
                                    // from a dimen resource.
                                    outRect.top = preItem.interval
                                } else {
                                    outRect.top = R.dimen.dp_24.dimenRes
                                }
                            }
                            is ProductDetailsSpecBean -> {
                                outRect.top = R.dimen.dp_8.dimenRes
                            }
                            else -> Unit
                        }
                    }
                }
                // The last entry gets 32dp below it, so a lone entry gets both 8dp above and 32dp
                // below.
                if (position == adapter.itemCount - 1) {
                    outRect.bottom = R.dimen.dp_32.dimenRes
                }
            }
        })
    }
}
