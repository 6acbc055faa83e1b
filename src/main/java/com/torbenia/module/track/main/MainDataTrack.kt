/*
 * Sends main-page analytics: tab and shop clicks go straight to DataTrack.eventClick, whose block
 * fills the parameters, while home operation-slot clicks and shows are forwarded to
 * OperationDataTrack with the page fixed to Page.PAGE_HOME. The operation helpers differ mainly in
 * how they build the operation name before delegating.
 */
package com.torbenia.module.track.main

import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.model.Constance
import com.torbenia.module.track.model.Page
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.operation.OperationDataTrack

object MainDataTrack {

    /**
     * 点击主页 tab
     */
    fun clickTab(tabName: String) {
        // The event name is a literal here, not a Constance entry.
        DataTrack.eventClick("TabClick") {
            put("tab_name", tabName)
        }
    }

    /**
     * 点击进入 shop page
     */
    fun clickShop(page: String) {
        DataTrack.eventClick(Constance.EVENT_CLICK_SHOP) {
            put("page", page)
        }
    }

    /**
     * 首页运营位
     */
    fun eventHomeTabOperationClick(
        operationName: String?,
        positionRanking: Int = 0,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
    ) {
        // 首页常量 home
        val pageTabName = Page.PAGE_HOME
        // A null operationName is replaced by OperateType.ofName("2"); an empty string is passed
        // through unchanged.
        OperationDataTrack.eventOperationClick(
            operationName ?: OperateType.ofName("2"),
            positionRanking,
            pageTabName,
            campaignId,
            campaignName,
            campaignTarget
        )
    }

    /**
     * 首页运营位 - 统计
     */
    fun eventHomeOperationClick(
        channelName: String,
        operationName: String?,
        operationDefaultName: String,
        positionRanking: Int = 0,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null,
    ) {
        // 首页常量 home
        val pageTabName = Page.PAGE_HOME
        // Null or empty operationName falls back to operationDefaultName, then a non-empty
        // channelName is prefixed with a hyphen: channel "banner", name null, default "slot" gives
        // "banner-slot"; an empty channel gives just "slot".
        OperationDataTrack.eventOperationClick(
            operationName.orEmpty().ifEmpty { operationDefaultName }.let {
                if (channelName.isEmpty()) it else "$channelName-$it"
            },
            positionRanking,
            pageTabName,
            campaignId,
            campaignName,
            campaignTarget,
            content
        )
    }

    /**
     * 点击主页 shopper
     */
    fun clickHomeShopper() {
        // Same event as clickShop, with the page fixed to home.
        DataTrack.eventClick(Constance.EVENT_CLICK_SHOP) {
            put("page", Page.PAGE_HOME)
        }
    }

    /**
     * 首页运营位 - 展示
     */
    fun eventHomeOperationShow(
        tabName: String,
        operationName: String?,
        operationDefaultName: String,
        positionRanking: Int = 0,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null
    ) {
        OperationDataTrack.eventOperationShow(
            operationName.orEmpty().ifEmpty { operationDefaultName }.let {
                // Uses isBlank where the click variant uses isEmpty, so a whitespace-only tabName
                // also skips the prefix.
                if (tabName.isBlank()) it else "$tabName-$it"
            },
            positionRanking,
            Page.PAGE_HOME,
            campaignId,
            campaignName,
            campaignTarget,
            content
        )
    }
}
