/*
 * Packs a submit name and its list of selectable entries into an Android Parcel and rebuilds them,
 * with the writer and the CREATOR using one fixed field order.
 */
package com.torbenia.module.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonSelectBean(
        val submitName: String,
        val list: List<CommonSelectContentBean>
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(submitName)
                // The count goes before the elements so the reader knows how many to rebuild; two
                // entries give the name, 2, then two content strings.
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CommonSelectBean> {
                override fun createFromParcel(parcel: Parcel): CommonSelectBean {
                        // The read order must match writeToParcel exactly.
                        val submitName = parcel.readString()!!
                        // Elements are written back to back after their count, without null markers
                        val list = List(parcel.readInt()) { CommonSelectContentBean.createFromParcel(parcel) }
                        return CommonSelectBean(submitName, list)
                }

                override fun newArray(size: Int): Array<CommonSelectBean?> {
                        return arrayOfNulls(size)
                }
        }
}
