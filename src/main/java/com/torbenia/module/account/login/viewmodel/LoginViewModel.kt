/*
 * Drives the login screen: sending an SMS code with a 60-second resend countdown, logging in by
 * code or one-key token, and logging in through a third-party auth flow. Phone and one-key logins
 * run through loginCommon. Third-party auth answers asynchronously in authListener, which hands
 * WEIXIN data to loginByWx. Results surface through loginInfoStatus and codeError, plus the base
 * class's mLoadStatus and mToastMsg. Login info is saved or cleared in LoginAndBindRepo, and
 * tracking events are sent along the way.
 */
package com.torbenia.module.account.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.extension.date.countdownSeconds
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.login.bean.req.WeChatLoginReq
import com.torbenia.module.account.login.bean.resp.LoginResp
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.login.LoginDataTrack
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    companion object {
        /**
         * Countdown length in seconds, passed to countdownSeconds.
         */
        private const val TOTAL_TIME = 60L
    }

    /**
     * Starts as Undo and is written only by loginByWx and loginCommon.
     */
    private val _loginStatus: MutableLiveData<LoginInfoStatus> = MutableLiveData(LoginInfoStatus.Undo)
    val loginInfoStatus: LiveData<LoginInfoStatus> = _loginStatus

    /**
     * Becomes true only when a non-one-key login fails with error code 1; any other failure or a
     * successful login resets it to false.
     */
    val codeError: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set when a countdown starts and cleared only when it ends naturally, so a second successful
     * sendCode cannot start an overlapping countdown.
     */
    var isCountdown = false

    /**
     * Holds the filtered third-party profile from the most recent loginByWx; it is not cleared
     * after the request.
     */
    var weChatLoginReq: WeChatLoginReq? = null

    /**
     * Bridges SDK callbacks to the loading state; only a WEIXIN completion goes on to a login
     * request, and every other outcome just resets loading to UNDO.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            mLoadStatus.value = LoadStatus.LOADING
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            when (platform) {
                SHARE_MEDIA.WEIXIN -> loginByWx(data)
                else -> mLoadStatus.value = LoadStatus.UNDO
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            when (platform) {
                // Debug builds show the throwable's message, others a fixed failure text.
                SHARE_MEDIA.WEIXIN -> mToastMsg.value = if (AppConfig.isDebug) t.message else "微信登录失败"
                else -> Unit
            }
            mLoadStatus.value = LoadStatus.UNDO
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            mLoadStatus.value = LoadStatus.UNDO
        }

    }

    /**
     * On success, start runs first, then each runs once per tick and completion runs at the end;
     * on failure, fail receives the error message, or null if there is none.
     */
    fun sendCode(
        phoneNo: String,
        start: () -> Unit,
        completion: () -> Unit,
        each: (ss: Long) -> Unit,
        fail: (e: String?) -> Unit = {},
    ) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            // The repo returns a pair that is destructured into a success flag and an error;
            // comparing with true also treats a null flag as failure.
            LoginAndBindRepo.sendCode(phoneNo).let { (b, e) ->
                mLoadStatus.value = LoadStatus.UNDO
                if (b == true) {
                    start()
                    // If a countdown is already running, start still runs but no new countdown
                    // begins.
                    countdown(completion, each)
                } else {
                    mToastMsg.value = "获取验证码失败"
                    fail(e?.message)
                }
            }
        }
    }


    fun loginAndBind(
        phoneNo: String,
        code: String,
        type: Int,
        unionId: String? = null,
    ) {
        // type feeds loginCommon's tracking name and error handling, and is also passed on to the
        // repo.
        this.loginCommon(type) {
            LoginAndBindRepo.loginAndBind(phoneNo, code, type, unionId)
        }
    }

    fun loginByOneKey(token: String) {
        // Type 50 takes the one-key branch: errors always toast and codeError is left untouched.
        this.loginCommon(50) {
            LoginAndBindRepo.loginByOneKey(token)
        }
    }

    fun loginByThird(activity: Activity, platform: SHARE_MEDIA) {
        // The auth result arrives later in authListener; the click event below fires straight
        // away, whatever the outcome.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener)
        //神策
        LoginDataTrack.eventLoginClick("微信登录")
    }

    private fun loginByWx(map: Map<String, String>) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING

            //微信登录
            val filteredMap = map.filter {
                // Keeps only these six keys; the Gson round trip then maps them onto
                // WeChatLoginReq fields by name.
                it.key.equals("unionid") ||
                        it.key.equals("openid") ||
                        it.key.equals("name") ||
                        it.key.equals("gender") ||
                        it.key.equals("iconurl") ||
                        it.key.equals("city")
            }

            weChatLoginReq = Gson().fromJson(Gson().toJson(filteredMap), WeChatLoginReq::class.java)
            weChatLoginReq!!.let {
                LoginAndBindRepo.loginByWx(it)
            }.let { (resp, e) ->
                mLoadStatus.value = LoadStatus.UNDO
                if (e != null) {
                    mToastMsg.value = e.message
                    return@launch
                }

                // A null response with no error is treated as a successful bind, and the stored
                // login info is cleared.
                if (resp == null) {
                    //断言是成功绑定
                    _loginStatus.value = LoginInfoStatus.SuccessBind
                    LoginAndBindRepo.clearLoginInfo()

                } else {
                    //断言是成功登录
                    _loginStatus.value = LoginInfoStatus.SuccessLogin
                    LoginAndBindRepo.saveLoginInfo(resp.token, resp.userId)

                }
            }
        }
    }

    /**
     * Runs block in viewModelScope, and the returned response alone decides between FailureLogin
     * and SuccessLogin. The local tracking variables are captured by the coroutine and reported
     * once the request finishes.
     */
    private fun loginCommon(
        type: Int,
        block: suspend () -> Pair<LoginResp?, HttpResultException?>,
    ) {
        // Any type other than 10, 20 or 50 is tracked with an empty name.
        var type_name = when (type) {
            10 -> "验证码登录"
            20 -> "微信登录"
            50 -> "本机号码一键登录"
            else -> ""
        }
        var login_suc = true
        var failReason: String? = null
        var failCode: Int? = null
        var firstLogin: Boolean? = null

        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            block().let { (resp, e) ->
                if (e != null) {
                    if (type != 50) {
                        //有错，e.code目前是1 表示验证码错误
                        if (e.code == 1) {
                            codeError.value = true
                        } else {
                            codeError.value = false
                            mToastMsg.value = e.message
                        }
                    } else {//本机号码一键登录失败
                        mToastMsg.value = e.message
                    }
                    login_suc = false
                    failReason = e.message
                    failCode = e.code
                }

                if (resp == null) {
                    _loginStatus.value = LoginInfoStatus.FailureLogin

                    LoginAndBindRepo.clearLoginInfo()
                } else {
                    //断言是成功登录
                    codeError.value = false
                    _loginStatus.value = LoginInfoStatus.SuccessLogin
                    LoginAndBindRepo.saveLoginInfo(resp.token, resp.userId)
                    //判断是否为新用户，登录成功后调用 神策注册
                    if (resp.firstLogin) DataTrack.eventRegister(resp.userId)

                    // Stays null when the response is null, so tracking sees null rather than
                    // false.
                    firstLogin = resp.firstLogin
                }
                // Loading is reset only after the login state and stored info are updated.
                mLoadStatus.value = LoadStatus.UNDO

                //神策-登录结果
                LoginDataTrack.eventLoginResult(
                    type_name,
                    firstLogin,
                    login_suc,
                    failReason,
                    failCode
                )
            }

        }
    }

    /**
     * Starts a countdown only if none is running; a later call during a countdown does nothing.
     */
    private fun countdown(completion: () -> Unit, each: (ss: Long) -> Unit) {
        if (!isCountdown) {
            isCountdown = true
            viewModelScope.countdownSeconds(TOTAL_TIME,
                completion = {
                    isCountdown = false  //这里是倒计时自然结束的位置
                    completion()
                }, each = {
                    each(it)
                })
        }
    }

    override fun onLoginChanged(loginStatus: LoginStatus) {
        super.onLoginChanged(loginStatus)
        // The login event is sent only when the new status has a non-empty token and a non-empty
        // user id is stored.
        if (!loginStatus.token.isNullOrEmpty() && LoginMMKV.userId.isNotEmpty()) {
            DataTrack.eventLogin(LoginMMKV.userId)
        }
    }
}
