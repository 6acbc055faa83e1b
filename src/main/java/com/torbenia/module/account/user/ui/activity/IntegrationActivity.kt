/*
 * Hosts a screen that switches between a credits fragment and a credits history fragment in one
 * container, driven by integer codes. Codes come from the initial call in initView and from the
 * view model's transactFragment LiveData. Each code shows or adds one fragment, hides the other
 * and sets the title bar text. Back presses and onFinish send -1, so history returns to credits
 * instead of closing the screen.
 */
package com.torbenia.module.account.user.ui.activity

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.Intent
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.databinding.ActivityIntegrationBinding
import com.torbenia.module.account.user.ui.fragment.IntegrationFragment
import com.torbenia.module.account.user.ui.fragment.IntegrationHistoryFragment
import com.torbenia.module.account.user.viewmodel.IntegrationViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.extenstion.hideFragment
import com.torbenia.module.common.extenstion.showFragment
import com.torbenia.module.common.extenstion.transactFragment
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@SensorsPageUrl(title = "积分", url = "torbenia://p/myCredits")
class IntegrationActivity : BaseModelActivity<IntegrationViewModel, ActivityIntegrationBinding>() {

    companion object {
        /**
         * Builds an explicit intent that names this class and adds no extras or flags.
         */
        fun startActivity(context: Context) {
            val intent = Intent()
            intent.component = ComponentName(context, IntegrationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * JvmField exposes this as a plain Java field with no getter or setter.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // Binds the common activity layout (with the title bar) through its generated static bind method
    private val rootBinding: ActivityCommonBinding by lazy {
        // Being lazy, this runs on first use in setTitle, so mRoot must already be set by then; a
        // null mRoot makes the !! throw a NullPointerException.
        mRoot?.let {
            ActivityCommonBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, it) as ActivityCommonBinding
        }!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Observing with the activity as owner means posted codes reach transactFragment only
        // while the activity is at least started.
        mViewModel.transactFragment.observe(this) {
            transactFragment(it)
        }
        // Starts on the credits page, so a back press from there takes the -1 branch that
        // finishes.
        transactFragment(0)
    }

    override fun onFinish() {
        transactFragment(-1)
    }

    /**
     * super is not called, so every back press goes through the -1 path.
     */
    override fun onBackPressed() {
        transactFragment(-1)
    }

    private fun setTitle(text: String) {
        rootBinding.baseTitleBar.tvTitle.text = text
    }

    /**
     * 0 shows the credits page, 1 the credits history page, -1 goes back
     * (history -> credits, otherwise finishes the activity).
     */
    private fun transactFragment(type: Int) {
        // Both lookups run on every call; either may be null before that fragment has been added.
        val fragment0 = supportFragmentManager.findFragmentByTag(IntegrationFragment::class.java.canonicalName) as? IntegrationFragment
        val fragment1 = supportFragmentManager.findFragmentByTag(IntegrationHistoryFragment::class.java.canonicalName) as? IntegrationHistoryFragment
        when (type) {
            0 -> {
                setTitle(getString(R.string.text_integration))
                // An existing fragment is shown again rather than replaced; otherwise a new
                // instance goes into R.id.content.
                if (fragment0 != null) fragment0.showFragment() else {
                    transactFragment(R.id.content, IntegrationFragment())
                }
                if (fragment1 != null) {
                    fragment1.hideFragment()
                }
            }
            1 -> {
                setTitle(getString(R.string.text_integration_history))
                if (fragment1 != null) fragment1.showFragment() else {
                    transactFragment(R.id.content, IntegrationHistoryFragment())
                }
                if (fragment0 != null) {
                    fragment0.hideFragment()
                }
            }
            -1 -> if (fragment0 != null && fragment0.isVisible) {
                // With credits visible, going back closes the activity.
                finish()
            } else if (fragment1 != null && fragment1.isVisible) {
                // Example: code 0 shows credits, code 1 hides it and shows history, then -1 finds
                // history visible and restores credits and its title; a second -1 finishes.
                fragment1.hideFragment()
                if (fragment0 != null) fragment0.showFragment()
                setTitle(getString(R.string.text_integration))
            } else {
                // Reached when neither fragment is found or visible, so the screen still closes.
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base initialization falls inside the trace.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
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
        // The start is reported before super.onStart, matching onStop, which reports before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
