/*
 * Builds the full-screen theme for the carrier one-key login page. It inflates a custom layout,
 * fills in the operator tip and lets the caller adjust the binding. It then passes that view to
 * AuthThemeConfig.Builder together with the number, button, checkbox and privacy settings. Login
 * button clicks are forwarded to the start and complete callbacks, and the privacy checkbox starts
 * from the stored LoginMMKV.privacyStatus.
 */
package com.torbenia.module.account.login.helper

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.cmic.sso.sdk.view.AuthThemeConfig
import com.cmic.sso.sdk.view.LoginClickListener
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.onekeylogin.OneKeyLogin
import com.torbenia.module.account.login.R
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.databinding.ItemLoginAuthPageBinding
import com.torbenia.module.common.app.AppConfig
import org.json.JSONObject

object OneKeyLoginPage {

    /**
     * [start] 点击登录按钮回调
     * [complete] 登录结果回调
     */
    fun getFullPage(context: Context, layoutBind: (ItemLoginAuthPageBinding) -> Unit, start: () -> Unit, complete: () -> Unit): AuthThemeConfig {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val inflater = LayoutInflater.from(context)
        // Inflating with the RelativeLayout as parent but attachToRoot false gives the view that
        // parent's layout params without adding it; the view itself is handed over through
        // setAuthContentView.
        val view = inflater.inflate(R.layout.item_login_auth_page, relativeLayout, false)
        val binding = ItemLoginAuthPageBinding.bind(view)

        val networkTypeArray = OneKeyLogin.getNetworkType(context)
        // The tip string is formatted with the first entry from getNetworkType; an empty array
        // hides the TextView instead.
        if (networkTypeArray.isNotEmpty()) {
            binding.tvOperator.visibility = View.VISIBLE
            binding.tvOperator.text = context.getString(R.string.text_login_auth_tips).format(networkTypeArray[0])
        } else binding.tvOperator.visibility = View.GONE
        // This runs after the tip is set, so the caller sees the final text and can change it or
        // attach listeners before the view reaches the SDK.
        layoutBind(binding)

        // The Y offsets rise from the number (266) to the button (360) to the privacy block (434),
        // so these parts stack in that order.
        val authConfig = AuthThemeConfig.Builder()
            .setStatusBar(Color.WHITE, true)
            .setNavTextColor(Color.BLACK)
            .setNavColor(Color.WHITE)
            .setNavTextSize(18)
            .setClauseLayoutResID(R.layout.item_common_title_bar, "iv_back")
            .setAuthContentView(view)
            .setNumberSize(22, false)
            .setNumberColor(Color.BLACK)
            .setNumFieldOffsetY(266)
            .setLogBtnImgPath("shape_common_black_radius_2")
            .setLogBtnText(getStringBy(R.string.text_login_one_key), Color.WHITE, 16, false)
            .setLogBtnOffsetY(360)
            .setLogBtn(-1, 40)
            .setLogBtnMargin(42, 42)
            .setLogBtnClickListener(object : LoginClickListener {
                // The SDK reports login button clicks here: start runs when a click starts and
                // complete when it completes, and both JSON payloads are dropped.
                override fun onLoginClickStart(context: Context, jsonObj: JSONObject?) {
                    start()
                }

                override fun onLoginClickComplete(context: Context, jsonObj: JSONObject?) {
                    complete()
                }
            })
            .setCheckBoxImgPath("icon_login_one_key_check", "icon_login_one_key_uncheck", 22, 22)
            .setCheckTipText(getStringBy(R.string.text_login_privacy_check))
            .setPrivacyState(LoginMMKV.privacyStatus)
            .setPrivacyAlignment(
                getStringBy(R.string.text_login_privacy_one_key).format("\$\$运营商条款\$\$"),
                getStringBy(R.string.text_login_service),
                AppConfig.userPolicyUrl,
                getStringBy(R.string.text_login_policy),
                AppConfig.userPrivacyPolicyUrl,
                "", "", "", ""
            )
            .setPrivacyText(12, R.color.black_999.colorRes, Color.BLACK, false, false)
            .setPrivacyMargin(53, 53)
            .setPrivacyOffsetY(434)
            .setCheckBoxLocation(0)
            .setPrivacyBookSymbol(true)
            .setAuthPageWindowMode(0, 0)
            .setThemeId(-1)
            .setPrivacyAnimation("login_anim_shake")
            .build()
        return authConfig
    }

}
