/*
 * Sends login-flow analytics: each function takes an event name from Constance, builds a parameter
 * map and passes both to DataTrack.eventClickWithObj. The functions share no state and need no
 * call order.
 */
package com.torbenia.module.track.login

import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.model.Constance

object LoginDataTrack {

    /**
     * 进入登录页
     */
    fun eventLoginEnter(pageSource: String?) {
        // A null source drops the event entirely instead of sending it without a page source.
        if (pageSource != null) {
            DataTrack.eventClickWithObj(Constance.EVENT_ENTER_LOGIN_PAGE, mutableMapOf(Constance.KEY_PAGE_SOURCE to pageSource))
        }
    }

    /**
     * 获取验证码
     */
    fun eventGetCodeClick(success: Boolean, failureReason: String? = null) {
        // On success failureReason defaults to null, and that null is still put under the
        // fail-reason key.
        DataTrack.eventClickWithObj(Constance.EVENT_CLICK_GET_CODE, mutableMapOf(Constance.KEY_IS_SUCCESS to success, Constance.KEY_FAIL_REASON to failureReason))
    }

    /**
     * 点击登录
     */
    fun eventLoginClick(loginWays: String) {
        DataTrack.eventClickWithObj(Constance.EVENT_CLICK_LOGIN, mutableMapOf(Constance.KEY_LOGIN_METHOD to loginWays))
    }

    /**
     * 登录结果
     */
    fun eventLoginResult(
        loginWays: String,
        isRegister: Boolean?,
        isSuccess: Boolean,
        failReason: String?,
        failCode: Int?,
    ) {
        // Nullable arguments go into the map unchanged.
        DataTrack.eventClickWithObj(
            Constance.EVENT_LOGIN_RESULT,
            mutableMapOf(
                Constance.KEY_LOGIN_METHOD to loginWays,
                Constance.KEY_IS_REGISTER to isRegister,
                Constance.KEY_IS_SUCCESS to isSuccess,
                Constance.KEY_FAIL_REASON to failReason,
                Constance.KEY_FAIL_CODE to failCode
            )
        )
    }
}
