package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.android.base.sealed.LoginStatus

interface ILoginProvider : IProvider {

    /**
     * 登录令牌
     */
    val token: String?

    /**
     * 当前用户id
     */
    val userId: String?

    /**
     * 是否已经登录
     */
    val hasLogin: Boolean

    val curLoginStatus: LoginStatus

    /**
     * 跳转登录界面
     * @param any 跳转来源
     * @param pageSource 页面来源
     */
    fun goLoginPage(any: Any?, pageSource: String?)

    /**
     * 退出登录
     * return 退出结果
     */
    suspend fun logout(): Boolean

    /**
     * 注销账号
     */
    suspend fun cancellation(): Boolean

    /**
     * 清空登录数据
     */
    fun clearLoginInfo()
}
