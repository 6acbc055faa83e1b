/*
 * Offers server calls for repositories to inherit: a token test and the server time, both passed
 * through http, and a clock offset from a direct server-time call, all on one lazily built
 * CommonService.
 */
package com.torbenia.module.common.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.android.harmayhttp.ext.http
import com.torbenia.module.common.net.CommonService

open class BaseRepo{
    suspend fun tokenTest() = http {
        mCommonService.tokenTest()
    }

    suspend fun getServerTime() = http { mCommonService.getServerTime() }

    /**获取毫秒差*/
    suspend fun getDiffMillsFromServer(): Long{
        // The local time is read before the request, so network delay adds to the offset.
        val curTimeMillis = System.currentTimeMillis()
        val serverTimeRsp = mCommonService.getServerTime()
        // This is local minus server time: local 1000 and server 900 give 100.
        return curTimeMillis - serverTimeRsp
    }

    private val mCommonService by lazy { CommonService::class.createService() }
}
