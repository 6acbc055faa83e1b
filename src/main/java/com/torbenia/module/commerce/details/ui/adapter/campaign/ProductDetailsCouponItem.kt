package com.torbenia.module.commerce.details.ui.adapter.campaign

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.databinding.ItemPdpCouponCardBinding
import com.torbenia.module.common.bean.coupon.getCouponBrandName
import com.torbenia.module.common.bean.coupon.getCouponValueDesc
import com.torbenia.module.common.bean.coupon.getCouponValueMetaDesc
import com.torbenia.module.common.bean.coupon.getCouponValueSymbol
import com.torbenia.module.common.bean.coupon.getExpandName
import com.torbenia.module.common.bean.coupon.getTimeDesc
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
                desc1 = data.coupon.getCouponValueDesc().first,
                desc2 = data.coupon.getCouponValueDesc().second,
                desc3 = data.coupon.getCouponValueMetaDesc(),
                desc4 = data.coupon.getCouponValueSymbol(),
                desc5 = data.coupon.getCouponValueDesc().third,
                title = data.coupon.couponTag,
                subTitle = data.coupon.couponName,
                expireTime = SpannableStringBuilder().apply {
                    val span = ForegroundColorSpan(data.coupon.getTimeDesc().second.toInt())
                    val spanStart = length
                    append(data.coupon.getTimeDesc().first)
                    setSpan(span, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                expireText = data.coupon.getExpandName(),
                expireBrief = data.coupon.serviceRegulations,
                brandName = data.coupon.getCouponBrandName()
            )
        }
    }
}
