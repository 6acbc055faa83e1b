/*
 * Holds a product's spec dimensions and SKUs so they can be passed between Android components as
 * Parcelables. Every nested type writes its fields in a fixed order in writeToParcel, and its
 * private Parcel constructor reads them back in that same order. Lists are written as a count
 * followed by each element. Nullable numbers get a 1/0 presence flag before the value. Status
 * enums travel as their name strings. Sku turns its raw prices and activity type into the shown
 * price, the original price and a discount rate, and these feed PDPCommonTrackData.
 */
package com.torbenia.module.common.bean.sku

import android.os.Parcel
import android.os.Parcelable
import com.torbenia.android.extension.string.spannableStringBuilder
import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.ext.commonTypeface
import com.torbenia.module.track.pdp.PDPCommonTrackData
import kotlin.math.roundToInt

/**
 * Top-level model for one product. It is parceled as the specs list, the skus list, channelSell as
 * 1/0, status, and then eight strings, in declaration order.
 */
data class SpecSkuModel(
    val specs: List<Spec> = listOf(),
    val skus: List<Sku> = listOf(),
    val channelSell: Boolean = true,
    val status: Int = 1,
    val shopId: String = "",
    val shopName: String = "",
    val brandId: String = "",
    val brandName: String = "",
    val backgroupCategoryFirstId: String = "",
    val productId: String = "",
    val productName: String = "",
    val mpTarget: String = "",
) : Parcelable {
    data class Spec(
        val specKeyId: String = "",
        val specKeyName: String = "",
        val specValue: SpecValue = SpecValue(),
        val specValues: List<SpecValue> = listOf()
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The !! on each string means
         * a null string in the parcel throws NullPointerException.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            SpecValue.createFromParcel(parcel),
            mutableListOf<SpecValue>().apply {
                // The count written first decides how many SpecValues are read. A count of zero or
                // a negative count leaves the list empty.
                repeat(parcel.readInt()) {
                    add(SpecValue.createFromParcel(parcel))
                }
            }
        )

        /**
         * specValue is written inline with no class name, so the constructor must read a SpecValue
         * at the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(specKeyId)
            parcel.writeString(specKeyName)
            specValue.writeToParcel(parcel, flags)
            parcel.writeInt(specValues.size)
            specValues.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that the Android
         * Parcelable machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<Spec> {
            override fun createFromParcel(parcel: Parcel): Spec {
                return Spec(parcel)
            }

            override fun newArray(size: Int): Array<Spec?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One selectable value of a spec. status, stock, groupId and the key/sku fields are var so
     * selection state can be changed on an existing instance.
     */
    data class SpecValue(
        val specValueId: String = "",
        val valueName: String = "",
        var status: Status = Status.UNSELECT,
        var stock: Int = 0,
        var groupId: Int = 0,
        var specKeyId: String = "",
        var specKeyName: String = "",
        var skuId: String = ""
    ) : Parcelable {
        /**
         * Status is read through its own creator, which consumes one string, the enum name.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            Status.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(specValueId)
            parcel.writeString(valueName)
            status.writeToParcel(parcel, flags)
            parcel.writeInt(stock)
            parcel.writeInt(groupId)
            parcel.writeString(specKeyId)
            parcel.writeString(specKeyName)
            parcel.writeString(skuId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Alias for specValueId, used as this value's identity key.
         */
        val key get() = specValueId

        companion object CREATOR : Parcelable.Creator<SpecValue> {
            override fun createFromParcel(parcel: Parcel): SpecValue {
                return SpecValue(parcel)
            }

            override fun newArray(size: Int): Array<SpecValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Sku @JvmOverloads constructor(
        var spec: List<Spec> = listOf(),
        var stock: Int = 0,
        val goodsName: String = "",
        val skuId: String = "",
        var image: String = "",
        val price: Double = 0.0,
        val officialPrice: Double = 0.0,
        val torbeniaPrice: Double = 0.0,
        val promotionPrice: Double? = null,
        val discountRate: String = "",
        val promotionDiscount: Int?,
        val activityId: String = "",
        val activityType: Int = 0,
        val specDisplayName: String = "",
        val tags: List<Tag> = listOf(),
        val isLowStock: Boolean = false,
        val promotionId: String? = null,
        val promotionType: Int? = null,
        val stockNotifySubscribed: Boolean = false,
        val promotionStock: Int? = null,
        val limitedQuantity: Int? = null,
        val tips: String = "",
        val className: String = "",
        val classType: String = "",
        var quantity: Int = 0,        // 数量
        var status: Status = Status.UNSELECT,
        var spuId: String = "",     // spu id
        var productName: String = "",     // spu 名称
        var backgroupCategoryFirstId: String = "",    // 后台一级类目id
        var brandName: String = "",    // 品牌名称
        var shopName: String = ""    // 卖家名称
    ) : Parcelable {
        //是否有活动价格
        val isPromotion
            get() = (activityType == 20 || activityType == 30) && run {
                // A local copy gives the null check and both comparisons the same value. Example:
                // activityType 20, price 100, promotionPrice 80 gives true. A promotionPrice of
                // 100, or an activityType of 10, gives false.
                val promotionPrice = promotionPrice
                (promotionPrice != null) && promotionPrice >= 0 && promotionPrice < price
            }

        /**
         * The discount from officialPrice to price, as a whole percent. Example: officialPrice 200
         * and price 150 give (50/200*100) = 25. If either price is 0 or less, or officialPrice is
         * not above price, the result is null.
         */
        val normalDiscount: Int?
            get() = if (officialPrice > 0 && price > 0 && officialPrice > price)
                ((officialPrice - price) / officialPrice * 100).roundToInt() else null


        //商品现价
        val presentPrice
            get() = if (isPromotion) promotionPrice!! else price

        //商品原价
        val marketPrice
            get() = if (isPromotion) price else officialPrice

        //商品折扣率
        val rate: Int?
            get() = (if (isPromotion) promotionDiscount else normalDiscount) ?: run {
                // Used only when the chosen discount is null. It repeats the percent formula on
                // the promotion-aware prices but does not require presentPrice > 0. Example: not a
                // promotion, officialPrice 100, price 0. Then normalDiscount is null, but the
                // fallback gives 100.
                val presentPrice = presentPrice
                val marketPrice = marketPrice
                if (marketPrice > 0 && marketPrice > presentPrice)
                    ((marketPrice - presentPrice) / marketPrice * 100).roundToInt() else null
            }

        /**
         * Passes arguments by position, so their order must match PDPCommonTrackData's
         * constructor. presentPrice, marketPrice and rate already reflect isPromotion.
         * activityType is converted through ActivityType.aliasByType, and the second argument is
         * always the literal "goods".
         */
        fun toPDPCommonTrackData(page: String, activityName: String = "", favourite: Boolean?) =
            PDPCommonTrackData(
                skuId,
                "goods",
                spuId,
                productName,
                backgroupCategoryFirstId,
                brandName,
                presentPrice,
                marketPrice,
                rate,
                shopName,
                page,
                activityId,
                ActivityType.aliasByType(activityType),
                activityName,
                className,
                favourite
            )

        //促销折扣名称
        fun getPromotionDiscountDisplayName(): CharSequence =
                if ((promotionDiscount ?: 0) > 0) {
                    // Built only when promotionDiscount is above 0. For example, 15 gives （-15%）
                    // with full-width brackets. A null or non-positive discount gives an empty
                    // string.
                    spannableStringBuilder {
                        append("（")
                        append("-${promotionDiscount}%")
                        setTypeface(commonTypeface)
                        append("）")
                    }
                } else ""

        /**
         * Must mirror writeToParcel field for field. Nullable numbers are read as a flag and then
         * a value only when the flag is nonzero. Booleans are read as int != 0. promotionId is
         * read without !! because it may be null.
         */
        private constructor(parcel: Parcel) : this(
            mutableListOf<Spec>().apply {
                repeat(parcel.readInt()) {
                    add(Spec.createFromParcel(parcel))
                }
            },
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.readString()!!,
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            mutableListOf<Tag>().apply {
                repeat(parcel.readInt()) {
                    add(Tag.createFromParcel(parcel))
                }
            },
            parcel.readInt().run { this != 0 },
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.readInt().run { this != 0 },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            Status.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Any field added or moved here must be added or moved at the same position in the Parcel
         * constructor, or every later read shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(spec.size)
            spec.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(stock)
            parcel.writeString(goodsName)
            parcel.writeString(skuId)
            parcel.writeString(image)
            parcel.writeDouble(price)
            parcel.writeDouble(officialPrice)
            parcel.writeDouble(torbeniaPrice)
            // The let block returns Unit, which is non-null, so the run branch runs only when
            // promotionPrice is null. That writes a 0 flag and no value, which the constructor
            // reads back as null.
            promotionPrice?.let {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(discountRate)
            promotionDiscount?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(activityId)
            parcel.writeInt(activityType)
            parcel.writeString(specDisplayName)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
            // Booleans are stored as 1/0 ints. The constructor treats any nonzero value as true.
            parcel.writeInt(isLowStock.run { if (this) 1 else 0 })
            parcel.writeString(promotionId)
            promotionType?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeInt(stockNotifySubscribed.run { if (this) 1 else 0 })
            promotionStock?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            limitedQuantity?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(tips)
            parcel.writeString(className)
            parcel.writeString(classType)
            parcel.writeInt(quantity)
            // Written as the enum name via Status.writeToParcel, so it takes one string slot
            // between quantity and spuId.
            status.writeToParcel(parcel, flags)
            parcel.writeString(spuId)
            parcel.writeString(productName)
            parcel.writeString(backgroupCategoryFirstId)
            parcel.writeString(brandName)
            parcel.writeString(shopName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sku> {
            override fun createFromParcel(parcel: Parcel): Sku {
                return Sku(parcel)
            }

            override fun newArray(size: Int): Array<Sku?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A tag as an id/name pair. Both strings are required to be non-null when read back.
     */
    data class Tag(
        val id: String = "",
        val name: String = ""
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                return Tag(parcel)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parceled by name, not by ordinal, so reordering the constants keeps old parcels readable.
     * Renaming a constant makes valueOf throw IllegalArgumentException for parcels that hold the
     * old name.
     */
    enum class Status : Parcelable {
        SELECT,         //已选择状态
        UNSELECT,       //未选择状态
        INACTIVE        //不可点击状态
        ;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nested Spec and Sku lists are each rebuilt from a count prefix, and then the scalar fields
     * follow in writeToParcel's order.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<Spec>().apply {
            repeat(parcel.readInt()) {
                add(Spec.createFromParcel(parcel))
            }
        },
        mutableListOf<Sku>().apply {
            repeat(parcel.readInt()) {
                add(Sku.createFromParcel(parcel))
            }
        },
        parcel.readInt().run { this != 0 },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(specs.size)
        specs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(skus.size)
        skus.forEach {
            it.writeToParcel(parcel, flags)
        }
        // channelSell is stored as 1/0. The constructor restores it as readInt() != 0.
        parcel.writeInt(channelSell.run { if (this) 1 else 0 })
        parcel.writeInt(status)
        parcel.writeString(shopId)
        parcel.writeString(shopName)
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        parcel.writeString(backgroupCategoryFirstId)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(mpTarget)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * status 0 is checked first, so it wins over channelSell. For example, status 0 with
     * channelSell false gives SHELVES. Any other status gives NOT_PURCHASE when channelSell is
     * false, and NORMAL otherwise.
     */
    val goodsStatus
        get() = when {
            status == 0 -> GoodsStatus.SHELVES
            !channelSell -> GoodsStatus.NOT_PURCHASE
            else -> GoodsStatus.NORMAL
        }

    /**
     * The outer creator. Each nested type has its own CREATOR, and this one delegates to the
     * private constructor, which reads through them.
     */
    companion object CREATOR : Parcelable.Creator<SpecSkuModel> {
        override fun createFromParcel(parcel: Parcel): SpecSkuModel {
            return SpecSkuModel(parcel)
        }

        override fun newArray(size: Int): Array<SpecSkuModel?> {
            return arrayOfNulls(size)
        }
    }
}
