/*
 * Runs a one-key login flow: in onCreate it launches an authorization page through OneKeyLogin and
 * subscribes to the view model's load status, login result and toast message. When the page layout
 * is built, viewBind keeps its load view, which status updates then drive, and wires the back, SMS
 * and WeChat buttons. A token passed to auth goes to the view model, and the resulting
 * LoginInfoStatus either closes the login activities or opens the WeChat binding screen.
 */
package com.torbenia.module.account.login.ui.fragment

import android.content.ComponentName
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cmic.sso.sdk.view.AuthThemeConfig
import com.torbenia.android.extension.activity.removeActivity
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.context.put
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView
import com.torbenia.android.onekeylogin.OneKeyLogin
import com.torbenia.android.onekeylogin.bean.TokenInfo
import com.torbenia.module.account.login.R
import com.torbenia.module.account.login.databinding.ItemLoginAuthPageBinding
import com.torbenia.module.account.login.helper.LoginHelper
import com.torbenia.module.account.login.helper.OneKeyLoginPage
import com.torbenia.module.account.login.ui.activity.AuthLoginActivity
import com.torbenia.module.account.login.ui.activity.LoginAndBindActivity
import com.torbenia.module.account.login.ui.activity.WechatBindActivity
import com.torbenia.module.account.login.viewmodel.LoginInfoStatus
import com.torbenia.module.account.login.viewmodel.LoginViewModel
import com.torbenia.module.track.login.LoginDataTrack
import com.umeng.socialize.bean.SHARE_MEDIA

class AuthLoginFragment : Fragment() {

    /**
     * Read from the arguments under the same key that newInstance writes, so it is null when the
     * fragment is created without newInstance.
     */
    private val pageSource: String? by BundlePreference(String::class.java, null, "login_page_source", null)
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned only in viewBind, so load status updates that arrive before the auth page layout is
     * bound are dropped by the safe call.
     */
    private var mChildLoadView: LoadView? = null

    companion object {
        fun newInstance(pageSource: String?) = AuthLoginFragment().apply {
            arguments = Bundle().apply {
                put("login_page_source" to pageSource)
            }
        }
    }

    private val layoutBind: (ItemLoginAuthPageBinding) -> Unit = {
        viewBind(it)
    }

    /**
     * Lazy, so requireContext is first called from onCreate, when the fragment is attached. The
     * first callback shows loading and records the click event, and the second marks loading as
     * finished.
     */
    private val authThemeConfig: AuthThemeConfig by lazy {
        OneKeyLoginPage.getFullPage(requireContext(),
            layoutBind, {
                viewModel.mLoadStatus.value = LoadStatus.LOADING
                LoginDataTrack.eventLoginClick("本机号码一键登录")
            }, {
                viewModel.mLoadStatus.value = LoadStatus.SUCCESS
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAuthPage()
        addDataBind()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeDataBind()
    }

    /**
     * Public entry for the one-key token. The login result comes back asynchronously through
     * loginInfoStatusObserve, not as a return value.
     */
    fun auth(tokenInfo: TokenInfo) {
        viewModel.loginByOneKey(tokenInfo.token)
    }

    private fun showAuthPage() {
        OneKeyLogin.loginAuth(authThemeConfig)
    }

    private fun addDataBind() {
        // observeForever is not tied to a lifecycle, so these registrations last until
        // removeDataBind runs in onDestroy.
        viewModel.mLoadStatus.observeForever(loadStatusObserve)
        viewModel.loginInfoStatus.observeForever(loginInfoStatusObserve)
        viewModel.mToastMsg.observeForever(msgObserve)
    }

    private fun removeDataBind() {
        viewModel.mLoadStatus.removeObserver(loadStatusObserve)
        viewModel.loginInfoStatus.removeObserver(loginInfoStatusObserve)
        viewModel.mToastMsg.removeObserver(msgObserve)
    }

    // Kept as Observer instances so removeDataBind removes the same objects that were registered
    private val loadStatusObserve =
        Observer<LoadStatus> {
            if (it != null) {
                mChildLoadView?.setCurrentStatus(it)
            }
        }
    private val msgObserve = Observer<String> {
        toastNull(it)
    }

    private val loginInfoStatusObserve = Observer<LoginInfoStatus> {
        when (it) {
            // A successful login finishes the WeChat bind, login-and-bind and auth login
            // activities, which closes the whole login flow.
            LoginInfoStatus.SuccessLogin -> {
                WechatBindActivity::class.java.removeActivity()
                LoginAndBindActivity::class.java.removeActivity()
                AuthLoginActivity::class.java.removeActivity()
            }
            // Opens the WeChat binding screen and passes the view model's weChatLoginReq under the
            // login_third_key extra.
            LoginInfoStatus.SuccessBind -> {
                context?.startActivity(
                    Intent("login_third_key" to viewModel
                        .weChatLoginReq)
                        .setComponent(ComponentName(requireContext(), WechatBindActivity::class.java))
                )
            }
            LoginInfoStatus.FailureLogin -> {}
            LoginInfoStatus.FailureBind -> {
                toast(getString(R.string.text_login_bind_fail))
            }
            LoginInfoStatus.Undo -> {}
        }
    }

    private fun viewBind(binding: ItemLoginAuthPageBinding) {
        mChildLoadView = binding.baseLoadView
        binding.ivBack
            .onClick {
                // The back button only quits the one-key auth page.
                OneKeyLogin.quitAuth()
            }
        binding.includeOtherLogin.ivPhone
            .onClick {
                // Switches to SMS login and forwards the page source taken from the arguments.
                LoginHelper.phoneSmsLogin(null, pageSource)
            }
        binding.includeOtherLogin.ivWechat
            .onClick {
                // Starts a WeChat third-party login. Its result also arrives through
                // loginInfoStatus, as SuccessBind or FailureBind.
                viewModel.loginByThird(requireActivity(), SHARE_MEDIA.WEIXIN)
            }
    }
}
