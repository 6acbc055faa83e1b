/*
 * Carries one vip card's level, names, experience, background image, content and stock list. Cards
 * can be ordered by level, mapped to a PageStyle and passed between Android components as a
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order, and the
 * stock list travels as a count followed by each VipStock's own parcel data.
 */
package com.torbenia.module.account.user.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

data class VipCardInfo(
    val levelCode: Int,
    val levelCnName: String,
    var levelEnName: String,
    var curExp: Int,
    var totalExp: Int,
    var cardBgImage: String,
    var content: String,
    var stockList: MutableList<VipStock> = mutableListOf()
) : Comparable<VipCardInfo>, Parcelable {
    /**
     * Orders cards by levelCode alone, so two cards with the same level compare as 0 even when
     * their other fields differ; for example, level 2 against level 4 gives -1.
     */
    override fun compareTo(other: VipCardInfo): Int {
        return when {
            this.levelCode == other.levelCode -> {
                0
            }
            this.levelCode > other.levelCode -> {
                1
            }
            else -> {
                -1
            }
        }
    }

    fun getPageStyle(): PageStyle {
        // Unknown codes such as 0 or 5 fall back to the silver style, so every card gets a style.
        return when (this.levelCode) {
            1 -> {
                PageStyle.SILVER
            }
            2 -> {
                PageStyle.PLATINUM
            }
            3 -> {
                PageStyle.DIAMOND
            }
            4 -> {
                PageStyle.BLACK
            }
            else -> {
                PageStyle.SILVER
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(levelCode)
        parcel.writeString(levelCnName)
        parcel.writeString(levelEnName)
        parcel.writeInt(curExp)
        parcel.writeInt(totalExp)
        parcel.writeString(cardBgImage)
        parcel.writeString(content)
        // The count goes first so the reader knows how many VipStock entries to rebuild; an empty
        // list writes just 0.
        parcel.writeInt(stockList.size)
        stockList.forEach { vipStock ->
            vipStock.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipCardInfo> {
        override fun createFromParcel(parcel: Parcel): VipCardInfo {
            val levelCode = parcel.readInt()
            val levelCnName = parcel.readString()
            val levelEnName = parcel.readString()
            val curExp = parcel.readInt()
            val totalExp = parcel.readInt()
            val cardBgImage = parcel.readString()
            val content = parcel.readString()
            val size = parcel.readInt()
            val stockList = ArrayList<VipStock>(size)
            for (i in 0 until size) {
                stockList.add(VipStock.CREATOR.createFromParcel(parcel))
            }
            // readString is typed nullable, so !! asserts the strings written above; a parcel out
            // of step with writeToParcel can throw here.
            return VipCardInfo(
                levelCode,
                levelCnName!!,
                levelEnName!!,
                curExp,
                totalExp,
                cardBgImage!!,
                content!!,
                stockList
            )
        }

        override fun newArray(size: Int): Array<VipCardInfo?> {
            return arrayOfNulls(size)
        }
    }

}
