/*
 * Function object that asks createService for a ProductDetailsService each time it is invoked.
 */
package com.torbenia.module.commerce.details.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.commerce.details.net.ProductDetailsService

internal object ProductDetailsServiceFactory : () -> ProductDetailsService {

    override fun invoke(): ProductDetailsService = ProductDetailsService::class.createService()
}
