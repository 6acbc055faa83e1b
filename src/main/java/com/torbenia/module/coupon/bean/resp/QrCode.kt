/*
 * Holds the three identifiers that are serialized into a coupon's QR code.
 */
package com.torbenia.module.coupon.bean.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrCode(
    val activityNo: String,
    val userId: String,
    val no: String
) : Parcelable
