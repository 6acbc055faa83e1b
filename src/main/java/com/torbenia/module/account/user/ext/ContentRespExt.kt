/*
 * Converts an optional OperateContent into the UserFunctionBean list for the user page. Each child
 * is stamped with the login state at the moment of conversion.
 */
package com.torbenia.module.account.user.ext

import com.torbenia.module.account.user.bean.function.UserFunctionBean
import com.torbenia.module.account.user.bean.function.child.UserFunctionChildBean
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.router.manager.LoginProviderManager

/**
 * 获取是否登录
 */
private val mHasLogin: Boolean
    get() = LoginProviderManager.hasLogin

/**
 * OperateContent? -> UserFunctionBean
 */
internal fun OperateContent?.toUserFunctionBean(): UserFunctionBean {
    if (this == null) {
        return UserFunctionBean(emptyList())
    }
    return UserFunctionBean(
        content.filter {
            // 我的页面的快捷功能块
            it.subType == "12"
        }.map {
            // Entries whose metaImageText() is null map to null and are dropped by filterNotNull,
            // so the result can hold fewer items than the filtered content. Only the
            // campaigns-list target gets the "NEW" label; every other target gets an empty string.
            it.metaImageText()?.let { imageText ->
                UserFunctionChildBean(
                    imageText.imageUrl,
                    imageText.title,
                    if (it.target == "torbenia://p/campaignsList") "NEW" else "",
                    it.target,
                    it.campaignId,
                    it.campaignName,
                    it.name
                ).apply {
                    hasLogin = mHasLogin
                }
            }
        }.filterNotNull()
    )
}
