package com.torbenia.android.harmayhttp.exception

/**
 * 错误码文档
 *
 * SUCCESS:数据正常
 * SUCCESS_EMPTY:数据为空正常状态
 * FAIL_HOST:域名解析异常
 * FAIL_TIMEOUT:连接超时
 * FAIL_IO:连接错误
 * FAIL_JSON:json解析错误
 * FAIL_EMPTY:返回为空
 * FAIL_UNKNOWN:未捕获错误
 * FAIL_NET_4:接口4开头的异常码
 * FAIL_NET_5:接口5开头的异常码
 */
object HttpCode {
    const val SUCCESS = 512
    const val SUCCESS_EMPTY = 513
    const val FAIL_HOST = 258
    const val FAIL_TIMEOUT = 0x103
    const val FAIL_IO = 0x104
    const val FAIL_JSON = 0x105
    const val FAIL_EMPTY = 0x106
    const val FAIL_UNKNOWN = 0x199
    const val FAIL_NET_4 = 400000000//4xx
    const val FAIL_NET_5 = 500000000//5xx
}
