/*
 * WebView with JavaScript, DOM storage, wide viewport and overview mode enabled, and mixed content
 * in compatibility mode. Navigations with an http or https scheme load in the view itself; any
 * other URL is consumed and is passed to RouterManager only if RouterManager reports it as
 * routable. Page titles go to the listener set with setOnReceiveTitleListener, and clear releases
 * the view when its page is finished with it.
 */
package com.torbenia.module.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbenia.module.common.router.manager.RouterManager

/**
 * 通用 WebView：开启 JS 与 DOM 存储，http(s) 链接在页内打开，torbenia:// 链接交给路由，页面标题回调给 [OnReceiveTitleListener]
 */
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    interface OnReceiveTitleListener {
        fun onReceiveTitle(title: String?)
    }

    private var onReceiveTitleListener: OnReceiveTitleListener? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                val scheme = request.url.scheme
                if (scheme == "http" || scheme == "https") return false
                if (RouterManager.isSupportRouter(url)) RouterManager.jumpToPage(url)
                // Returning true for other schemes stops the WebView from trying to load them,
                // even when the router does not accept the URL.
                return true
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                onReceiveTitleListener?.onReceiveTitle(title)
            }
        }
    }

    fun setOnReceiveTitleListener(listener: OnReceiveTitleListener?) {
        onReceiveTitleListener = listener
    }

    /**
     * 页面销毁时释放 WebView
     */
    fun clear() {
        // Dropping the listener first keeps any later title callback from reaching the page that
        // set it.
        onReceiveTitleListener = null
        stopLoading()
        clearHistory()
        removeAllViews()
        destroy()
    }
}
