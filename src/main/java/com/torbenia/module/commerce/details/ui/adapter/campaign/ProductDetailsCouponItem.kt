/*
 * Fills one coupon card on the product details page from the bean's coupon. The three parts of
 * couponValueDesc go into the first, second and fifth description slots, with the meta description
 * and symbol in between. The coupon tag and name become the title and subtitle. The expiry line is
 * built as a span colored by the second value of timeDesc.
 */
package com.torbenia.module.commerce.details.ui.adapter.campaign

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.databinding.ItemPdpCouponCardBinding
import com.torbenia.module.common.bean.coupon.couponBrandName
import com.torbenia.module.common.bean.coupon.couponValueDesc
import com.torbenia.module.common.bean.coupon.couponValueMetaDesc
import com.torbenia.module.common.bean.coupon.couponValueSymbol
import com.torbenia.module.common.bean.coupon.expandName
import com.torbenia.module.common.bean.coupon.timeDesc
import com.torbenia.module.common.widget.CouponCardView

/**
 * desc  : 商品详情优惠券
 */
class ProductDetailsCouponItem : BaseBindingItem<ProductDetailsCouponBean, ItemPdpCouponCardBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemPdpCouponCardBinding>,
        data: ProductDetailsCouponBean
    ) {
        holder.viewBinding.apply {
            couponCard.setData(
                desc1 = data.coupon.couponValueDesc.first,
                desc2 = data.coupon.couponValueDesc.second,
                desc3 = data.coupon.couponValueMetaDesc,
                desc4 = data.coupon.couponValueSymbol,
                desc5 = data.coupon.couponValueDesc.third,
                title = data.coupon.couponTag,
                subTitle = data.coupon.couponName,
                expireTime = SpannableStringBuilder().apply {
                    // The second value of timeDesc is converted to an Int and used directly as the
                    // span's color value.
                    val span = ForegroundColorSpan(data.coupon.timeDesc.second.toInt())
                    // The start is read before the append, so the span covers only the appended
                    // expiry text, which here runs from 0 to its length.
                    val spanStart = length
                    append(data.coupon.timeDesc.first)
                    // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start but
                    // not to text added at the end.
                    setSpan(span, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                expireText = data.coupon.expandName,
                expireBrief = data.coupon.serviceRegulations,
                brandName = data.coupon.couponBrandName
            )
        }
    }
}
