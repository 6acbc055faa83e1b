package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.user.UserInfoResp

/**
 * @Description: 个人信息提供者
 */
interface IUserProvider : IProvider {

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): UserInfoResp?

    /**
     * 获取用户信息缓存
     */
    fun getUserInfoCache(): UserInfoResp?

    /**
     * 用户信息页面
     */
    fun goUserDataPage()
}
