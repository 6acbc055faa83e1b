/*
 * Turns any Throwable from a request into an HttpResultException carrying an app-level code from
 * HttpCode and a user-facing message, which toHttpResult then copies into an HttpResult. build
 * first handles Retrofit HTTP errors by status range, then maps network, timeout, parsing and the
 * library's own exceptions, and reports everything else as FAIL_UNKNOWN.
 */
package com.torbenia.android.harmayhttp.exception

import com.torbenia.android.harmayhttp.bean.HttpResult
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpResultException(val code: Int,
                          override val message: String?,
                          override val cause: Throwable? = null) : Exception(message, cause) {

    fun <T> toHttpResult(): HttpResult<T> {
        return HttpResult(code, message)
    }

    companion object {
        fun build(e: Throwable): HttpResultException {
            return if (e is HttpException) {
                var msg = e.message()
                var code = e.code()
                // 401 keeps its own code with a re-login message; other 4xx codes become
                // FAIL_NET_4 and 5xx codes FAIL_NET_5, so a 404 yields 400000000; codes outside
                // 400..599 keep Retrofit's code and message.
                if (code == 401) {
                    msg = "登录已失效，请重新登录"
                } else if (code in 400..499) {//4开头的错误码
                    code = HttpCode.FAIL_NET_4
                    msg = "请求发生异常，请稍后再试"
                } else if (code in 500..599) {//5开头的错误码
                    code = HttpCode.FAIL_NET_5
                    msg = "请求发生异常，请稍后再试"
                }
                HttpResultException(code, msg, e)
            } else {
                when {
                    // UnknownHostException and both timeout types are IOException subclasses, so
                    // these branches must stay above the generic IOException branch or they would
                    // be reported as FAIL_IO.
                    e is UnknownHostException -> {//网络
                        HttpResultException(HttpCode.FAIL_HOST, "无网络，检查后再试", e)
                    }
                    e is ConnectTimeoutException || e is SocketTimeoutException-> {//超时
                        HttpResultException(HttpCode.FAIL_TIMEOUT, "请求超时，请稍后再试", e)
                    }
                    e is IOException -> {//IO
                        HttpResultException(HttpCode.FAIL_IO, "数据解析错误，请稍后再试", e)
                    }
                    e is JsonDataException || e is JsonEncodingException || e is JSONException -> {//数据解析
                        HttpResultException(HttpCode.FAIL_JSON, "数据解析错误，请稍后再试", e)
                    }
                    // These custom exceptions already carry a code and message, which are passed
                    // through unchanged.
                    e is HttpFailEmptyException -> {//空错误
                        HttpResultException(e.code, e.message, e)
                    }
                    e is HttpSuccessFalseException -> {
                        HttpResultException(e.code, e.message, e)
                    }
                    e is HttpSuccessEmptyException -> {
                        HttpResultException(e.code, e.message, e)
                    }
                    else -> {//其他异常
                        HttpResultException(HttpCode.FAIL_UNKNOWN, "系统错误(${e.message})", e)
                    }
                }
            }
        }

    }
}
