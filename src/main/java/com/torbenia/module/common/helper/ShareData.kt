/*
 * Parcelable holder for share content. When no argument is given, the title, mini-program image
 * and mini-program user name are read from ConfigureMMKV and AppConfig at construction.
 * writeToParcel and createFromParcel must handle the eight strings in the same order.
 */
package com.torbenia.module.common.helper

import android.os.Parcel
import android.os.Parcelable

import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.save.ConfigureMMKV

/**
 * 分享数据封装
 */
data class ShareData(
    val url: String = "",
    val title: String = ConfigureMMKV.configureModel?.shareInfoTitle ?: "",
    val text: String = "",
    val thumbImageUrl: String = "",
    val imageUrl: String = "",
    val miniprogramImageUrl: String = ConfigureMMKV.configureModel?.shareInfoMiniprogramImageUrl ?: "",
    val miniprogramPath: String = "",
    val miniprogramUsername: String = AppConfig.miniUserName
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the constructor argument order used in createFromParcel; any
     * new field has to be added to both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(this.thumbImageUrl)
        dest.writeString(this.imageUrl)
        dest.writeString(this.miniprogramImageUrl)
        dest.writeString(this.miniprogramPath)
        dest.writeString(this.miniprogramUsername)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            // The !! throws if the parcel holds a null string where one of the eight values is
            // expected.
            return ShareData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 微信小程序信息是否完整
     */
    val miniProgramEnabled: Boolean
        get() = miniprogramPath.isNotBlank() && miniprogramUsername.isNotBlank() && miniprogramImageUrl.isNotBlank()
}
