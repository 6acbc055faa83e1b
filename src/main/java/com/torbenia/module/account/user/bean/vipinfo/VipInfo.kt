/*
 * Carries a user's VIP profile, the current card and a list of cards across Android Parcels.
 * writeToParcel writes the three fields in a fixed order, and CREATOR reads them back in that same
 * order. Each element is handed to the nested types' own Parcelable code, so both sides must
 * change together.
 */
package com.torbenia.module.account.user.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

class VipInfo(
    val userInfo: VipUserInfo,
    val currentVipCardInfo: VipCardInfo,
    val vipCardInfoList: List<VipCardInfo>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        userInfo.writeToParcel(dest, flags)
        currentVipCardInfo.writeToParcel(dest, flags)
        // The size is written before the elements so createFromParcel knows how many cards to
        // read. An empty list writes just 0 and reads back as an empty list.
        dest.writeInt(vipCardInfoList.size)
        vipCardInfoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(source: Parcel): VipInfo {
            return VipInfo(
                VipUserInfo.CREATOR.createFromParcel(source),
                VipCardInfo.CREATOR.createFromParcel(source),
                source.readInt().let { count ->
                    ArrayList<VipCardInfo>(count).apply {
                        for (index in 0 until count) {
                            add(VipCardInfo.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
