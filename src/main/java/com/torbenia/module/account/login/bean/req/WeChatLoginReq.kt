/*
 * Holds six non-null identity and profile fields and implements Parcelable by hand so the object
 * can be written into and rebuilt from an Android Parcel.
 */
package com.torbenia.module.account.login.bean.req

import android.os.Parcel
import android.os.Parcelable

data class WeChatLoginReq(
    val city: String = "",
    val gender: Int = 0,
    val iconurl: String = "",
    val name: String = "",
    val openid: String = "",
    val unionid: String = ""
) : Parcelable {

    /**
     * Field order here must match the argument order in createFromParcel exactly, or values land
     * in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeInt(gender)
        parcel.writeString(iconurl)
        parcel.writeString(name)
        parcel.writeString(openid)
        parcel.writeString(unionid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeChatLoginReq> {
        override fun createFromParcel(parcel: Parcel): WeChatLoginReq {
            // Each readString uses !!, so a parcel with a null string throws; writeToParcel never
            // writes null because no property is nullable.
            return WeChatLoginReq(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WeChatLoginReq?> {
            return arrayOfNulls(size)
        }
    }
}
