/*
 * Declares the Retrofit endpoint that posts an OperationReq body and suspends until the
 * past-activity page comes back as OperationListResp.
 */
package com.torbenia.module.account.user.net

import com.torbenia.module.account.user.bean.req.OperationReq
import com.torbenia.module.account.user.bean.resp.OperationListResp
import retrofit2.http.Body
import retrofit2.http.POST

interface OperationService {

    /**
     * 往期活动列表
     */
    @POST("/api/digital/front/activity/page")
    suspend fun getOperationList(
        @Body req: OperationReq
    ): OperationListResp
}
