/*
 * Fetches one page of operation entries from OperationService and turns each response item into an
 * OperationListItem for display. The caller's status filter is sent as the request's type field,
 * and either filter may be null. Display flags and the action link come from each item's
 * channelType and status codes.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.user.bean.operation.OperationListItem
import com.torbenia.module.account.user.bean.req.OperationReq
import com.torbenia.module.account.user.bean.resp.actionDesc
import com.torbenia.module.account.user.bean.resp.liveOning
import com.torbenia.module.account.user.bean.resp.statusDesc
import com.torbenia.module.account.user.bean.resp.tagContent
import com.torbenia.module.account.user.bean.resp.tagHeader
import com.torbenia.module.account.user.bean.resp.timeDesc
import com.torbenia.module.account.user.net.OperationService
import com.torbenia.module.common.model.BaseRepo

class OperationRepo : BaseRepo() {

    /**
     * The service is created on first use, so it is only built once a list is actually requested.
     */
    private val service by lazy { OperationService::class.createService() }

    suspend fun getOperationList(pageIndex: Int, channelType: Int? = null, status: Int? = null)
    : List<OperationListItem> =
        service.getOperationList(OperationReq(type = status, channelType = channelType, pageIndex = pageIndex))
            .list.map {
                // The name becomes the title. isOnline is true only for channelType 0, and isOning
                // is true only for status 1.
                OperationListItem(
                    title = it.name,
                    tagHeader = it.tagHeader,
                    tagContent = it.tagContent,
                    statusDesc = it.statusDesc,
                    time = it.timeDesc,
                    imageUrl = it.imageUrl,
                    isLiveOning = it.liveOning,
                    isOnline = it.channelType == 0,
                    actionDesc = it.actionDesc,
                    actionUrl = when (it.status) {
                        // For status 0 the notice link is preferred, and url is used only when
                        // noticeUrl is empty; every other status uses url directly, so status 2
                        // ignores noticeUrl.
                        0 -> it.noticeUrl.ifEmpty { it.url }
                        else -> it.url
                    },
                    isOning = it.status == 1
                )
            }
}
