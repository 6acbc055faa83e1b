/*
 * Wraps one content string as a Parcelable, written as a single string and read back with one
 * matching call.
 */
package com.torbenia.module.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonSelectContentBean(
        val content: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonSelectContentBean> {
        override fun createFromParcel(parcel: Parcel): CommonSelectContentBean {
            // The !! throws a NullPointerException if the parcel yields null here.
            return CommonSelectContentBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommonSelectContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
