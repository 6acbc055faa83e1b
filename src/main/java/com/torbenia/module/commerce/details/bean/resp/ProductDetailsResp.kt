/*
 * Models a product detail response and derives the values a product page shows from it, such as
 * prices, discount percentages, status, tags and styled labels. Every constructor parameter has a
 * default, so an instance can be built with no arguments. The promotion path starts at
 * isPromotion, which reads only the first activity. presentPrice, marketPrice, rate and the
 * promotion time getters all branch on isPromotion, so they switch together between promotion and
 * regular pricing. The nested data classes only hold data, and the text getters read strings
 * through getStringBy.
 */
package com.torbenia.module.commerce.details.bean.resp

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.string.spannableStringBuilder
import com.torbenia.module.commerce.details.R
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.ext.commonTypeface
import com.torbenia.module.common.helper.ShareData
import kotlin.math.roundToInt

data class ProductDetailsResp(
    val brandInfo: BrandInfo = BrandInfo(),
    val composeSku: List<ComposeSku> = listOf(),
    val goodsName: String = "",
    val images: List<String> = listOf(),
    val internationalProducts: Boolean = false,
    val pointRate: Double = 0.0,
    val price: Double = 0.0,
    val officialPrice: Double = 0.0,
    val promotionPrice: Double? = null,
    val discount: Double = 0.0,
    val discountRate: String = "",
    val promotionDiscount: Int = 0,
    val shareInfo: ShareData = ShareData(),
    val shippingInfo: ShippingInfo = ShippingInfo(),
    val shopInfo: ShopInfo = ShopInfo(),
    val skuId: String = "",
    val spec: List<Spec> = listOf(),
    val spuId: String = "",
    val stock: Int = 0,
    val tags: List<String> = listOf(),
    val taxInfo: TaxInfo = TaxInfo(),
    val type: String = "",
    val specParameters: SpecParameters = SpecParameters(),
    val description: Description = Description(),
    val details: List<Details> = listOf(),
    val activityDiscountRemark: String = "",
    val activity: List<Activity> = listOf(),
    val coupon: List<Coupon> = listOf(),
    val favourite: Boolean = false,
    val productExtendModule: ProductExtendModule = ProductExtendModule(),
    val specAvailable: Boolean = true,
    val composeItemNum: Int = 0,
    val skuNum: Int = 0,
    val specDisplayName: String = "",
    val isLowStock: Boolean = false,
    val backgroupCategoryFirstId: String = "",
    val status: Int = 1,
    val className: String = "",
    val classType: String = "",
    val travelGoods: Boolean = false,
    val channelSell: Boolean = true,
    val hamLabTarget: String = "",
    val stockNotifySubscribed: Boolean = false,//是否已处于"到货通知"中
    val promotionStock: Int? = null,//限时购活动sku库存
    val limitedQuantity: Int? = null,//限时购活动限购数量
    val tips: String= "",
    val subType:Int=0,
    val mpTarget:String=""
) {
    /**
     * 组合分类商品个数
     *  */
    val groupDisplayName: CharSequence get() = if (isGroup()) {
        // The format fills in composeItemNum, and the span end grows with its digit count. For
        // example, 12 gives a black bold span over indices 2 to 4. The spans are only right if the
        // string resource puts the number at that position.
        String.format(getStringBy(R.string.text_pdp_goods_quantity), composeItemNum).let {
            SpannableStringBuilder(it).apply {
                //设置黑色
                // 数字从第三个字符开始
                val positionStart = 2
                val positionEnd = positionStart + composeItemNum.toString().length
                setSpan(
                    ForegroundColorSpan(Color.BLACK), positionStart, positionEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                //加粗
                setSpan(
                    StyleSpan(Typeface.BOLD), positionStart, positionEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
    } else ""

    // The checks run in priority order. Status 0 gives SHELVES even when channelSell is false. Any
    // other status with channelSell false gives NOT_PURCHASE. Only status 1 with channelSell true
    // gives NORMAL, so status 2 with channelSell true falls through to UNKNOWN.
    val goodsStatus: GoodsStatus get() {
        return if (status == 0) {
            GoodsStatus.SHELVES
        } else {
            if (!channelSell) {
                GoodsStatus.NOT_PURCHASE
            } else {
                if (status == 1) {
                    GoodsStatus.NORMAL
                } else {
                    GoodsStatus.UNKNOWN
                }
            }
        }
    }

    /**
     *  获取详情中的第一个activity对象
     *  */
    val activityFirst
        get() = activity.firstOrNull()

    // Only the first activity counts. Its type must be 20 or 30, and promotionPrice must be
    // non-null, at least zero and strictly below price. For example, price 100 with promotion 80
    // is a promotion, but promotion 100 is not.
    fun isPromotion(): Boolean {
        activityFirst?.let { activity: Activity ->
            if (activity.activityType == 20 || activity.activityType == 30) {
                if (promotionPrice != null && promotionPrice!! >= 0 && promotionPrice!! < price) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取活动类型
     */
    val activityType: Int? get() {
        return activityFirst?.activityType
    }

    /**
     * 获取活动ID
     */
    val promotionId: String? get() {
        return activityFirst?.id
    }

    /**
     * 获取活动的促销类型
     */
    val promotionType: Int? get() {
        return activityFirst?.promotionType
    }

    /**
     * 获取活动名称
     */
    val activityName: String? get() {
        return activityFirst?.activityName
    }

    // A positive rounded discount wins. A discount of 0.4 rounds to 0, so it falls through to the
    // price-based formula. For example, discount 0, officialPrice 200 and price 150 give
    // (200-150)/200*100 = 25. The result is null if either price is not positive or officialPrice
    // is not above price.
    val normalDiscount: Int? get() {
        return discount.roundToInt()
            .let { if (it > 0) it else null }
            ?: if (officialPrice > 0.0 && price > 0.0 && officialPrice > price)
                ((officialPrice - price) / officialPrice * 100).roundToInt()
            else
                null
    }

    // The !! relies on isPromotion having just checked that promotionPrice is non-null and below
    // price.
    val presentPrice: Double get() {
        return if (isPromotion()) promotionPrice!! else price
    }

    // Together with presentPrice this forms the crossed-out and current pair. During a promotion,
    // price becomes the reference price in place of officialPrice.
    val marketPrice: Double get() {
        return if (isPromotion()) price else officialPrice
    }

    // This computes the percentage drop from marketPrice to presentPrice. It is null unless
    // marketPrice is positive and above presentPrice.
    private fun get_rate(): Int? {
        val presentPrice = presentPrice
        val marketPrice = marketPrice
        return if (marketPrice > 0 && marketPrice > presentPrice) {
            return ((marketPrice - presentPrice) / marketPrice * 100).roundToInt()
        } else {
            null
        }
    }

    // The elvis applies only to the else branch. A promotion always returns promotionDiscount,
    // even when it is 0. Otherwise get_rate is used only when normalDiscount is null, for example
    // when price is 0 and officialPrice is 100, which gives 100.
    val rate: Int? get() {
        return if (isPromotion()) promotionDiscount else normalDiscount ?: get_rate()
    }

    // This uses full-width brackets. For example, promotionDiscount 15 gives "（-15%）". A value of
    // zero or below gives an empty string.
    val promotionDiscountDisplayName: CharSequence get() = if (promotionDiscount > 0) {
        spannableStringBuilder {
            append("（")
            //数字
            append("-${promotionDiscount}%")
            setTypeface(commonTypeface)
            append("）")
        }
    } else {
        ""
    }

    // The result is -1 when there is no activity or no valid promotion. Otherwise it is the first
    // activity's end time.
    val promotionEndDateTime: Long
        get() {
            return activityFirst?.let { activity: Activity ->
                if (isPromotion()) {
                    activity.activityEndTime
                } else {
                    -1
                }
            } ?: -1
        }
    // This follows the same -1 rule as promotionEndDateTime, but returns the activity's nowTime,
    // which itself defaults to -1.
    val promotionNowDateTime: Long
        get() {
            return activityFirst?.let { activity: Activity ->
                if (isPromotion()) {
                    activity.nowTime
                } else {
                    -1
                }
            } ?: -1
        }

    // Type "VB" marks a grouped product. groupDisplayName is empty for any other type.
    fun isGroup() = type == "VB"

    // The list holds mipmap resource ids in a fixed order: international, travel, then subType 1.
    // It is empty when none of these apply.
    val tagsInfo: List<Any> get() = mutableListOf<Any>().also {
        if (internationalProducts) {
            // (海外代购)
            it.add(R.mipmap.icon_pdp_sea_amoy)
        }

        if (travelGoods) {
            // (旅行装)
            it.add(R.mipmap.icon_pdp_travel_clothes)
        }

        if (subType == 1) {
            // (黑卡商品)
            it.add(R.mipmap.icon_pdp_black_market)
        }
    }

    // isBlank also treats a whitespace-only English name as missing, so the Chinese name is used
    // in that case.
    val brandDisplayName: String get() {
        val enName = brandInfo.enName
        return if (enName.isBlank()) {
            brandInfo.cnName
        } else {
            enName
        }
    }

    // The international text, plus tax-included when taxRate is "0" or blank, comes first. The
    // separator is added only if something precedes it. The seven-day text is always appended, so
    // a non-international product shows only that text.
    val serviceDisplayName: CharSequence get() {
        return SpannableStringBuilder().also {
            if (internationalProducts) {
                // (海外代购)
                it.append(getStringBy(R.string.text_pdp_international_products))
                if (taxInfo.taxRate == "0" || taxInfo.taxRate.isBlank()) {
                    // (含税)
                    it.append(getStringBy(R.string.text_pdp_tax_included))
                }
            }
            if (it.isNotBlank()) {
                it.append(" 丨 ")
            }
            if (shopInfo.isSevenDaysWithoutReason) {
                it.append(getStringBy(R.string.text_pdp_seven_no_reason))
            } else {
                it.append(getStringBy(R.string.text_pdp_seven_has_reason))
            }
        }
    }

    data class TaxInfo(
        val taxRate: String = ""
    )

    data class Description(
        val fold: Boolean = false,
        val value: String = ""
    )

    data class Details(
        val display: Boolean = false,
        val details: List<Parameter> = listOf()
    )

    data class SpecParameters(
        val display: Boolean = true,
        val parameters: List<Parameter> = listOf()
    )

    data class Parameter(
        val key: String = "",
        val value: String = ""
    )

    data class BrandInfo(
        val cnName: String = "",
        val enName: String = "",
        val id: String = ""
    )

    data class ComposeSku(
        val cnName: String = "",
        val composeSkuBeanList: List<ComposeSkuBean> = listOf(),
        val enName: String = "",
        val id: String = "",
        val logo: String = ""
    ) {
        /**
         * quantity defaults to 1, not 0.
         */
        data class ComposeSkuBean(
            val goodsName: String = "",
            val skuId: String = "",
            val spuId: String = "",
            val quantity: Int = 1
        )
    }

    data class ShippingInfo(
        val shipping: String = "",
        val shippingName: String = ""
    )

    data class ShopInfo(
        val id: String = "",
        val logo: String = "",
        val name: String = "",
        val slogan: String = "",
        val isSevenDaysWithoutReason: Boolean = false,//7天无理由
        val shopCommonInfos: List<ShopCommonInfo> = listOf()
    ) {
        data class ShopCommonInfo(
            val title: String = "",
            val content: String = ""
        )
    }

    data class Spec(
        val specKeyId: String = "",
        val specKeyName: String = "",
        val specValue: SpecValue = SpecValue()
    ) {
        data class SpecValue(
            val specValueId: String = "",
            val valueName: String = ""
        )
    }

    data class ProductExtendModule(
        val detail: List<ImageDetail> = listOf(),
        val productReport: ProductReport = ProductReport(),
        val specifications: Specifications = Specifications()
    ) {

        data class ProductReport(
            val imageDetail: ImageDetail = ImageDetail(),
            val json: String = "",
            val reports: List<Report> = listOf()
        ) {
            data class Report(
                val title: String = "",
                val contents: List<Content> = listOf()
            )

            data class Content(
                val type: String = "",
                val section: String = "",
                val image: ImageDetail = ImageDetail()
            )
        }

        data class Specifications(
            val content: Any = Any(),
            val title: String = ""
        )
    }

    data class ImageDetail(
        val url: String = "",
        val width: Int = 0,
        val height: Int = 0
    )

    // nowTime defaults to -1, which matches the sentinel that promotionNowDateTime returns when
    // there is no promotion.
    data class Activity(
        val activityEndTime: Long = 0,
        val activityImgUrl: String = "",
        val activityName: String = "",//活动名称
        val activityPrice: Double = 0.0,
        val activityStartTime: Long = 0,
        val nowTime: Long = -1,//当前时间
        val activityThresholdPrice: Int = 0,
        val activityType: Int = 0,//促销类型
        val description: String = "",
        val discount: Int = 0,//折扣
        val id: String = "",
        val serviceRegulations: String = "",
        val promotionType: Int? = null,
    )
}
