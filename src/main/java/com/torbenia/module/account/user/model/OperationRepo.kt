package com.torbenia.module.account.user.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.user.bean.operation.OperationListItem
import com.torbenia.module.account.user.bean.req.OperationReq
import com.torbenia.module.account.user.bean.resp.getActionDesc
import com.torbenia.module.account.user.bean.resp.getLiveOning
import com.torbenia.module.account.user.bean.resp.getStatusDesc
import com.torbenia.module.account.user.bean.resp.getTagContent
import com.torbenia.module.account.user.bean.resp.getTagHeader
import com.torbenia.module.account.user.bean.resp.getTimeDesc
import com.torbenia.module.account.user.net.OperationService
import com.torbenia.module.common.model.BaseRepo

class OperationRepo : BaseRepo() {

    private val service by lazy { createService(OperationService::class) }

    suspend fun getOperationList(pageIndex: Int, channelType: Int? = null, status: Int? = null)
    : List<OperationListItem> =
        service.getOperationList(OperationReq(type = status, channelType = channelType, pageNum = pageIndex))
            .list.map {
                OperationListItem(
                    title = it.name,
                    tagHeader = it.getTagHeader(),
                    tagContent = it.getTagContent(),
                    statusDesc = it.getStatusDesc(),
                    timeDesc = it.getTimeDesc(),
                    coverUrl = it.imageUrl,
                    isLiveOning = it.getLiveOning(),
                    isDefaultChannel = it.channelType == 0,
                    actionDesc = it.getActionDesc(),
                    targetUrl = when (it.status) {
                        0 -> it.noticeUrl.ifEmpty { it.url }
                        else -> it.url
                    },
                    hasShowMore = it.status == 1
                )
            }
}
