/*
 * Holds one product card's display data, with prices kept as strings, and derives numeric prices
 * and a rounded percent-off figure from them. isPromotion decides whether promotionPrice or price
 * is the present price, and that choice feeds presentPrice, marketPrice and the fallback _rate.
 * rate prefers the discount computed against officialPrice and uses _rate only when that is null.
 * toPDPCommonTrackData packs identifiers, the derived prices and rate into a tracking record.
 */
package com.torbenia.module.main.model

import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.track.pdp.PDPCommonTrackData
import java.io.Serializable
import kotlin.math.roundToInt

data class Meta(
    var brandName: String = "",
    var imageUrl: String = "",
    var internationalProducts: Boolean = false,
    var name: String = "",
    var officialPrice: String = "",
    var price: String = "",
    var promotionPrice: String = "",
    var spuId: String = "",
    val skuId: String = "",
    var tags: Any? = Any(),
    var subTitle: String? = "",
    var subTitle2: String? = "",
    var title: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var x: Double = 0.0,
    var y: Double = 0.0,
    var campaignId: String = "",
    var target: String = "",
    val frontCategoryLevelOneIds: String = "",

    var activityType: Int = 0,//活动类型
    var dateStart: Long = 0L,
    var dateEnd: Long = 0L,
    var datePrecision: String = "",

    var favourite: Boolean? = null,

    val className: String? = null,
    val classType: String = ""

) : Serializable {

    /**
     * A favourite of null reads as false.
     */
    fun get_favourite(): Boolean = this.favourite ?: false

    // Only activity types 20 and 30 carry a promotion price
    fun isPromotion(): Boolean {
        val promotionPriceD = promotionPrice.toDoubleOrNull()
        // A promotion also needs promotionPrice to parse, be non-negative and be strictly below
        // price; an unparseable price counts as 0.0, so no promotion then.
        return if (
            activityType == 20 ||
            activityType == 30
        ) ((promotionPriceD != null) && (promotionPriceD >= 0) && (promotionPriceD < (price.toDoubleOrNull() ?: 0.0)))
        else false
    }

    val discount: Int?
        get() {
            val officialPriceD = officialPrice.toDoubleOrNull() ?: 0.0
            val priceD = price.toDoubleOrNull() ?: 0.0
            // Null unless both prices are positive and officialPrice exceeds price; for example
            // official 200 and price 150 give (50 / 200 * 100) = 25.
            return if (officialPriceD > 0 && priceD > 0 && officialPriceD > priceD)
                ((officialPriceD - priceD) / officialPriceD * 100).roundToInt() else null
        }

    val promotionDiscount: Int?
        get() {
            val officialPriceD = officialPrice.toDoubleOrNull() ?: 0.0
            val promotionPriceD = promotionPrice.toDoubleOrNull() ?: 0.0
            // Same rule as discount but uses promotionPrice; official 100 and promotion 79.6 give
            // 20.4, which rounds to 20.
            return if (officialPriceD > 0 && promotionPriceD > 0 && officialPriceD > promotionPriceD)
                ((officialPriceD - promotionPriceD) / officialPriceD * 100).roundToInt()
            else null
        }

    /**
     * 当前价格
     */
    val presentPrice: Double
        get() = if (isPromotion()) promotionPrice.toDouble() else price.toDoubleOrNull() ?: 0.0

    /**
     * 市场价
     */
    val marketPrice: Double?
        get() = if (isPromotion()) price.toDoubleOrNull() else officialPrice.toDoubleOrNull()

    /**
     * Fallback used by rate: compares presentPrice with marketPrice, so 80 against 100 gives 20,
     * and it is null when marketPrice is missing, not positive or not above presentPrice.
     */
    private val _rate: Int?
        get() {
            val presentPrice = presentPrice
            val marketPrice = marketPrice

            return if (marketPrice == null || marketPrice <= 0 || marketPrice <= presentPrice) null
            else ((marketPrice - presentPrice) / marketPrice * 100).roundToInt()
        }

    val rate: Int?
        get() = (if (isPromotion()) promotionDiscount else discount) ?: _rate

    fun toPDPCommonTrackData(): PDPCommonTrackData {
        val m = this
        // Arguments are positional, so their order must match the PDPCommonTrackData constructor;
        // the fixed string literals and empty strings are passed unchanged.
        return PDPCommonTrackData(
            skuId,
            "goods",
            spuId,
            name,
            frontCategoryLevelOneIds,
            brandName,
            presentPrice,
            marketPrice,
            rate,
            "",
            "home",
            campaignId,
            ActivityType.aliasByType(activityType),
            "",
            className,
            favourite
        )
    }
}
