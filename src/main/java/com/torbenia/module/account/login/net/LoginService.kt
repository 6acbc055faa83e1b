/*
 * Declares the Retrofit endpoints for login and account actions. Retrofit turns each suspend
 * method into a POST to its path, sends the annotated argument as the request body, and decodes
 * the reply into the declared return type while the caller suspends.
 */
package com.torbenia.module.account.login.net

import com.torbenia.module.account.login.bean.req.LoginAndBindReq
import com.torbenia.module.account.login.bean.req.OneKeyLoginReq
import com.torbenia.module.account.login.bean.req.SendCodeReq
import com.torbenia.module.account.login.bean.req.WeChatLoginReq
import com.torbenia.module.account.login.bean.resp.LoginResp
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    @POST("/api/digital/auth/code/phone")
    suspend fun sendCode(@Body sendCodeReq: SendCodeReq): Boolean

    @POST("/api/digital/auth/onClickLogin")
    suspend fun loginByOneKey(@Body req: OneKeyLoginReq): LoginResp

    @POST("/api/digital/auth/register-login")
    suspend fun loginAndBind(@Body loginAndBindReq: LoginAndBindReq): LoginResp

    @POST("/api/digital/auth/wx/login")
    suspend fun loginByWx(@Body weChatLoginReq: WeChatLoginReq?): LoginResp

    /**
     * Logout and withdrawal send no body and report success only through the returned Boolean.
     */
    @POST("/api/digital/auth/logout")
    suspend fun logout(): Boolean

    @POST("/api/digital/auth/account/withdraw")
    suspend fun cancellation(): Boolean
}
