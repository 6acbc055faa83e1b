/*
 * Hosts a CommonWebView that loads the "url" argument and serves as the JsRegisterCall bridge
 * between Kotlin callers and the page. initData must run before initView, because loadUrl reads
 * mUrl. Handlers registered before the view exists are buffered in tempHandlerMap. loadUrl flushes
 * that buffer into a new JsHandler, and later registrations go straight to it. onDestroyView
 * clears both the web view and the handler.
 */
package com.torbenia.module.common.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.module.common.databinding.FragmentCommonWebviewBinding
import com.torbenia.module.common.js.JsBackFunction
import com.torbenia.module.common.js.JsHandler
import com.torbenia.module.common.ui.widget.CommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.ConcurrentHashMap

class CommonWebViewFragment : BaseBindingFragment<FragmentCommonWebviewBinding>(), JsRegisterCall {
    /**
     * Falls back to an empty string when the "url" argument is missing.
     */
    var mUrl: String = ""

    var isUserWeviewTitle: Boolean = false

    //js注册的map集合
    var tempHandlerMap = ConcurrentHashMap<String?, ((String, JsBackFunction<String>) -> Unit)>()

    /**
     * Stays null until loadUrl runs, and registerHandler uses that null to decide whether to
     * buffer or forward.
     */
    var jsHandler: JsHandler? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mUrl = arguments?.getString("url") ?: ""
        isUserWeviewTitle = arguments?.getBoolean("isSurportWebviewTitle", false) ?: false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        loadUrl()
    }

    private fun loadUrl() {
        mViewBinding.run {
            webview.setOnReceiveTitleListener(object : CommonWebView.OnReceiveTitleListener {
                override fun onReceiveTitle(title: String?) {
                }

            })
            //如果有多个js交互方法，需要多个注册handlerName
            jsHandler = JsHandler(webview)
            // Replays the buffered handlers. For example, a "share" handler registered during
            // onCreate waits in the map and is attached here.
            tempHandlerMap.forEach {
                jsHandler?.registerHandler(it.key!!, it.value)
            }
            webview.loadUrl(mUrl)
            // Reports the same load to the Sensors analytics SDK; every loadUrl in this class is
            // paired with this call.
            SensorsDataAutoTrackHelper.loadUrl2(webview, mUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the web view before the handler, while the binding is still reachable.
        mViewBinding.webview.clear()
        jsHandler?.clear()
    }

    /**
     * js注册
     */

    override fun registerHandler(jsMethod: String?, handler: ((String, JsBackFunction<String>) -> Unit)) {
        // Before initView the handler is only stored; after it, the handler is attached
        // immediately.
        if (jsHandler == null) {
            tempHandlerMap[jsMethod] = handler
        } else {
            jsHandler?.registerHandler(jsMethod!!, handler)
        }
    }

    override fun callHandler(jsMethod: String?, data: Any?, code: Int, msg: String, callBack: ((String) -> Unit)?) {
        // Silently does nothing while jsHandler is still null.
        jsHandler?.callHandler(jsMethod, data, code, msg, callBack)
    }

    override fun sendJsData(jsMethod: String?, callBack: ((String) -> Unit)?) {
        // On API 19 and up, the script's result reaches callBack. On older devices the script runs
        // as a javascript: URL and callBack is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webview.evaluateJavascript(jsMethod!!) {
                callBack?.invoke(it)
            }
        } else {
            mViewBinding.webview.run {
                loadUrl(jsMethod!!)
                SensorsDataAutoTrackHelper.loadUrl2(this, jsMethod)
            }
        }
    }

    override fun goBack(): Boolean {
        // apply returns canGoBack itself. True means the web view consumed the back step; false
        // leaves it to the caller.
        return mViewBinding.webview.canGoBack().apply {
            if (this) {
                mViewBinding.webview.goBack()
            }
        }
    }

    /**
     * Loads the given url without changing mUrl.
     */
    override fun reload(url: String) {
        mViewBinding.webview.run {
            loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(this, url)
        }
    }
}
