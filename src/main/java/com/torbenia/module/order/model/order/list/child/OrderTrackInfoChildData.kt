/*
 * Holds one tracking event as six nullable strings and parcels them as a fixed sequence, with no
 * count or flags. OrdeTrackChildData embeds this record by calling writeToParcel and CREATOR
 * directly, so both sides must keep the same field order.
 */
package com.torbenia.module.order.model.order.list.child

import android.os.Parcel
import android.os.Parcelable

data class OrderTrackInfoChildData(
    val time: String?,
    val context: String?,
    val ftime: String?,
    val areaCode:String?,
    val areaName:String?,
    val status:String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString accepts null and readString returns it, so no presence flag is needed
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(context)
        parcel.writeString(ftime)
        parcel.writeString(areaCode)
        parcel.writeString(areaName)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<OrderTrackInfoChildData> {
        override fun createFromParcel(parcel: Parcel): OrderTrackInfoChildData {
            return OrderTrackInfoChildData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderTrackInfoChildData?> {
            return arrayOfNulls(size)
        }
    }
}
