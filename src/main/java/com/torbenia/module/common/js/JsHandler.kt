/*
 * Carries messages both ways between a CommonWebView and its page over one JS interface. Page
 * messages enter through JsAction, move to the main thread and are parsed. A known handler name
 * runs the registered native handler with a reply callback, and a known callback id completes an
 * earlier native call. Native calls and replies both leave through callHandler, which picks the
 * id, wraps the payload as JSON and evaluates it in the page. The three maps are shared by both
 * paths until clear empties them.
 */
package com.torbenia.module.common.js

import android.os.Build
import android.webkit.JavascriptInterface
import com.google.gson.GsonBuilder
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.module.common.bean.JsOutModel
import com.torbenia.module.common.bean.JsResponse
import com.torbenia.module.common.ui.fragment.JSConstants
import com.torbenia.module.common.ui.widget.CommonWebView
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 *  JS MessageHandler处理
 * @param webView 作用Web容器
 */
class JsHandler(private val webView: CommonWebView) : JsBackFunction<String> {

    /**
     * Only grows, and together with the current time it keeps generated callback ids distinct.
     */
    var index: Int = 0 //自动累加 已经使用到的callbackId标识
    var isDestroy: Boolean = false
    var TAG = "JsHandler"
    /**
     * Maps a JS handler name to the request id of its latest call, so a reply sent under that name
     * reuses the id; entries stay until clear.
     */
    var methodIdMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private val messageHandlers = ConcurrentHashMap<String, (String, JsBackFunction<String>) -> Unit>()
    private val callHandlers = ConcurrentHashMap<String, (String) -> Unit>()

    init {
        webView.addJavascriptInterface(JsAction(), JSConstants.JS_ACTION)
    }

    fun registerHandler(handlerName: String, handler: (String, JsBackFunction<String>) -> Unit) {
        messageHandlers[handlerName] = handler
    }

    fun callHandler(
        jsMethod: String? = "",
        data: Any? = null,
        code: Int = 0,
        msg: String = "",
        handler: ((data: String) -> Unit)?
    ) {
        ++index
        // A name the page has called means this is a reply; otherwise a fresh id such as
        // cb_3_<millis> is made and the handler is stored under it for the page's answer.
        val method = if (methodIdMap.containsKey(jsMethod)) {
            methodIdMap[jsMethod] ?: ""
        } else {
            ("cb_" + index + "_" + System.currentTimeMillis())
                .also { id -> handler?.let { callHandlers[id] = it } }
        }
        val message = JsOutModel(method, jsMethod).apply {
            this.data = JsResponse(code, msg, data)
            this.isReq = true
        }
        // Backslashes are doubled so the JSON survives being placed inside a single-quoted JS
        // string literal.
        val jsonInfo = message.toGsonNullString().replace("\\", "\\\\")

        //Native调用Js  window.TORBENIA._handleMessageFromNative是JS透出的全局对象才能互相建立通信
        val functionStr = "javascript:window.TORBENIA._handleMessageFromNative('" + jsonInfo + "')"
        runInMain {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(functionStr) {}
            } else {
                webView.loadUrl(functionStr)
            }
        }
    }

    /**
     * 解析JS返回的字符串
     */
    fun parseJsData(data: String?) {
        try {
            val jsonObject = JSONObject(data)
            val jsMethod = jsonObject.optString(JSConstants.HANDLER_NAME) ?: ""
            val callbackId = jsonObject.optString(JSConstants.REQUEST_ID)
            // A missing request data object gives the text "null" here instead of an exception.
            val inData = jsonObject.optJSONObject(JSConstants.REQUEST_DATA).toString()
            if (messageHandlers.containsKey(jsMethod)) {//调用一个Js主动的方法
                methodIdMap[jsMethod] = callbackId
                messageHandlers[jsMethod]?.invoke(inData, object : JsBackFunction<String> {
                    // 回复本次调用的 callbackId，同名方法在回复前再次被调用也不会串
                    override fun onCallBack(method: String?, data: String?, code: Int, msg: String, callBack: ((data: String) -> Unit)?) {
                        methodIdMap[jsMethod] = callbackId
                        this@JsHandler.onCallBack(method, data, code, msg, callBack)
                    }
                })
            } else if (callHandlers.containsKey(callbackId)) {//JS对Native调用的回调
                callHandlers[callbackId]?.invoke(inData)
            }
        } catch (e: Exception) {
            // Null or malformed input makes JSONObject throw, so the message is dropped after
            // logging.
            e.printStackTrace()
        }
    }

    fun clear() {
        isDestroy = true
        methodIdMap.clear()
        messageHandlers.clear()
        callHandlers.clear()
    }

    override fun onCallBack(
        method: String?,
        data: String?,
        code: Int,
        msg: String,
        callBack: ((data: String) -> Unit)?
    ) {
        callHandler(method, data, code, msg, callBack)
    }

    /**
     * 与JS交互对象
     */
    inner class JsAction {
        @JavascriptInterface
        fun torbenia(data: String?) {
            runInMain {
                // The check runs after the move to the main thread, so messages queued before
                // clear are still ignored.
                if (!data.isNullOrEmpty() && !isDestroy) {
                    parseJsData(data)
                }
            }
        }
    }
}

/**
 * Builds a new Gson on each call, and null fields are written as JSON null instead of being left
 * out.
 */
fun Any.toGsonNullString(): String = GsonBuilder().serializeNulls().create().toJson(this)
