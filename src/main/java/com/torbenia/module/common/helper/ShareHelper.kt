/*
 * Shares content through the Umeng social SDK and reports every outcome as a toast. shareToThird
 * opens a share dialog looked up by route path and passes the caller's channel-click handler to
 * it. weChatMin sends a WeChat mini-program card when the data enables it, otherwise a web link to
 * WeChat chat. weChatUrl builds a web link card, sent by default to WeChat Moments. Every share
 * uses currentActivity and the one shared listener.
 */
package com.torbenia.module.common.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbenia.android.extension.activity.currentActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.ShareChannel
import com.torbenia.module.common.ui.dailog.ShareDialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/**
 * 分享帮助类
 */
object ShareHelper {

    /**
     * A single listener instance is reused by every ShareAction, so all results end in the same
     * toasts.
     */
    private val callback: UMShareListener = Callback()

    fun shareToThird(shareData: ShareData, showClick: (ShareChannel) -> Unit) {
        // The route's arguments carry shareData under the key "shareData".
        val fragment: DialogFragment =
            Router.findDialogFragmentNotNull("/common/page/share/ShareDialogFragment") {
                put("shareData" to shareData)
            }
        // The handler is attached only when the routed fragment is a ShareDialogFragment; any
        // other fragment is still shown, but without it.
        if (fragment is ShareDialogFragment) {
            fragment.showClick = showClick
        }
        // The cast throws if the current activity is not a FragmentActivity.
        fragment.showAllowingStateLoss(currentActivity as FragmentActivity)
    }

    fun weChatMin(shareData: ShareData) {
        // When mini-programs are disabled, the fallback targets WEIXIN chat instead of weChatUrl's
        // default of Moments.
        if (shareData.miniProgramEnabled)
            // The cover uses miniprogramImageUrl unless it is blank. For example, "" or "  " falls
            // back to imageUrl.
            weChatMin(
                shareData.url,
                shareData.title,
                shareData.text,
                if (shareData.miniprogramImageUrl.isNotBlank()) shareData.miniprogramImageUrl else shareData.imageUrl,
                shareData.miniprogramPath,
                shareData.miniprogramUsername
            )
        else weChatUrl(shareData, SHARE_MEDIA.WEIXIN)
    }

    private fun weChatMin(
        url: String,
        title: String,
        description: String,
        image: String,
        path: String,
        userName: String
    ) {
        // 小程序消息封面图片
        val min = UMMin(url)
        min.setThumb(UMImage(currentActivity, image))
        // 小程序消息标题
        min.title = title
        // 小程序消息描述
        min.description = description
        // 小程序页面路径
        min.path = path
        // 小程序原始id
        min.userName = userName
        // Mini-program cards are only ever sent to WEIXIN chat.
        ShareAction(currentActivity).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(callback).share()
    }

    /**
     * The web card uses thumbImageUrl, not imageUrl.
     */
    fun weChatUrl(shareData: ShareData, shareMedia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE) {
        weChatUrl(
            shareData.url,
            shareData.title,
            shareData.text,
            shareData.thumbImageUrl,
            shareMedia
        )
    }

    private fun weChatUrl(
        url: String,
        title: String,
        description: String,
        thumbImageUrl: String,
        shareMedia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE
    ) {
        val web = UMWeb(url)
        web.title = title
        // A blank thumbImageUrl falls back to the bundled pic_logo drawable.
        web.setThumb(
            if (thumbImageUrl.isNotBlank()) UMImage(
                currentActivity,
                thumbImageUrl
            )
            else UMImage(currentActivity, R.drawable.pic_logo)
        )
        web.description = description
        ShareAction(currentActivity).withMedia(web).setPlatform(shareMedia).setCallback(callback)
            .share()
    }

    private class Callback : UMShareListener {
        override fun onStart(shareMedia: SHARE_MEDIA) = start()

        override fun onResult(shareMedia: SHARE_MEDIA) = end("分享成功")

        override fun onError(shareMedia: SHARE_MEDIA, t: Throwable) {
            // A null message becomes empty and gives the generic failure toast. Only a message
            // containing "2008" gives the not-installed toast.
            if (t.message.orEmpty().contains("2008")) end("没有安装应用") else end("分享失败")
        }

        override fun onCancel(shareMedia: SHARE_MEDIA) = end("分享取消")
    }

    /**
     * This is empty, so onStart has no visible effect.
     */
    private fun start() {}

    private fun end(msg: String) = toast(msg)

}
