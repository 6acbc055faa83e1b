/*
 * Turns configured link strings into navigation. Links whose scheme and host pass a shared check
 * and whose path is registered open a mapped page through Router. Paths in a second table run
 * actions such as a toast, the dialer or a mini program, and everything else opens the web view
 * page. jumpToPage is the entry point, while isSupportRouter and isHomeRouterPage apply the same
 * scheme and host check without navigating. A link's query parameters go onto the page's Postcard
 * first, then path-specific extras, then the caller's block, so later steps overwrite earlier
 * keys.
 */
package com.torbenia.module.common.router.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.pay.PayManager
import java.net.URLDecoder
import java.util.Locale

object RouterManager {

    /**
     * Matched with contains, so any host that includes this text passes the check, but only when
     * the link also has a non-empty path.
     */
    private const val HARM_HOST = "torbenia.com"
    private const val HARM_SCHEME = "torbenia"
    private const val HARM_F_HOST = "f"
    private const val HARM_P_HOST = "p"
    private const val SCHEME = "http"
    private const val SCHEME_S = "https"

    /**
     * 注册跳转路由
     * 注：key作为path路径 value作为即将跳转的页面路由
     */
    private val routerPathRegisterMap = HashMap<String, String>().apply {

        // Keys are matched exactly against Uri.path, so a trailing slash or a different case
        // misses. Several keys share one target and are told apart later: the four main-page keys
        // by getHomeIndex, the web view keys by the when in jumpToPage or by prepareQuery.
        this["/settings"] = "/setting/page/SettingActivity" //设置
        this["/openH5Page"] = "/common/page/WbviewActivity"
        this["/login"] = "/login/page/main"
        this["/myAddresses"] = "/address/page/AddressActivity"
        this["/addressDetails"] = "/address/page/AddressAddEditActivity"
        this["/clearanceInfomation"] = "/realname/page/RealNameActivity"
        this["/productDetails"] = "/product/page/details"
        this["/productsBySearch"] = "/search/page/ProductsBySearchActivity"
        this["/productsByBrand"] = "/search/page/ProductsBySearchActivity"
        this["/productsByCategory"] = "/search/page/ProductsBySearchActivity"
        this["/home"] = "/main/page/MainPageActivity"
        this["/cart"] = "/main/page/MainPageActivity"
        this["/categories"] = "/main/page/MainPageActivity"
        this["/profile"] = "/main/page/MainPageActivity"
        this["/search"] = "/search/page/SearchActivity"
        this["/brands"] = "/category/page/BrandsActivity"
        this["/orderDetails"] = "/order/page/OrdersDetailsActivity"
        this["/campaigns"] = "/common/page/WbviewActivity"
        this["/campaignsList"] = "/user/page/main/CampaignsListActivity"
        this["/shelvesList"] = "/common/page/WbviewActivity"
        this["/about"] = "/about/page/aboutActivity"
        this["/memberRights"] = "/user/page/vipinfo/VipInfoActivity" //会员权益
        this["/myCredits"] = "/user/page/IntegrationActivity"
        this["/myOrders"] = "/order/page/MyOrdersActivity"
        this["/myCoupons"] = "/coupon/page/CouponListActivity" //优惠券列表
        this["/hamLab"] = "/common/page/WbviewActivity"
        this["/machineryHome"] = "/common/page/WbviewActivity"
    }

    /**
     * 注册功能性跳转
     */
    private val routerPathFunctionRegisterMap = HashMap<String, String>().apply {

        // Values are action codes handled by startForFunction, not page routes, and every value
        // here has a branch there.
        this["/openMiniPage"] = "function_min_progrom"
        this["/call"] = "function_tel_call"
        this["/toast"] = "function_toast"
        this["/customerAgent"] = "function_custom"
        this["/liveRoom"] = "function_min_progrom_live"
    }

    /**
     * 判断是否是主页导航
     *
     */
    fun isHomeRouterPage(url: String?): Boolean {
        val parse = Uri.parse(url ?: return false)
        val host = parse.host
        val path = parse.path
        val scheme = parse.scheme
        if ((scheme == SCHEME_S || scheme == HARM_SCHEME || scheme == SCHEME) && (host == HARM_F_HOST || host == HARM_P_HOST || (host?.contains(
                HARM_HOST
            ) == true && !path.isNullOrEmpty()))
        ) {
            if (!path.isNullOrEmpty() && routerPathRegisterMap.containsKey(path)) {
                // Only /home, /cart, /categories and /profile map to the main page, so only these
                // four paths return true.
                return routerPathRegisterMap[path] == "/main/page/MainPageActivity"
            }
        }
        return false
    }

    /**
     * 是否支持路由
     * @param url String
     */
    fun isSupportRouter(url: String?): Boolean {
        val parse = Uri.parse(url ?: return false)
        val host = parse.host
        val path = parse.path
        val scheme = parse.scheme
        if ((scheme == SCHEME_S || scheme == HARM_SCHEME || scheme == SCHEME) && (host == HARM_F_HOST || host == HARM_P_HOST || (host?.contains(
                HARM_HOST
            ) == true && !path.isNullOrEmpty()))
        ) {
            // True for a path in either table. A gated link with an unknown path returns false
            // here, even though jumpToPage still opens it in the web view when the scheme is https
            // or the app scheme.
            if (!path.isNullOrEmpty() && (routerPathRegisterMap.containsKey(path) || routerPathFunctionRegisterMap.containsKey(
                    path
                )
            )
            ) {
                return true
            }
        }
        return false
    }


    /**
     * 页面跳转方法
     *
     * @param url String 跳转的url
     * @param query Function1<Postcard, Unit> 参数设置
     */
    fun jumpToPage(url: String? = "", query: (Postcard) -> Unit = {}) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) return
        val parse = Uri.parse(url)
        val host = parse.host
        val path = parse.path
        val scheme = parse.scheme
        if ((scheme == SCHEME_S || scheme == HARM_SCHEME || scheme == SCHEME) && (host == HARM_F_HOST || host == HARM_P_HOST || (host?.contains(
                HARM_HOST
            ) == true && !path.isNullOrEmpty()))
        ) {
            if (!path.isNullOrEmpty() && routerPathRegisterMap.containsKey(path)) {
                //正常跳转链接
                val pagePath = routerPathRegisterMap[path]
                if (pagePath.isNullOrEmpty()) return
                // The Postcard is built in order: all query parameters, then the path-specific
                // url, then the caller's block. Each step can overwrite extras set by the one
                // before.
                Router.find(pagePath) {
                    prepareQuery(parse, pagePath)
                    when (path) {
                        "/shelvesList" -> {
                            // Each lookup is wrapped so that a throwing call leaves the empty
                            // default in place.
                            var campaignId = ""
                            try {
                                campaignId = parse.getQueryParameter("campaignId").toString()
                            } catch (_: Exception) {

                            }
                            var categoryId = ""
                            try {
                                categoryId = parse.getQueryParameter("categoryId").toString()
                            } catch (_: Exception) {
                            }
                            var title = ""
                            try {
                                title = parse.getQueryParameter("title").toString()
                            } catch (_: Exception) {
                            }
                            // The format resource takes the base H5 address, campaign id, category
                            // id and title in that order, and the result replaces any url set by
                            // prepareQuery.
                            val url = String.format(
                                getStringBy(R.string.text_shelvesList_url),
                                AppConfig.baseH5Url, campaignId, categoryId, title
                            )
                            withString("url", url)
                        }
                        "/hamLab" -> {
                            val url = String.format(
                                getStringBy(R.string.text_common_url_labs), AppConfig.baseH5Url
                            )
                            withString("url", url)
                        }
                        "/machineryHome" -> {
                            withString("url", AppConfig.campaignsUrl)
                        }
                    }

                    // Runs last so the caller's extras take precedence over everything set above.
                    query(this)
                }
            } else if (!path.isNullOrEmpty() && routerPathFunctionRegisterMap.containsKey(path)) {
                // Action links open no page and return right away.
                startForFunction(
                    configUri = parse, pagePath = routerPathFunctionRegisterMap[path]
                )
                return
            } else if (host?.contains(HARM_HOST) == true && (scheme == SCHEME_S || scheme == HARM_SCHEME)) {
                Router.find("/common/page/WbviewActivity") {
                    withString("url", url)
                    if (path == "/campaigns") withBoolean(
                        "isSurportWebviewTitle", true
                    )
                }
            } else {
                toast("配置错误$url")
            }
        } else {
            // Links failing the scheme and host check, such as another site's https address, open
            // in the web view unchanged.
            Router.find("/common/page/WbviewActivity") {
                withString("url", url)
            }
        }
    }

    /**
     * 路由类型跳转
     */
    private fun startForFunction(configUri: Uri, pagePath: String?) {
        // A null action does nothing. Any exception in a branch is caught and printed, so a
        // failing action ends without feedback.
        pagePath?.apply {
            try {
                when (this) {
                    "function_toast" -> {
                        val message = configUri.getQueryParameter("message")
                        toast(message ?: "")
                    }
                    "function_tel_call" -> {
                        val tel = configUri.getQueryParameter("tel")
                        // ACTION_DIAL only fills the number into the dialer; it does not place the
                        // call.
                        val callIntent = Intent(Intent.ACTION_DIAL)

                        callIntent.data = Uri.parse("tel:$tel")
                        // started from the application context, so a new task is required
                        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Extension.application.startActivity(callIntent)
                    }
                    "function_min_progrom" -> {
                        // The path is URL-decoded before use. If it is missing, decode throws and
                        // the catch below ends the action.
                        val path = configUri.getQueryParameter("path")
                        val username = configUri.getQueryParameter("username")
                        PayManager.toWxProgram(
                            Extension.application as Context, username, URLDecoder.decode(
                                path, "utf-8"
                            )
                        )
                    }
                    "function_custom" -> {
                        // Posted to the main thread before opening the customer page.
                        runInMain {
                            CustomProviderManager.goCustomerPage(
                                Extension.application as Context
                            )
                        }
                    }
                    "function_min_progrom_live" -> {
                        val roomId = configUri.getQueryParameter("room_id")
                        val userName = AppConfig.miniUserName
                        // The path comes from a format resource filled with the fixed segment
                        // liveRoom and the room_id parameter, then decoded like the mini page
                        // path. The account name comes from AppConfig rather than from the link.
                        val path =
                            String.format(getStringBy(R.string.text_live_room_path), "liveRoom", roomId)
                        PayManager.toWxProgram(
                            Extension.application as Context, userName, URLDecoder.decode(
                                path, "utf-8"
                            )
                        )
                    }
                    else -> {

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /** 封装参数传递 */
    internal fun Postcard.prepareQuery(configUri: Uri, pagePath: String?) {
        try {
            // Every query parameter becomes an extra under its own name, e.g. ?isVip=True&id=7
            // gives Boolean isVip true and String id 7. The true/false check ignores case.
            configUri.queryParameterNames.forEach {
                var value = configUri.getQueryParameter(it)
                // Only the url parameter is decoded again before being stored.
                if (it == "url") value = URLDecoder.decode(value, "utf-8")
                val uppercase = value?.uppercase(Locale.getDefault())
                if (uppercase == "TRUE" || uppercase == "FALSE") withBoolean(
                    it, uppercase == "TRUE"
                )
                else withString(it, value)
                // For the search page, tempOversea is written again as a String, so it replaces a
                // Boolean set above. brandId or categoryId are replaced by a one-item list, e.g.
                // brandId=5 becomes [5].
                if (pagePath == "/search/page/ProductsBySearchActivity") {
                    if (it == "tempOversea") withString(it, value)
                    if (it == "brandId" || it == "categoryId") withStringArrayList(
                        it, arrayListOf(value)
                    )
                }
                // For a web view target, campaignId produces a campaign url from the base H5
                // address and turns on the title flag. For example, /campaigns?campaignId=12 loads
                // the campaign url built for id 12.
                if (it == "campaignId" && pagePath == "/common/page/WbviewActivity") {
                    val url = String.format(
                        getStringBy(R.string.text_common_url_campaigns), AppConfig.baseH5Url, value
                    )
                    withString("url", url)
                    withBoolean("isSurportWebviewTitle", true)
                }
            }
            // Main page targets also get a tab index from the link path, e.g. /cart gives 2.
            if (pagePath == "/main/page/MainPageActivity") {
                val path = configUri.path
                withInt("home_index", getHomeIndex(path ?: ""))
            }
        } catch (e: Exception) {
            // An exception stops the loop but keeps the extras already set.
            e.printStackTrace()
        }
    }

    /**
     * Routes to pagePath carrying only the link's query parameters, without path-specific extras
     * or a caller block. An empty or null path does nothing.
     */
    private fun startToPath(configUri: Uri, pagePath: String?) {
        if (TextUtils.isEmpty(pagePath)) return
        Router.find(pagePath ?: "") {
            prepareQuery(configUri, pagePath)
        }
    }

    /**
     * The tab order differs from the map order: home 0, categories 1, cart 2, profile 3. Any other
     * path, including an empty one, gives -1.
     */
    internal fun getHomeIndex(path: String): Int {
        return when (path) {
            "/home" -> {
                0
            }
            "/categories" -> {
                1
            }
            "/cart" -> {
                2
            }
            "/profile" -> {
                3
            }
            else -> {
                -1
            }
        }
    }
}
