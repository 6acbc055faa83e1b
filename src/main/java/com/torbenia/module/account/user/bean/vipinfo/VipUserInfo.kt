/*
 * Parcelable wrapper for a single nullable avatar string. writeString and readString both accept
 * null, so a missing avatar round-trips as null.
 */
package com.torbenia.module.account.user.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

data class VipUserInfo(var avatar: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<VipUserInfo> {
        override fun createFromParcel(source: Parcel): VipUserInfo {
            return VipUserInfo(source.readString())
        }

        override fun newArray(size: Int): Array<VipUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
