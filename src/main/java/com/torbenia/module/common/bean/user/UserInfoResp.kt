/*
 * Holds a user profile response, with nested member info, linked third-party accounts and
 * per-status order counts, and lets the whole tree travel through an Android Parcel. Each class
 * writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that
 * same order. The top-level class hands the nested sections to their own writers and creators on
 * the same parcel, so every step shares one read or write position. Booleans travel as ints 1 or
 * 0, the nullable accounts object as a presence flag, and the list as a count followed by its
 * elements.
 */
package com.torbenia.module.common.bean.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an instance can be built with no arguments; memberInfo is the
 * only var and can be replaced after construction.
 */
data class UserInfoResp(
    val avatar: String = "",
    val birthday: String = "",
    val birthdayEnabled: Boolean = true,
    val favouriteCount: Int = 0,
    val gender: Int = 0,
    val historyCount: Int = 0,
    var memberInfo: MemberInfo = MemberInfo(),
    val newMessage: Boolean = false,
    val nickName: String = "",
    val userId: String = "",
    val mobileHidden: String = "",
    val thirdPartyAccounts: ThirdPartyAccounts? = null,
    val userOrderCountList: List<UserOrderCount> = emptyList(),
    val afterSaleCount :Int = 0
) : Parcelable {
    data class MemberInfo(
        val clabMembershipId: String = "",
        val couponsCount: Int = 0,
        val interestCouponCount: Int = 0,
        val fliPosMemberShipId: String = "",
        val level: Int = 0,
        val membershipId: String = "",
        val newCoupon: Int = 0,
        val nextLevelAmount: Int = 0,
        val point: Int = 0,
        val cardImgUrl: String = "",
        val cardName: String = "",
        val cncardName: String = "",
        val experience: Int = 0,
        val levelCode: Int = 0,
        val memberQrCode: String = "",
        val membershipCode: String = "",
        val nextLevelExperience: Int = 0,
        val nextLevelRemark: String = "",
        val qrcodeImgUrl : String = "",
        val accountBalance : Double = 0.0
    ) : Parcelable {
        /**
         * Absence is judged by a blank membershipId rather than a null reference, because
         * memberInfo defaults to an empty MemberInfo; an id of "  " counts as blank.
         */
        fun isNull(): Boolean = membershipId.isBlank()
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MemberInfo> {
                // Values are read by position in constructor order, which must mirror
                // writeToParcel exactly; adding or reordering a field needs the same change on
                // both sides, or every later value shifts. The !! throws if the parcel holds a
                // null string where a String field is expected.
                override fun createFromParcel(parcel: Parcel) = MemberInfo(
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!,parcel.readDouble()
                )

                override fun newArray(size: Int) = arrayOfNulls<MemberInfo>(size)
            }
        }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(clabMembershipId)
            writeInt(couponsCount)
            writeInt(interestCouponCount)
            writeString(fliPosMemberShipId)
            writeInt(level)
            writeString(membershipId)
            writeInt(newCoupon)
            writeInt(nextLevelAmount)
            writeInt(point)
            writeString(cardImgUrl)
            writeString(cardName)
            writeString(cncardName)
            writeInt(experience)
            writeInt(levelCode)
            writeString(memberQrCode)
            writeString(membershipCode)
            writeInt(nextLevelExperience)
            writeString(nextLevelRemark)
            writeString(qrcodeImgUrl)
            writeDouble(accountBalance)
        }
    }

    data class ThirdPartyAccounts(
        val wechat: Boolean = false,
        val apple: Boolean = false
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ThirdPartyAccounts> {
                // Each flag is one int, and any non-zero value reads as true.
                override fun createFromParcel(parcel: Parcel) = ThirdPartyAccounts(
                    parcel.readInt() != 0, parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<ThirdPartyAccounts>(size)
            }

        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(if (wechat) 1 else 0)
            writeInt(if (apple) 1 else 0)
        }
    }

    data class UserOrderCount(
        val orderStatus: Int = 0,
        val orderStatusDesc: String = "",
        val orderCount: Int = 0
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserOrderCount> {
                // Reads an int, a string and an int, in the order writeToParcel writes them.
                override fun createFromParcel(parcel: Parcel) = UserOrderCount(
                    parcel.readInt(), parcel.readString()!!, parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<UserOrderCount>(size)
            }

        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(orderStatus)
            writeString(orderStatusDesc)
            writeInt(orderCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoResp> {
            // MemberInfo's creator consumes its 20 values (string, int and double reads) from the
            // current position before newMessage is read, so its layout is part of this class's
            // layout.
            override fun createFromParcel(parcel: Parcel): UserInfoResp {
                return UserInfoResp(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    MemberInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    // a leading 0 marks an absent ThirdPartyAccounts
                    if (parcel.readInt() == 0){
                        null
                    } else ThirdPartyAccounts.CREATOR.createFromParcel(parcel),
                    mutableListOf<UserOrderCount>().apply {
                        // The count comes first; a count of 2 reads two int-string-int blocks, and
                        // a count of 0 yields an empty list.
                        repeat(parcel.readInt()) {
                            add(UserOrderCount.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserInfoResp>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This write order is the layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(avatar)
        writeString(birthday)
        writeInt(if (birthdayEnabled) 1 else 0)
        writeInt(favouriteCount)
        writeInt(gender)
        writeInt(historyCount)
        // Written inline with no presence flag because the property is non-null; the creator reads
        // it unconditionally.
        memberInfo.writeToParcel(parcel, flags)
        writeInt(if (newMessage) 1 else 0)
        writeString(nickName)
        writeString(userId)
        writeString(mobileHidden)
        // Writes a 0 or 1 flag before the optional section; since thirdPartyAccounts is a val, it
        // is smart cast to non-null inside the else branch.
        if (thirdPartyAccounts == null) writeInt(0) else {
            writeInt(1)
            thirdPartyAccounts.writeToParcel(parcel, flags)
        }
        // The size goes first so the reader knows how many elements to consume.
        writeInt(userOrderCountList.size)
        userOrderCountList.forEach { it.writeToParcel(parcel, flags) }
        // Written last, so it is read by the final readInt in createFromParcel.
        writeInt(afterSaleCount)
    }
}
