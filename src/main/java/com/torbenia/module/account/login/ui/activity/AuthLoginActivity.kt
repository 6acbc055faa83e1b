/*
 * Runs a transparent screen that drives one-key login. On creation it shows a loading dialog,
 * registers a token callback with OneKeyLogin under the fragment's class name, and adds
 * AuthLoginFragment without a container view. The callback chooses the next step from each result
 * code. showPage is set only by code 200087 and changes how onStop and unhandled codes behave.
 * onDestroy quits authorization and unregisters the callback under the same tag.
 */
package com.torbenia.module.account.login.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torbenia.android.extension.context.intent
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.onekeylogin.OneKeyLogin
import com.torbenia.android.onekeylogin.bean.TokenInfo
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.account.login.helper.LoginHelper
import com.torbenia.module.account.login.ui.fragment.AuthLoginFragment
import com.torbenia.module.account.login.ui.fragment.LoadingDialogFragment
import com.torbenia.module.track.login.LoginDataTrack

@IgnoreViewProvider
class AuthLoginActivity:AppCompatActivity() {
    private val pageSource by intent<String>(key = "login_page_source")
    private val loadingDialogFragment by lazy { LoadingDialogFragment() }
    private val authLoginFragment by lazy { AuthLoginFragment.newInstance(pageSource) }
    /**
     * Keys both the fragment transaction and the OneKeyLogin callback, so addCallback and
     * removeCallback match; reading it also creates authLoginFragment.
     */
    private val tag by lazy { authLoginFragment::class.java.name }
    private var showPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(android.R.id.content)?.setBackgroundColor(Color.TRANSPARENT)
        loadingDialogFragment.showAllowingStateLoss(this)
        OneKeyLogin.addCallback(tag ,tokenInfo)
        supportFragmentManager.beginTransaction().apply {
            add(authLoginFragment ,tag)
            commitAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Until a 200087 result sets showPage, moving this activity to the background closes it.
        if(!showPage)finish()
    }

    override fun onDestroy() {
        OneKeyLogin.quitAuth()
        OneKeyLogin.removeCallback(tag)
        super.onDestroy()
    }

    /**
     * Initialized at construction, so it already exists when onCreate registers it.
     */
    private val tokenInfo: (TokenInfo) -> Unit = {
        // only handle results of the one-key login token request
        if (it.requestCode == 3333) {
            when (it.resultCode) {
                "200020" -> {
                    finish()
                }
                "200087" -> {
                    loadingDialogFragment.dismissAllowingStateLoss()
                    showPage = true
                }
                "103000" -> {
                    // Passes the whole TokenInfo to the fragment's auth.
                    authLoginFragment.auth(it)
                }
                else -> {
                    // Before 200087, an unhandled code opens SMS login with the same page source
                    // and closes this screen. After it, the description is toasted and a failed
                    // result is tracked, with null as the code when it is not numeric.
                    if(!showPage) {
                        LoginHelper.phoneSmsLogin(null, pageSource)
                        finish()
                    }else {
                        toast(it.desc)
                        LoginDataTrack.eventLoginResult("本机号码一键登录",null,false,it.desc,it.resultCode.toIntOrNull())
                    }
                }
            }
        }
    }
}
