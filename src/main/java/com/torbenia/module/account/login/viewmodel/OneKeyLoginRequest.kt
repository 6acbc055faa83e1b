/*
 * Suspend function object holding a one-key login token; invoking it calls
 * LoginAndBindRepo.loginByOneKey with that token and returns its response and exception pair as
 * is.
 */
package com.torbenia.module.account.login.viewmodel

import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.module.account.login.bean.resp.LoginResp
import com.torbenia.module.account.login.model.LoginAndBindRepo

//一键登录
internal class OneKeyLoginRequest(
    private val token: String
) : suspend () -> Pair<LoginResp?, HttpResultException?> {

    override suspend fun invoke() = LoginAndBindRepo.loginByOneKey(token)
}
