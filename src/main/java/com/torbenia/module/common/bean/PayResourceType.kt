/*
 * Declares a runtime-retained annotation whose companion constants 0, 1 and 2 mark which page
 * started a payment.
 */
package com.torbenia.module.common.bean

/**
 * 支付订单页
 **/
@Retention(AnnotationRetention.RUNTIME)
annotation class PayResourceType {
    companion object {
        //确认订单页支付
        const val ORDER_CHECK_SOURCE_TYPE = 0

        //等待付款页支付
        const val ORDER_WAITING_SOURCE_TYPE = 1

        //订单列表页
        const val ORDER_LIST_SOURCE_TYPE = 2

    }
}
