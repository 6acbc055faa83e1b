/*
 * Declares the Retrofit suspend endpoints for the signed-in user: profile info, VIP level
 * thresholds, the VIP code, the point history page, the personal-centre item list, and the profile
 * update. Every call is a POST. Only the update and the point history calls send a JSON body.
 */
package com.torbenia.module.account.user.net

import com.torbenia.module.account.user.bean.req.PageIndexReq
import com.torbenia.module.account.user.bean.req.UserUploadReq
import com.torbenia.module.account.user.bean.resp.IntegrationResp
import com.torbenia.module.account.user.bean.resp.VipLevelResp
import com.torbenia.module.account.user.bean.resp.VipQrCodeResp
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.bean.user.UserInfoResp
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method suspends, so it must be called from a coroutine. Its return type is what the
 * response body is converted into.
 */
interface UserService {


    /**
     * 获取用户信息
     */
    @POST("/api/digital/user/info")
    suspend fun getUserInfo(): UserInfoResp

    /**
     * @return 返回VIP每一等级需要达到的[List<VipLevelResp>]
     */
    @POST("/api/digital/user/level/detail")
    suspend fun getVipLevelDetail(): List<VipLevelResp>

    /**
     * 获取VIP码
     */
    @POST("/api/digital/user/encryptedUserInfo")
    suspend fun getVipQrCode(): VipQrCodeResp

    /**
     * 修改用户信息
     */
    @POST("/api/digital/user/info/update")
    suspend fun uploadUser(@Body req: UserUploadReq): Boolean

    /**
     * 获取历史积分记录列表
     */
    @POST("/api/digital/member/point/list")
    suspend fun getHistoryIntegration(@Body page: PageIndexReq): IntegrationResp

    /**
     * 个人中心列表
     *
     * @return 返回个人中心列表[OperateContent]
     */
    @POST("/api/digital/content/my")
    suspend fun getItemList(): OperateContent
}
