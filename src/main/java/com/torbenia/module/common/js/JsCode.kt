package com.torbenia.module.common.js

/**
 * Web和Native交互 状态码
 */
object JsCode {
    const val SUCCESS_CODE = 0 //成功状态码

    const val FAILED_CODE = 1 //失败状态码

    const val CANCEL_CODE = -1 //取消状态码

}
