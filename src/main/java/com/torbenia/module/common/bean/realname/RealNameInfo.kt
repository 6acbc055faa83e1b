/*
 * Identity name and number with optional ids, made Parcelable by hand so it can be written to and
 * rebuilt from a Parcel.
 */
package com.torbenia.module.common.bean.realname

import android.os.Parcel
import android.os.Parcelable

data class RealNameInfo(
    var identityName: String = "",
    var identityNumber: String = "",
    val id: String? = null,
    val userId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match the reads in createFromParcel, because Parcel values are read back by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(identityName)
        writeString(identityNumber)
        writeString(id)
        writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RealNameInfo> = object : Parcelable.Creator<RealNameInfo> {
            // The first two reads use !!, so a null name field throws instead of building an
            // instance.
            override fun createFromParcel(source: Parcel): RealNameInfo =
                RealNameInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int): Array<RealNameInfo?> = arrayOfNulls(size)
        }
    }
}
