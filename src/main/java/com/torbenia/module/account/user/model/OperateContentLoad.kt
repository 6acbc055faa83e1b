/*
 * Suspend loader that returns UserRepo.getItemList's operate content, ignoring the coroutine scope
 * it receives.
 */
package com.torbenia.module.account.user.model

import com.torbenia.module.common.bean.OperateContent
import kotlinx.coroutines.CoroutineScope

internal class OperateContentLoad : suspend (CoroutineScope) -> OperateContent {
    override suspend fun invoke(scope: CoroutineScope): OperateContent {
        return UserRepo.getItemList()
    }
}
