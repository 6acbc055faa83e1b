/*
 * Lists goods states and makes them Parcelable by writing the constant's name, then looking it up
 * again with valueOf on read.
 */
package com.torbenia.module.common.bean

import android.os.Parcel
import android.os.Parcelable

enum class GoodsStatus : Parcelable {
    SHELVES,

    NOT_PURCHASE,

    /**普通状态*/
    NORMAL,

    UNKNOWN;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GoodsStatus> {
        /**
         * valueOf throws if the name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(requireNotNull(parcel.readString()))

        override fun newArray(size: Int): Array<GoodsStatus?> = arrayOfNulls(size)
    }
}
