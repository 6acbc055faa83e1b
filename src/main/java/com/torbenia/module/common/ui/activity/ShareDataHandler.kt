/*
 * Parses a share request's JSON into ShareData and passes it to shareToThird, falling back to the
 * activity's shareUrl when the input is absent or unparsable.
 */
package com.torbenia.module.common.ui.activity

import com.torbenia.android.extension.json.fromJson
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.router.manager.CommonProviderManager
import org.json.JSONObject

/**
 * 数据转化器
 *
 * @property activity CommonWebViewActivity
 */
internal class ShareDataHandler(private val activity: CommonWebViewActivity) : (String?) -> Unit {
    override fun invoke(initJson: String?) {
        // Null, blank or the text null in any letter case skips parsing.
        val msg = if (initJson.isNullOrBlank() || initJson.lowercase() == "null") {
            ShareData(activity.shareUrl)
        } else {
            try {
                val json = JSONObject(initJson)
                // A missing data key or malformed JSON throws into the fallback below.
                val msg = json.getJSONObject("data").toString()
                msg.fromJson<ShareData>()
            } catch (e: Exception) {
                ShareData(activity.shareUrl)
            }
        }
        CommonProviderManager.shareToThird(msg, ShareChannelCallback(activity))
    }

}
