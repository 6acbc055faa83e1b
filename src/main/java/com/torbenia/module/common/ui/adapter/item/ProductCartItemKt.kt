/*
 * Fills the product card layout and is used by ProductCartItem. bindData sets the image, the
 * brand, the name, the prices, the favourite icon and a list of tags. bindDataPayloads refreshes
 * only the favourite icon, and setTagsItemDecoration adds the spacing between tags.
 */
@file:JvmName("ProductCartItemKt")

package com.torbenia.module.common.ui.adapter.item

import android.graphics.Rect
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getColorBy
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.TagBean
import com.torbenia.module.common.databinding.ItemCommonProductCardBinding
import com.torbenia.module.common.ext.getTagBeans
import com.torbenia.module.common.ext.setCommonFont
import com.torbenia.module.common.ui.adapter.TagAdapter
import com.torbenia.module.track.bean.ProductCard

fun ItemCommonProductCardBinding.bindData(item: ProductCard) {
    // imageUrl is used when it is non-blank and image otherwise. The name falls back to goodsName
    // by the same rule.
    ivMain.load(if (item.imageUrl.isNullOrBlank()) item.image else item.imageUrl)
    tvTitle.text = item.brandName
    tvTitle.isGone = item.brandName.isNullOrBlank()
    tvContent.text = if (item.name.isNullOrBlank()) item.goodsName else item.name
    // On promotion the promotion price is shown in red and the regular price goes to tvPriceLine.
    // Outside a promotion tvPriceLine keeps its old text, but it is hidden below.
    if (item.isPromotion) {
        tvPrice.text = "¥${item.promotionPrice}"
        tvPriceLine.text = "¥${item.price}"
        tvPrice.setTextColor(getColorBy(R.color.red_ca373e))
    } else {
        tvPrice.text = "¥${item.price}"
        tvPrice.setTextColor(getColorBy(R.color.black))
    }
    tvPriceLine.isVisible = item.isPromotion
    view.isVisible = item.isPromotion
    tvTitle.setCommonFont()
    tvPrice.setCommonFont()
    tvPriceLine.setCommonFont()
    ivCollection.isSelected = item.favourite
    // Content gets the lines the brand title leaves free, out of three
    if (tvTitle.isGone) {
        tvContent.maxLines = 3
    } else {
        // lineCount is only known after layout, so the limit is set in a posted runnable. For
        // example, a brand title that wraps to two lines leaves one line for the content.
        tvTitle.post {
            tvContent.maxLines = 3 - tvTitle.lineCount
        }
    }
    // 标签
    val tagBeans: List<TagBean> = item.getTagBeans()
    rvTags.isVisible = tagBeans.isNotEmpty()
    // The decoration is added in the block given to obtainAdapter. setTagsItemDecoration checks
    // the count itself, so a repeated call does not add the spacing twice.
    rvTags.obtainAdapter(TagAdapter()) {
        rvTags.setTagsItemDecoration()
    }.setNewInstance(tagBeans.toMutableList())
}

fun RecyclerView.setTagsItemDecoration() {
    // The spacing is only added when the list has no decoration at all, so any existing decoration
    // also prevents it.
    if (itemDecorationCount == 0) {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every tag, including the last one, gets dp_4 of space on its right.
                outRect.right = R.dimen.dp_4.dimenRes
            }
        })
    }
}

fun ItemCommonProductCardBinding.bindDataPayloads(item: ProductCard, payloads: List<Any>) {
    // The payload is matched against the collection view id. Any other payload leaves the card
    // unchanged here.
    if (payloads.contains(R.id.iv_collection)) {
        ivCollection.isSelected = item.favourite
    }
}
