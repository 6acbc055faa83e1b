/*
 * Hosts a web page in a fragment under a title bar, and lets the page drive that bar through
 * registered JS handlers. initData copies the intent extras into fields. initView then builds the
 * bar, may append a login token to campaign URLs, adds CommonWebViewFragment as jsManager and
 * registers the "setTitle" and "setNavigation" handlers on it. The mutable url is shared by every
 * later step: sharing strips the token again, login events reload the fragment with it, and
 * analytics map it to a page title and screen path through the substring tests in the companion.
 */
package com.torbenia.module.common.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.fragment.withArguments
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.json.fromJson
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.ConfigTitle
import com.torbenia.module.common.bean.NavigationConfigModel
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.databinding.ActivityCommonWebviewBinding
import com.torbenia.module.common.constants.SearchSourceType
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.common.router.manager.CommonProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.fragment.CommonWebViewFragment
import com.torbenia.module.common.ui.fragment.JSConstants
import com.torbenia.module.common.ui.fragment.JsRegisterCall
import com.torbenia.module.track.DataTrack
import com.umeng.socialize.UMShareAPI
import org.json.JSONObject
import java.util.Locale

/**
 * 通用的webview容器
 * 1. 这个页面可以展示通用的页面
 * 2. 可以支持分享页面
 * 3. 可以处理原生与H5交互的时间
 */
@IgnoreViewProvider
class CommonWebViewActivity : BaseBindingActivity<ActivityCommonWebviewBinding>() {

    /**
     * Read from the "url" extra and, on campaign pages, extended with "&token=..." once a login is
     * known; every URL test and reload uses the current value.
     */
    var url: String = ""

    // 分享的链接：不带登录后拼接的 token
    internal val shareUrl get() = url.substringBefore("&token=")

    private var isShowTitle = true
    private var title: String = ""
    /**
     * Stays null until initView adds the fragment, so any call made through it before that point
     * does nothing.
     */
    private var jsManager: JsRegisterCall? = null

    //是否使用webview携带的title
    private var isUserWebViewTitle = false;

    /**
     * Fills the fields that initView reads; missing extras fall back to an empty URL, a shown
     * title bar, an empty title and not using the page's own title.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        url = intent.getStringExtra("url") ?: ""
        isShowTitle = intent.getBooleanExtra("isShowTitle", true)
        title = intent.getStringExtra("title") ?: ""
        isUserWebViewTitle = intent.getBooleanExtra("isSurportWebviewTitle", false)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (url.isBlank()) {
            finish()
        }
        if (!isShowTitle) {
            //如果不显示头部标题栏，直接隐藏
            mViewBinding.baseTitleBar.root.letGone()
        }
        val ivRight = mViewBinding.baseTitleBar.ivSearch
        if (isCampaignUrl(url)) {
            //专题页面，使用特殊的查询图标
            ivRight.setImageResource(R.mipmap.icon_search)
        }
        ivRight.onClick {
            //进入搜索界面，携带专题id
            val campaignId = Uri.parse(url).getQueryParameter("campaignId")
            Router.find("/search/page/SearchActivity") {
                withString("campaignId", campaignId)
                withInt("search_source_type", SearchSourceType.CAMPAIGN_TYPE)
            }
        }
        mViewBinding.baseTitleBar.tvTitle.text = title
        val ivShare = mViewBinding.baseTitleBar.ivRight
        // Login handling is only set up for campaign or "machineryHome" pages; other pages are not
        // reloaded when the user logs in.
        if (isCampaignUrl(url) || isMachineryHomeUrl(url)) {
            //如果是特殊业务，使用分享图标
            ivShare.setImageResource(R.mipmap.icon_title_share)
            // Runs before the fragment is created below, so an already logged-in user's token is
            // part of the URL the fragment first loads.
            if (isCampaignUrl(url)) {
                //有关专题的页面
                handleCampaignsUrlLogin()
            } else {
                //特殊业务页面
                handleDefaultLogin()
            }
        }
        val webViewFragment = CommonWebViewFragment()
        webViewFragment.withArguments {
            putString("url", url)
            putBoolean("isSurportWebviewTitle", isUserWebViewTitle)
        }
        // Assigned before registerJs, which registers its handlers through this reference.
        jsManager = webViewFragment
        transactFragment(R.id.contentFl, webViewFragment)
        registerJs()
    }

    /**
     * 注册所有的js
     */
    private fun registerJs() {
        // The payload is parsed as ConfigTitle JSON; a null payload leaves the title text set to
        // null.
        jsManager?.registerHandler("setTitle") { it, _ ->
            val configTitle = it?.fromJson(ConfigTitle::class.java, true)
            mViewBinding.baseTitleBar.tvTitle.text = configTitle?.title
        }
        //设置导航栏右侧按钮
        jsManager?.registerHandler("setNavigation") { it, function ->
            var isShowShare = false
            var isShowSearch = false
            val config = it?.fromJson(NavigationConfigModel::class.java, true)
            val rightItems = config?.rightItems
            if (config != null && rightItems != null) {
                rightItems.forEach {
                    if (it.type == "search") {
                        //搜索图标
                        isShowSearch = true
                        val ivSearch = mViewBinding.baseTitleBar.ivSearch
                        ivSearch.letVisible()
                        ivSearch.load(it.icon, R.mipmap.icon_search)
                    } else if (it.type == "share") {
                        //分享图标
                        isShowShare = true
                        val ivShare = mViewBinding.baseTitleBar.ivRight
                        if (rightItems.isEmpty()) {
                            return@forEach
                        }
                        ivShare.letVisible()
                        ivShare.load(it.icon, R.mipmap.icon_title_share)
                        // Shares shareUrl, so the login token appended to campaign URLs is not
                        // passed on to the share target.
                        ivShare.onClick {
                            CommonProviderManager.shareToThird(
                                ShareData(shareUrl),
                                ShareChannelCallback(this@CommonWebViewActivity)
                            )
                        }
                    }
                }
            }
            if (!isShowSearch) {
                //没有搜索配置，隐藏搜索按钮
                mViewBinding.baseTitleBar.ivSearch.letGone()
            }
            if (!isShowShare) {
                //隐藏分享按钮
                mViewBinding.baseTitleBar.ivRight.letGone()
            }
        }


    }

    /**
     * 处理默认登录
     */
    private fun handleDefaultLogin() {
        // Each Login status collected here reloads the page with the current url.
        Shared.loginStatus.collectOnLifecycle {
            if (it is LoginStatus.Login) {
                //登录了需要重新刷新页面
                jsManager?.reload(url)
            }
        }
    }

    /**
     * 处理专题页面登录，在url上拼接token
     */
    private fun handleCampaignsUrlLogin() {
        if (LoginProviderManager.hasLogin) {
            url = StringBuffer(url).append("&token=").append(LoginProviderManager.token).toString()
        } else {
            //没有登录
            Shared.loginStatus.collectOnLifecycle {
                if (it is LoginStatus.Login) {
                    //登录了需要重新刷新页面
                    url = StringBuffer(url).append("&token=").append(it.token).toString()
                    jsManager?.reload(url)
                }
            }
        }
    }

    /**
     * 跟踪数据
     */
    internal fun trackCampaignsData(name: String) {
        // An absent parameter is tracked as an empty campaignId, paired with the share channel
        // name.
        val campaignId = Uri.parse(url).getQueryParameter("campaignId") ?: ""
        DataTrack.eventClick("CampaignPageShare") {
            put("campaignId", campaignId)
            put("shareChannel", name)
        }
    }

    /**
     * 发送分享链接请求
     * @param block 分享回调
     */
    private fun sendShareData(block: (String) -> Unit) {
        jsManager?.sendJsData(JSConstants.SHARE_METHOD) {
            var shareData: ShareData? = null
            if (it.isNullOrBlank() || it.lowercase(Locale.ROOT) == "null") {//默认使用当前url作为分享
                shareData = ShareData(url)
            } else {
                //使用h5返回的数据进行分享
                shareData = it.fromJson(ShareData::class.java, true)
            }
            CommonProviderManager.shareToThird(shareData) { channel -> block(channel.name) }
        }
    }

    override fun onBackPressed() {
        // When the fragment reports that it went back within its own history, the press stops
        // here; only false lets the activity handle it.
        if (jsManager?.goBack() == false) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share SDK can finish flows that returned from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun getTrackProperties(): JSONObject? {
        val json = JSONObject()
        // The branches are tried in order and the first URL match wins; only when none matches
        // does the title bar text decide, with "网页容器" used for an empty title.
        val title: CharSequence? = when {
            isCampaignUrl(url) -> {
                "专题活动"
            }
            islogisticsUrl(url) -> {
                "物流包裹详情"
            }
            islogisticsListUrl(url) -> {
                "物流包裹列表"
            }
            isPrivateUrl(url) -> {
                "隐私政策"
            }
            isTermServiceUrl(url) -> {
                "用户服务协议"
            }
            isLabDetailUrl(url) -> {
                "话梅实验室详情"
            }
            TextUtils.isEmpty(mViewBinding.baseTitleBar.tvTitle.text) -> "网页容器"
            else -> {
                mViewBinding.baseTitleBar.tvTitle.text
            }
        }
        // The key is the literal "$title"; the backslash only stops Kotlin string templating.
        json.put("\$title", title)
        return json
    }

    override fun getScreenUrl(): String {
        var path = ""
        if (isCampaignUrl(url)) {
            var campaignUrl = String.format("shopapp://p/campaigns?campaignId=%s", Uri.parse(url).getQueryParameter("campaignId"))
            path = campaignUrl
        } else if (islogisticsUrl(url)) {
            path = "shopapp://p/myLogisticsPackages"
        } else if (islogisticsListUrl(url)) {
            path = "shopapp://p/logisticsPackageDetails"
        } else if (isPrivateUrl(url)) {
            path = "https://vendor.example/legal/children-privacy-policy.htm"
        } else if (isTermServiceUrl(url)) {
            path = "https://vendor.example/legal/legal/terms-of-service.html"
        } else if (isLabDetailUrl(url)) {
            path = "shopapp://p/hamLab"
        } else {
            // Any page matching none of the tests reports its current url, token included if one
            // was appended.
            path = url
        }
        return path
    }


    companion object {
        /**
         * Plain substring tests with no URL parsing, so a match anywhere in the URL, including its
         * query string, counts.
         */
        private fun islogisticsListUrl(url: String): Boolean {
            val path = "/logisticsPackageDetails"
            return url.contains(path)
        }

        private fun islogisticsUrl(url: String): Boolean {
            val path = "/myLogisticsPackages"
            return url.contains(path)
        }

        private fun isPrivateUrl(url: String): Boolean {
            val path = "privacy-policy"
            return url.contains(path)
        }

        private fun isTermServiceUrl(url: String): Boolean {
            val path = "terms-of-service"
            return url.contains(path)
        }

        private fun isCampaignUrl(url: String): Boolean {
            // Both parts are needed; a URL with "/campaigns" but no campaignId parameter is
            // treated as an ordinary page.
            return url.contains("campaignId=") && url.contains("/campaigns")
        }

        private fun isMachineryHomeUrl(url: String): Boolean {
            return url.contains("machineryHome")
        }

        private fun isLabDetailUrl(url: String): Boolean {
            val path = "/hamLab"
            return url.contains(path)
        }

    }
}
