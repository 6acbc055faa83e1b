/*
 * Wraps one Coupon as a campaign entry with a fixed coupon label. It is parcelled by writing only
 * the nested coupon, and CREATOR rebuilds the bean from that single value.
 */
package com.torbenia.module.commerce.details.bean.campaign

import android.os.Parcel
import android.os.Parcelable

import com.torbenia.module.common.bean.coupon.Coupon

data class ProductDetailsCouponBean(val coupon: Coupon) : IProductDetailsCouponBean, Parcelable {

    override val type get() = "优惠券"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coupon, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductDetailsCouponBean> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsCouponBean {
            // The class loader of this bean resolves the Coupon class. The !! throws if the parcel
            // held null instead of a coupon.
            return ProductDetailsCouponBean(parcel.readParcelable<Coupon>(ProductDetailsCouponBean::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ProductDetailsCouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
