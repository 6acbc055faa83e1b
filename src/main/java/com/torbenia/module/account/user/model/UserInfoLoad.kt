/*
 * Suspend loader that returns UserRepo.getUserInfo's result, possibly null, ignoring the coroutine
 * scope.
 */
package com.torbenia.module.account.user.model

import com.torbenia.module.common.bean.user.UserInfoResp
import kotlinx.coroutines.CoroutineScope

internal class UserInfoLoad : suspend (CoroutineScope) -> UserInfoResp? {
    override suspend fun invoke(scope: CoroutineScope): UserInfoResp? {
        return UserRepo.getUserInfo()
    }
}
