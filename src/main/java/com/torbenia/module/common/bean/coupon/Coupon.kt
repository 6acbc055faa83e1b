/*
 * Holds one coupon's display, pricing, validity and scope data and moves it between Android
 * components through Parcelable. writeToParcel writes every field in a fixed sequence, and the
 * private Parcel constructor reads them back in that same sequence; CREATOR is how the platform
 * reaches that constructor. The two lists must stay in step, because a Parcel has no field names
 * and a shifted read silently misassigns values or fails.
 */
package com.torbenia.module.common.bean.coupon

import android.os.Parcel
import android.os.Parcelable

/**
 * Each property has a default, so callers can build a partial coupon; the time fields default to
 * the moment of construction, while amounts and thresholds are kept as strings.
 */
data class Coupon(
    val bestUse: Boolean = false, //是否最优
    val couponName: String = "", //优惠券名称
    val couponPrice: String = "0", //优惠券减免金额
    val couponSurface: String = "", //优惠券表面值
    val couponThresholdPrice: String = "0", //优惠券门槛金额
    val discount: String = "", //折扣券折扣
    val selected: Boolean = false, //是否选中
    val isNearExpiration: Boolean = false, //是否即将过期
    val nearExpirationDescription: String = "", //即将过期描述
    @CouponUsageType val couponUseType: Int = 0, //优惠券类型
    val nowTime: Long = System.currentTimeMillis(), //系统当前时间
    val userCouponId: String = "", //用户优惠券唯一标识
    val couponId: String = "", //优惠券ID
    val couponDescription: String = "", //优惠券描述
    val validityStartTime: Long = System.currentTimeMillis(), //优惠券有效期开始时间
    val validityEndTime: Long = System.currentTimeMillis(), //优惠券有效期结束时间
    val serviceRegulations: String = "", //服务条款
    @CouponScope val scopeType: Int? = 0,
    val couponTag: String = "", //优惠券标签
    val brandName: String = "", //品牌名称
    val status: Int = 0,
    val categoryIdList: List<String> = emptyList(),
    val couponChannelType: Int = 0,
    val id: String = "",
    val productCoverUrl: String = "", //产品封面
    val productId: String = "", //产品ID
    val productName: String = "", //产品名称
    val shopId: String = "",
    val shopIdList: List<String> = emptyList(),
    val shopName: String = "",
    val spuId: String = "",
    val skuId: String = "",
    val skuIdList: List<String> = emptyList(),
    val userId: String = ""
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(source: Parcel): Coupon = Coupon(source)
            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }

    // Arguments are positional and must match writeToParcel exactly. Every `!!` throws if the
    // parcel yields null where a non-null property is expected.
    private constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readString()!!,
        source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readLong(),
        source.readString()!!,
        source.readInt().let { exists ->
            if (exists == 0) {
                return@let null
            } else {
                // A nonzero presence flag means a second int follows holding the scope value; a
                // zero flag restores null without reading further.
                source.readInt()
            }
        },
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.createStringArrayList()!!,
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.createStringArrayList()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.createStringArrayList()!!,
        source.readString()!!
    )

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints 1 or 0, and the constructor turns any nonzero int back into
        // true.
        dest.writeInt((if (bestUse) 1 else 0))
        dest.writeString(couponName)
        dest.writeString(couponPrice)
        dest.writeString(couponSurface)
        dest.writeString(couponThresholdPrice)
        dest.writeString(discount)
        dest.writeInt((if (selected) 1 else 0))
        dest.writeInt((if (isNearExpiration) 1 else 0))
        dest.writeString(nearExpirationDescription)
        dest.writeInt(couponUseType)
        // The stored nowTime is written, so a restored coupon keeps its original timestamp instead
        // of taking the default from the time of unparceling.
        dest.writeLong(nowTime)
        dest.writeString(userCouponId)
        dest.writeString(couponId)
        dest.writeString(couponDescription)
        dest.writeLong(validityStartTime)
        dest.writeLong(validityEndTime)
        dest.writeString(serviceRegulations)
        // Nullable scopeType uses a presence flag: null writes only 0, while scopeType 2 writes 1
        // and then 2, which reads back as 2.
        if (scopeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scopeType!!.toInt())
        }
        dest.writeString(couponTag)
        dest.writeString(brandName)
        dest.writeInt(status)
        // writeStringList pairs with createStringArrayList in the constructor, so the list comes
        // back as an ArrayList.
        dest.writeStringList(categoryIdList)
        dest.writeInt(couponChannelType)
        dest.writeString(id)
        dest.writeString(productCoverUrl)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(shopId)
        dest.writeStringList(shopIdList)
        dest.writeString(shopName)
        dest.writeString(spuId)
        dest.writeString(skuId)
        dest.writeStringList(skuIdList)
        dest.writeString(userId)
    }
}
