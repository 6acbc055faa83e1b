/*
 * Parcelable holder of one VIP display item with an image, texts, split strings, links and a tag
 * flag. writeToParcel and createFromParcel must keep the same six-field order.
 */
package com.torbenia.module.account.user.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

data class VipStock(
    val img: String,
    val title: String,
    val content: String,
    val splits: List<String>,
    val links: String = "",
    val imgTagVisible: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(img)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeStringList(splits)
        dest.writeString(links)
        // The Boolean travels as an Int, 1 or 0, and is read back as true for any non-zero value.
        dest.writeInt(if (imgTagVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VipStock> {
        override fun createFromParcel(source: Parcel): VipStock {
            return VipStock(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<VipStock?> {
            return arrayOfNulls(size)
        }
    }
}
