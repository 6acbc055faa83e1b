/*
 * Contract for the settings data layer: login state, user info, and the recommendation switch.
 */
package com.torbenia.module.account.setting.repo

import com.torbenia.module.common.bean.user.UserInfoResp

interface IRepo {

    /**
     * 是否已登录
     */
    val hasLogin: Boolean

    /**
     * 获取用户缓存
     */
    val userInfoCache: UserInfoResp?

    suspend fun getUseInfo(): UserInfoResp?

    fun login()

    suspend fun queryRecommend(): Boolean

    /**
     * Returns whether the change succeeded.
     */
    suspend fun modifyRecommend(isOpen: Boolean): Boolean

}
