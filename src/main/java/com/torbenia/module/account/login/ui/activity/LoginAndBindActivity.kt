/*
 * Runs a phone-number login screen that doubles as a phone-binding screen after a WeChat login,
 * choosing the mode by whether the launching intent carried a WeChat login request. Text watchers
 * on the phone and code fields enable the send-code and login buttons only for acceptable input. A
 * privacy checkbox, persisted in LoginMMKV, must be selected before any login request is made.
 * Clicks hand the work to LoginViewModel, and dataBinding reacts to its loginInfoStatus and
 * codeError values by closing the login screens, opening the bind screen or showing errors.
 * Results from the WeChat login come back through onActivityResult to the Umeng share API.
 */
package com.torbenia.module.account.login.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.activity.removeActivity
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.other.hideSoftKeyBoard
import com.torbenia.android.extension.regular.isMobileExact
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.login.R
import com.torbenia.module.account.login.bean.req.WeChatLoginReq
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.databinding.ActivityLoginBinding
import com.torbenia.module.account.login.helper.PrivacyHelper
import com.torbenia.module.account.login.viewmodel.LoginInfoStatus
import com.torbenia.module.account.login.viewmodel.LoginViewModel
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.track.login.LoginDataTrack
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 登录和绑定共用Activity
 */
@SensorsPageUrl(title = "登录", url = "torbenia://p/login")
class LoginAndBindActivity : BaseModelActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Non-null only when the launching intent carried a request under "login_third_key". It
     * switches the screen into bind mode and supplies the unionid for the type-20 login.
     */
    private var weChatLoginReq: WeChatLoginReq? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Umeng SDK must receive activity results so that the WeChat login started by
        // loginByThird can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 获取第三方登录后传入的信息
        intent.getParcelableExtra<WeChatLoginReq>("login_third_key")?.let {
            weChatLoginReq = it
        }

        // Records the entry event with the caller's "login_page_source" extra, which is null when
        // the caller sets none.
        LoginDataTrack.eventLoginEnter(intent.getStringExtra("login_page_source"))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mViewBinding.run {
            // Reads the field set in initData, so the mode is right only if initData has already
            // run. Bind mode swaps the slogan and the button text for the binding strings.
            if (weChatLoginReq != null) {
                // 渲染绑定视图
                groupBind.isInvisible = true
                // The other-login block, which holds the WeChat button, is hidden in both modes.
                includeOtherLogin.root.isGone = true
                tvSlogan.text = getString(R.string.text_login_slogan_bind)
                tvLogin.text = getString(R.string.text_login_bind)

            } else {
                // 渲染登录视图
                groupBind.isVisible = true

                includeOtherLogin.root.isGone = true

                tvSlogan.text = getString(R.string.text_login_slogan)
                tvLogin.text = getString(R.string.text_login_submit)
            }

            // 渲染隐私权限条目
            ivPrivacy.isSelected = LoginMMKV.privacyStatus

            // 点击协议高亮
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            // PrivacyHelper builds the agreement text and reports the tapped link as a position to
            // clickPrivacy. The LinkMovementMethod set above is what makes those links respond to
            // taps.
            tvPrivacy.text = PrivacyHelper.getPrivacy {
                clickPrivacy(it)
            }
        }
    }

    override fun initBar() {
        super.initBar()

        // keyboardEnable lets the bar library adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this, false)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        super.initListener()

        mViewBinding.run {
            // 输入手机号
            etPhone.addTextChangedListener(object : TextWatcher {
                // Every phone edit re-checks both buttons, because the login button also needs a
                // valid phone.
                override fun afterTextChanged(s: Editable?) {
                    enabledSendCode()
                    enabledLogin()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // 输入验证码
            etCode.addTextChangedListener(object : TextWatcher {
                // A code edit re-checks the login button. showCodeError then hides a stale error
                // once the code drops below six characters.
                override fun afterTextChanged(s: Editable?) {
                    enabledLogin()
                    showCodeError()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // 发送验证码
            tvSendCode.onClick { clickSendCode() }
            // 验证码登录/绑定
            tvLogin.onClick { clickLoginByCode() }
            // 阅读协议
            ivPrivacy.onClick {
                // The new state is saved immediately, so initView restores it on the next visit.
                ivPrivacy.isSelected = !ivPrivacy.isSelected
                LoginMMKV.privacyStatus = ivPrivacy.isSelected
            }

            includeOtherLogin.run {
                // 微信登录/绑定
                ivWechat.onClick { clickLoginByWeChat() }
            }

            tvNotCode.onClick {
                clickNotCode()
            }
        }
    }

    override fun dataBinding() {
        mViewModel.run {
            loginInfoStatus.observe(this@LoginAndBindActivity) {
                when (it) {
                    // A successful login closes the bind screen, this screen and the auth screen,
                    // ending the login flow.
                    LoginInfoStatus.SuccessLogin -> {
                        WechatBindActivity::class.java.removeActivity()
                        LoginAndBindActivity::class.java.removeActivity()
                        AuthLoginActivity::class.java.removeActivity()
                    }
                    // Passes the view model's own weChatLoginReq to WechatBindActivity under the
                    // same "login_third_key" key that this screen reads in initData.
                    LoginInfoStatus.SuccessBind -> {
                        // 跳转绑定
                        startActivity(
                            Intent("login_third_key" to mViewModel.weChatLoginReq).apply {
                                component = ComponentName(this@LoginAndBindActivity, WechatBindActivity::class.java)
                            }
                        )
                    }
                    // A failed login has no handling here.
                    LoginInfoStatus.FailureLogin -> {

                    }
                    LoginInfoStatus.FailureBind -> {
                        onToast(getString(R.string.text_login_bind_fail))
                    }
                    else -> {}
                }
            }

            codeError.observe(this@LoginAndBindActivity) {
                // Comparing with true means a null value also hides the error.
                if (it == true) {
                    mViewBinding.tvCodeIncorrect.isVisible = true
                } else {
                    mViewBinding.tvCodeIncorrect.isGone = true
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun clickSendCode() {

        // The enabled check also blocks a second request while a countdown keeps the button
        // disabled.
        val isPhoneNumber = isPhone()

        // 判断手机号
        if (isPhoneNumber && mViewBinding.tvSendCode.isEnabled) {
            // start disables the button, and each writes the remaining seconds, so 59 shows as
            // "59s". completion sets the resend text and calls enabledSendCode, which re-enables
            // the button only when the view model no longer reports a countdown and the phone is
            // still valid.
            mViewModel.sendCode(
                phoneNo = mViewBinding.etPhone.text.toString(),
                start = {
                    mViewBinding.tvSendCode.isEnabled = false
                    LoginDataTrack.eventGetCodeClick(true)
                },
                completion = {
                    mViewBinding.tvSendCode.text = getString(R.string.text_login_resend_code)
                    enabledSendCode()
                },
                each = {
                    mViewBinding.tvSendCode.text = "${it}s"
                },
                fail = TrackedSendCodeError
            )
        }
    }

    /**
     * 验证码登录
     */
    private fun clickLoginByCode() {
        hideSoftKeyBoard()
        // Without the privacy box checked, no request is sent and animPrivacy shakes the agreement
        // row instead.
        if (mViewBinding.ivPrivacy.isSelected) {
            // 微信登录后绑定手机号
            weChatLoginReq?.let {
                mViewModel.loginAndBind(
                    mViewBinding.etPhone.text.toString(),
                    mViewBinding.etCode.text.toString(),
                    20, // 第三方登录：登录并绑定
                    it.unionid
                )
            } ?: kotlin.run {
                mViewModel.loginAndBind(
                    mViewBinding.etPhone.text.toString(),
                    mViewBinding.etCode.text.toString(),
                    10 //手机号验证码登录
                )
            }
        } else {
            animPrivacy()
        }
        // Tracked on every tap, including taps refused because the privacy box is unchecked.
        LoginDataTrack.eventLoginClick("验证码登录")
    }

    /**
     * 微信登录
     */
    private fun clickLoginByWeChat() {
        // Uses the same privacy gate as code login, and the platform result arrives through
        // onActivityResult.
        if (mViewBinding.ivPrivacy.isSelected) {
            mViewModel.loginByThird(
                activity = this,
                platform = SHARE_MEDIA.WEIXIN
            )
        } else {
            animPrivacy()
        }
    }

    private fun animPrivacy() {
        toast(getString(R.string.text_login_privacy_check))

        // The keyframes move the text 100 px left, back to the start, 100 px right and back again.
        // REVERSE with one repeat then plays that path once more backwards.
        val animText = ObjectAnimator.ofFloat(
            mViewBinding.tvPrivacy, "translationX", 0f, -100f, 0f, 100f, 0f
        ).apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }

        val animIv = ObjectAnimator.ofFloat(
            mViewBinding.ivPrivacy, "translationX", 0f, -100f, 0f, 100f, 0f
        ).apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }

        AnimatorSet().run {
            playTogether(animText, animIv)
            // The set's duration applies to each child animator, so each pass takes 200 ms and the
            // whole shake takes about 400 ms.
            duration = 200
            start()
        }

    }

    private fun clickNotCode() {
        toast(
            "收不到验证码"
        )
    }

    /**
     * 点击协议服务
     * @param position 0.用户服务协议 1.用户隐私协议
     */
    private fun clickPrivacy(position: Int) {

        var url = ""
        var title = ""

        // Position 0 maps to the service agreement and 1 to the privacy policy, matching the
        // positions PrivacyHelper reports.
        when (position) {
            0 -> {
                url = AppConfig.userPolicyUrl
                title = getString(R.string.text_login_service)
            }
            1 -> {
                url = AppConfig.userPrivacyPolicyUrl
                title = getString(R.string.text_login_policy)
            }
        }

        // Opens the shared web page route with the chosen address and title as string extras.
        Router.find("/common/page/WbviewActivity") {
            withString("url", url)
            withString("title", title)
        }
    }

    /**
     * 启用/禁止登录
     */
    private fun enabledLogin() {
        // 1.手机号正确 2.验证码满六位
        if (isPhone() && mViewBinding.etCode.text.length == 6) {
            run {
                mViewBinding.etPhone.text.let {
                    mViewBinding.tvLogin.isEnabled = true
                }
            }
        } else {
            // An invalid phone, or a code that is not exactly six characters long (five or seven,
            // for example), disables the button.
            mViewBinding.tvLogin.isEnabled = false
        }
    }

    /**
     * 显示验证码错误
     */
    private fun showCodeError() {
        // 验证码不足6位时错误消失
        if (mViewBinding.etCode.text.length < 6) {
            // This only hides the message; showing it is left to the codeError observer. A
            // rejected six-character code therefore stays flagged until the user deletes a
            // character.
            mViewBinding.tvCodeIncorrect.isGone = true
        }
    }

    /**
     * 启用/禁止发送验证码
     */
    private fun enabledSendCode() {
        // During a countdown the button stays disabled whatever the phone field holds, but its
        // text stays black.
        if (mViewModel.isCountdown) {
            mViewBinding.tvSendCode.run {
                isEnabled = false
                setTextColor(R.color.black.colorRes)
            }
        } else {
            // A valid phone enables the button with black text.
            if (isPhone()) {
                mViewBinding.tvSendCode.run {
                    setTextColor(R.color.black.colorRes)
                    isEnabled = true
                }
            } else {
                // 手机号满11位时显示手机号错误否则消失
                if (mViewBinding.etPhone.text.length == 11) {
                    mViewBinding.tvPhoneIncorrect.isVisible = true
                } else {
                    mViewBinding.tvPhoneIncorrect.isGone = true
                }

                mViewBinding.tvSendCode.run {
                    // Invalid input greys the text as well as disabling the button.
                    setTextColor(R.color.black_999.colorRes)
                    isEnabled = false
                }
            }
        }
    }

    /**
     * 判断手机号是否正确
     */
    private fun isPhone(): Boolean {
        // Delegates to isMobileExact on the current phone text. Both button checks and the
        // send-code click rely on this result.
        if (isMobileExact(mViewBinding.etPhone.text)) {
            return true
        }

        return false
    }

}
