/*
 * Shows the avatar and name from a WeChatLoginReq and forwards that request to the login page to
 * bind a mobile phone. initData takes the request from saved state on recreation, otherwise from
 * the launch intent, both under the "login_third_key" key. initView and the click listener only
 * read the field initData sets, so they see null if it has not run. Both onSaveInstanceState
 * overloads write the request back under the same key, so a recreated screen finds it again. The
 * lifecycle overrides wrap their super calls with tracing calls.
 */
package com.torbenia.module.account.login.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.image.loadCircle
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.login.R
import com.torbenia.module.account.login.bean.req.WeChatLoginReq
import com.torbenia.module.account.login.databinding.ActivityWechatBindBinding
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

/**
 * 绑定手机
 */
class WechatBindActivity : BaseBindingActivity<ActivityWechatBindBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Null when neither source holds the key; the view then stays unfilled and the click passes
     * null on.
     */
    private var weChatLoginReq: WeChatLoginReq? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Saved state is checked first so a recreated screen keeps the request it stored rather
        // than re-reading the launch extra.
        weChatLoginReq = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("login_third_key")
        } else {
            intent.getParcelableExtra("login_third_key")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        weChatLoginReq?.let {
            mViewBinding.ivAvatar.loadCircle(it.iconurl, R.mipmap.icon_common_avatar)
            mViewBinding.tvName.text = it.name
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.tvLogin.onClick {
            // The "bindMobilePhone" tag travels with the request to the login page.
            LoginProviderManager.goLoginPage(weChatLoginReq, "bindMobilePhone")
        }

    }

    /**
     * Both overloads store the request, since either one may be the one invoked.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putParcelable("login_third_key", weChatLoginReq)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("login_third_key", weChatLoginReq)
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the base creation work falls inside the traced
        // span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // Stop is reported before super.onStop, with no matching end call, unlike the other
        // lifecycle hooks.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
