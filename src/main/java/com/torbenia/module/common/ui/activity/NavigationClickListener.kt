/*
 * Turns a navigation item click into a JS callback: each click passes the item's method name plus
 * a lambda that runs a new ShareDataHandler on the clicked view.
 */
package com.torbenia.module.common.ui.activity

import android.view.View
import com.torbenia.module.common.bean.NavigationItem
import com.torbenia.module.common.js.JsBackFunction

internal class NavigationClickListener(
    private val callBack: JsBackFunction<String>,
    private val item: NavigationItem,
    private val activity: CommonWebViewActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        callBack.onCallBack(item.methodName) { ShareDataHandler(activity)(it) }
    }

}
