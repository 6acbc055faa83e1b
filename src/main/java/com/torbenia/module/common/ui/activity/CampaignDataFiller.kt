/*
 * Writes the campaign id, share method and campaign name into a caller's event map, overwriting
 * those keys; the name is read from the activity's title bar at call time, so it follows the
 * page's current title.
 */
package com.torbenia.module.common.ui.activity

/**
 * 营销填充数据
 *
 * @property campaignId String
 * @property activity CommonWebViewActivity
 * @property shareMethod 营销方式
 */
internal class CampaignDataFiller(
    private val campaignId: String,
    private val activity: CommonWebViewActivity,
    private val shareMethod: String,
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(eventClick: MutableMap<String, Any>) {
        eventClick["campaign_id"] = campaignId
        eventClick["campaign_name"] = activity.mViewBinding.baseTitleBar.tvTitle.text.toString()
        eventClick["share_method"] = shareMethod
    }
}
