/*
 * Carries the title, end text, refresh, load-more, header layout and close options for the
 * recommendation list, and writes them to a Parcel and rebuilds them from one.
 */
package com.torbenia.module.common.ui.adapter

import android.os.Parcel
import android.os.Parcelable

data class RecommendedParams(
    var recommendTitle: String? = "为您推荐",
    var endContent: String = "没有更多推荐啦",
    var canRefresh: Boolean = false,
    var canLoadMore: Boolean = true,
    var headerLayoutId: Int = 0,
    var closeRecommend: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.recommendTitle)
        dest.writeString(this.endContent)
        // Booleans are written as 1 or 0 and read back as non-zero, so each one takes up a plain
        // Int in the parcel.
        dest.writeInt(if (this.canRefresh) 1 else 0)
        dest.writeInt(if (this.canLoadMore) 1 else 0)
        dest.writeInt(this.headerLayoutId)
        dest.writeInt(if (this.closeRecommend) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecommendedParams> {
        override fun createFromParcel(parcel: Parcel): RecommendedParams {
            // The reads must follow the exact write order in writeToParcel. endContent is never
            // null when written, so the !! holds for parcels this class produced.
            return RecommendedParams(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecommendedParams?> {
            return arrayOfNulls(size)
        }
    }
}
