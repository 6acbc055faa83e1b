/*
 * Builds the customer-service UserInfo from the user module. userToken is always the login userId,
 * while nickName, avatar and cellPhone come from the fetched user and are null when none is
 * returned.
 */
package com.torbenia.module.customer.proxy

import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.module.customer.model.UserInfo

/**
 * 客服的用户信息：取自用户模块
 */
object UserInfoProxy {

    suspend fun getUserInfo(): UserInfo {
        val user = UserProviderManager.getUserInfo()
        return UserInfo(
            userToken = LoginProviderManager.userId,
            nickName = user?.nickName,
            avatar = user?.avatar,
            cellPhone = user?.mobileHidden,
        )
    }
}
