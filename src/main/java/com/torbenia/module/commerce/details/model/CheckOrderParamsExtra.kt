/*
 * Postcard extra builder that attaches the order confirm request it was built with as a
 * serializable under check_order_params.
 */
package com.torbenia.module.commerce.details.model

import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.module.common.bean.OrderConfirmRequest

internal class CheckOrderParamsExtra(private val orderConfirmRequest: OrderConfirmRequest) : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard.withSerializable("check_order_params", orderConfirmRequest)
    }
}
