/*
 * Carries one shipment's tracking record and converts it to and from an Android Parcel. The three
 * strings are written directly. The nullable nested trackInfo and trackStatus are each preceded by
 * a 0/1 presence flag. createFromParcel must read the values in exactly the order writeToParcel
 * writes them.
 */
package com.torbenia.module.order.model.order.list.child

import android.os.Parcel
import android.os.Parcelable

data class OrdeTrackChildData(
    val id: String?,
    val trackingNumber: String?,
    val carrierCode: String?,
    val trackInfo: OrderTrackInfoChildData?,
    val trackStatus: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(trackingNumber)
        parcel.writeString(carrierCode)
        // Flag 0 means null and nothing more is written. Flag 1 means the nested record's six
        // strings follow inline, with no length prefix.
        if (trackInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trackInfo.writeToParcel(parcel, flags)
        }
        if (trackStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trackStatus)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrdeTrackChildData> {
        override fun createFromParcel(parcel: Parcel): OrdeTrackChildData {
            // Kotlin evaluates the arguments left to right, so each flag is read just before its
            // optional value. For example, flags 0, then 1 followed by 5, give trackInfo null and
            // trackStatus 5.
            return OrdeTrackChildData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OrderTrackInfoChildData.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt()
                )
        }

        override fun newArray(size: Int): Array<OrdeTrackChildData?> {
            return arrayOfNulls(size)
        }
    }
}
