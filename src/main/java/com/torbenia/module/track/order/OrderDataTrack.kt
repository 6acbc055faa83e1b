package com.torbenia.module.track.order

import com.torbenia.module.track.DataTrack

object OrderDataTrack {

    /**
     * 订单退款
     * @param orderId 订单id
     * @param refundReason 退款原因
     * @param refundType 退款类型
     * @param userId 用户Id
     *
     */
    fun trackOrderRefund(
        orderId: String?,
        refundReason: String?,
        refundType: String,
        userId: String?
    ) {
        DataTrack.eventOrderRefund(orderId ?: "", refundReason ?: "", refundType, userId ?: "")
    }

}
