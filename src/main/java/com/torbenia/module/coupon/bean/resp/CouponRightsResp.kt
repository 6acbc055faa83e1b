/*
 * Describes one received coupon as a parcelable value whose defaults fill any missing field with
 * empty text, zero or -1. Its QR content is built by wrapping the activity number, user ID and no
 * in a QrCode and serializing that to JSON. Validity and the shown date range are both derived
 * from the stored status and timestamps.
 */
package com.torbenia.module.coupon.bean.resp

import android.os.Parcelable
import com.torbenia.android.extension.json.toJson
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.utils.TimeUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponRightsResp(
    val activityNo: String = "",
    val code: String = "",
    val couponDescription: String = "",
    val couponName: String = "",
    val couponNo: String = "",
    val couponRegulation: String = "",
    val endTime: Long = 0,
    val no: String = "",
    val receivedTime: Long = 0,
    val receivedType: Int = 0,
    val sessions: List<String> = emptyList(),
    val startTime: Long = 0,
    val status: Int = 0,
    val userId: String = "",
    val type: Int = -1,
    val campaignsUrl: String = AppConfig.campaignsUrl
) : Parcelable {

    fun getQrCodeContent():String{
        // The QR payload carries only these three fields; the other coupon fields are left out.
        return  QrCode(activityNo,userId,no).toJson(QrCode::class.java, false)
    }
    /**
     * 是否支持核销码
     */
    fun isQrCoupon() = type == 1
    /**
     * 是否有效
     */
    fun isValid(): Boolean {
        return when (status) {
            // Only statuses 0 and 1 count as valid, so a coupon with the default status 0 is
            // treated as valid.
            0, 1 -> true
            else -> false
        }
    }

    val timeDesc: String
        get() {
            val time = TimeUtils.getTime(startTime, "yyyy.MM.dd")
            val time1 = TimeUtils.getTime(
                endTime,
                "MM.dd"
            )
            // The start date shows the year but the end date shows only month and day. If either
            // formatted value is null, an empty string is returned.
            return if (time != null && time1 != null) "$time-$time1" else ""
        }
}
