/*
 * Carries a promotion entry for a product, with a fixed promotion label. It holds an spu id,
 * optional id, sub type, name and start and end times. The six fields are flattened into a Parcel
 * in a fixed order, and CREATOR reads them back in that same order.
 */
package com.torbenia.module.commerce.details.bean.campaign

import android.os.Parcel
import android.os.Parcelable

/**
 * When no values are given, id and name are empty and subType, startTime and endTime are -1.
 */
data class ProductDetailsInstructionsBean(
        val spuId:String,
        val id:String = "",
        val subType:Int = -1,
        val name:String = "",
        val startTime:Long = -1L,
        val endTime:Long = -1L
) :IProductDetailsCouponBean, Parcelable {

    override val type get() = "促销"

    /**
     * This order (string, string, int, string, long, long) must match createFromParcel exactly.
     * Reordering one side alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spuId)
        parcel.writeString(id)
        parcel.writeInt(subType)
        parcel.writeString(name)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents() : Int= 0

    companion object CREATOR : Parcelable.Creator<ProductDetailsInstructionsBean> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsInstructionsBean {
            // The !! checks hold for parcels written by writeToParcel, since all three strings are
            // non-null properties.
            return ProductDetailsInstructionsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ProductDetailsInstructionsBean?> {
            return arrayOfNulls(size)
        }
    }
}
