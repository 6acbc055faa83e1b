/*
 * Builds a new UserService through the createService extension each time it is invoked.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.user.net.UserService

internal object UserServiceFactory : () -> UserService {
    override fun invoke(): UserService = UserService::class.createService()
}
