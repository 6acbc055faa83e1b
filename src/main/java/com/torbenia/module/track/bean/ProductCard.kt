/*
 * Describes a product card and derives its display prices and discount from the raw fields. Prices
 * are stored as strings and parsed when read, with 0.0 used when parsing fails. `isPromotion`
 * decides which price pair applies: the promotion price with `price` as the crossed-out price, or
 * `price` with `officialPrice`. `rate` comes from that pair unless a stored discount is present.
 * The three vars in the body are set after construction, and `isSearch` changes the promotion
 * decision.
 */
package com.torbenia.module.track.bean

import com.torbenia.module.track.bean.recommend.RecommendProductActivity
import com.torbenia.module.track.bean.recommend.RecommendProductTag
import kotlin.math.roundToInt

data class ProductCard(
    val spuId: String = "",                             //商品ID
    val skuId: String = "",
    val imageUrl: String = "",                          //列表的商品图片
    @Deprecated("use imageUrl", replaceWith = ReplaceWith("imageUrl"))
    val image: String = "",
    val name: String = "",                              //商品名称
    @Deprecated("use name", replaceWith = ReplaceWith("name"))
    val goodsName: String = "",
    val brandId: String = "",                           // 品牌id
    val brandName: String = "",                         //品牌名称
    val price: String = "0",                            //销售价
    val officialPrice: String = "0",                    //原售价
    val promotionPrice: Double? = null,                 //秒杀标价
    val internationalProducts: Boolean = false,         //是否跨境
    val tags: List<RecommendProductTag> = emptyList(),
    val activities: List<RecommendProductActivity> = emptyList(),    //商品参加的营销活动
    @Deprecated("use activities", replaceWith = ReplaceWith("activities"))
    val activityType: Int? = null,                   //@deprecated
    var favourite: Boolean = false,                     //是否已收藏
    val className: String = "",                         //商品第三级分类名
    val classType: String = "",                         //三级分类类型
    val categoryNames: List<String> = emptyList(),
    val categoryIds: List<String> = emptyList(),
    val lowActivityStock: Boolean = false,
    val shopId: String = "",
    val shopName: String = "",                     //门店名称
    val frontCategoryLevelOneIds: String = "",     //一级分类ID
    @Deprecated("use frontCategoryLevelOneIds", replaceWith = ReplaceWith("frontCategoryLevelOneIds"))
    val category: String = "",
    val discount: Int? = null,                         //商品普通折扣
    val promotionDiscount: Int? = null  //商品秒杀折扣
) {
    // Body properties are outside the data-class constructor, so equals, hashCode, toString and
    // copy ignore these three vars, and copy resets them to their defaults.
    var isSearch = false                        //搜索行为产生的卡片
    var currentPage = ""                  //当前所在页坑位id

    var sectionId = ""                          //坑位id

    // Only the first activity counts; this is null when the list is empty.
    val activityId: String?
        get() = activities.firstOrNull()?.id

    val activityName: String?
        get() = activities.firstOrNull()?.name

    val activityTypeCompat: Int?
        get() {
            // The first activity's type wins, falling back to the deprecated `activityType`, so
            // the result is null only if both are missing.
            val typeFromActivities = activities.firstOrNull()?.type
            return typeFromActivities ?: activityType
        }

    /**
     * 是否促销中
     */
    val isPromotion: Boolean
        get() {
            // 限时特惠（20）、限时秒杀（30）类型
            val act = activityTypeCompat == 20 || activityTypeCompat == 30 || isSearch
            // Elvis binds tighter than `<`, so this compares against the parsed price or 0.0. An
            // unparsable price therefore never counts as a promotion, because the promotion price
            // must be at least 0 and below it.
            val promoPrice = promotionPrice != null && promotionPrice!! >= 0 &&
                    promotionPrice!! < price.toDoubleOrNull() ?: 0.0
            return act && promoPrice
        }

    val presentPrice: Double
        get() {
            if (isPromotion) {
                // The non-null assertion cannot fail, because `isPromotion` is only true when
                // `promotionPrice` is non-null.
                return promotionPrice!!
            }
            return price.toDoubleOrNull() ?: 0.0
        }

    val marketPrice: Double?
        get() {
            // For example, price "100" with promotionPrice 80 and activity type 30 gives present
            // 80 and market 100; without a promotion it gives present 100 and market
            // `officialPrice`.
            return if (isPromotion) {
                price.toDoubleOrNull()
            } else {
                officialPrice.toDoubleOrNull()
            }
        }

    private val _rate: Int?
        get() {
            val sale_pre = presentPrice
            val mark_pre = marketPrice
            // The result is null unless the market price parses, is positive and exceeds the
            // present price; for 100 and 80 this gives (100-80)/100*100 = 20.
            return if (mark_pre != null && mark_pre > 0 && mark_pre > sale_pre) {
                ((mark_pre - sale_pre) / mark_pre * 100).roundToInt()
            } else {
                null
            }
        }

    /**
     * 优惠力度
     */
    val rate: Int?
        get() {
            // A stored discount, the promotion one during a promotion, takes precedence over the
            // computed percentage.
            val finalDiscount: Int? = if (isPromotion) promotionDiscount else discount
            return finalDiscount ?: _rate
        }
}
