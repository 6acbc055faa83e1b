/*
 * Click handler that passes the webview test page's path to Router.find, ignoring the clicked
 * view.
 */
package com.torbenia.module.account.setting.ui.activity

import android.view.View
import com.torbenia.android.extension.router.Router

internal object OpenWebviewTestClick : (View) -> Unit {
    override fun invoke(it: View) {
        Router.find("/setting/page/WebviewTestActivity")
    }
}
