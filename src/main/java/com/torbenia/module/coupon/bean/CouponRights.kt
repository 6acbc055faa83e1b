package com.torbenia.module.coupon.bean

import android.os.Parcel
import android.os.Parcelable
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import kotlinx.parcelize.Parcelize

/**
 * @explain 券权益
 */
@Parcelize
data class CouponRights(
    var coupon: CouponRightsResp,
    var expanded: Boolean = false,  //见底部兑换规则，状态是否展开
    // 前端用来计算倒计时开始时间，不要随便赋值
    val nowTime: Long = 0
) : Parcelable
