/*
 * Copies a route URI's query parameters onto an ARouter postcard as extras, and adds extras for
 * three specific pages. A value reading true or false in any case becomes a boolean, and any other
 * value a string. The url parameter is URL-decoded first.
 */
package com.torbenia.module.common.router.manager

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import java.net.URLDecoder
import java.util.Locale

/**
 * @Description: 跳转到指定页面时的配置
 */
internal class UriQueryParams(
    private val configUri: Uri,
    private val pagePath: String
): (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        try {
            configUri.queryParameterNames.forEach {
                var value = configUri.getQueryParameter(it)
                if (it == "url") {
                    // Decoded as UTF-8, so for example %2F turns into a slash.
                    value = URLDecoder.decode(value,"utf-8")
                }
                if (value?.uppercase(Locale.getDefault()) == "FALSE" ||
                    value?.uppercase(Locale.getDefault()) == "TRUE"
                ){
                    // Example: "TRUE" and "False" become booleans true and false, while "yes"
                    // stays a string.
                    postcard.withBoolean(it, (value.uppercase(Locale.getDefault()) == "TRUE"))
                } else {
                    postcard.withString(it, value)
                }

                if (pagePath == "/search/page/ProductsBySearchActivity"
                    && (it == "brandId" || it == "categoryId")
                ) {
                    // This uses the same key as the string put above, so in the Bundle this
                    // one-item list replaces it.
                    postcard.withStringArrayList(it, arrayListOf(value))
                }

                if (it == "campaignId" && pagePath == "/common/page/WbviewActivity") {
                    // Fills the campaign URL format resource with the H5 base URL and the campaign
                    // id.
                    postcard.withString(
                        "url", String.format(
                            getStringBy(R.string.text_common_url_campaigns),
                            AppConfig.baseH5Url, value
                        )
                    )
                    postcard.withBoolean("isSurportWebviewTitle", true)
                }
            }

            if (pagePath == "/main/page/MainPageActivity") {
                // 首页order
                val path = configUri.path
                // A URI with no path is looked up as an empty string.
                postcard.withInt("home_index", RouterManager.getHomeIndex(path?:""))
            }

        } catch (e: Exception) {
            // Failures are only printed. Extras already added stay on the postcard.
            e.printStackTrace()
        }
    }

}
