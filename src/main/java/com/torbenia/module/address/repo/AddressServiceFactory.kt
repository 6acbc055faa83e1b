/*
 * Builds a new AddressService through the createService extension each time it is invoked.
 */
package com.torbenia.module.address.repo

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.address.service.AddressService

internal object AddressServiceFactory : () -> AddressService {

    override fun invoke(): AddressService = AddressService::class.createService()

}
