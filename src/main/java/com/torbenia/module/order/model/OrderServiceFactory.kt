/*
 * Supplier that obtains an OrderService from the HTTP module's createService extension each time
 * it is invoked.
 */
package com.torbenia.module.order.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.order.net.OrderService

internal object OrderServiceFactory : () -> OrderService {

    override fun invoke(): OrderService = OrderService::class.createService()
}
