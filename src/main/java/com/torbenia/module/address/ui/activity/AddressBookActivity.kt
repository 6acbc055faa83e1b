/*
 * Hosts a single address-book fragment and sets the title bar text on the shared common layout.
 * The "address_type_key" int extra from the launching intent is passed through as that fragment's
 * argument, defaulting to 0 when absent. initView attaches the fragment synchronously, so it is in
 * place before initView returns. Each lifecycle override calls the tracing and state-monitor hooks
 * around its super call.
 */
package com.torbenia.module.address.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.fragment.withArguments
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.module.address.R
import com.torbenia.module.address.databinding.ActivityAddressBookBinding
import com.torbenia.module.address.ui.fragment.AddressBookFragment
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@SensorsPageUrl(title = "地址簿列表", url = "torbenia://p/myAddresses")
@ComponentInterceptor
class AddressBookActivity : BaseBindingActivity<ActivityAddressBookBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Built lazily on first access, which happens in initView, so the intent extra is read then; a
     * missing extra gives 0.
     */
    private val addressFragment: AddressBookFragment by lazy {
        AddressBookFragment().withArguments {
            putInt("address_type_key", intent.getIntExtra("address_type_key", 0))
        }
    }

    private val mRootBinding: ActivityCommonBinding by lazy {
        // Binds to views that already exist rather than inflating new ones; it throws a
        // NullPointerException if mRoot is still null when this is first accessed.
        ActivityCommonBinding.bind(mRoot!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title goes on the common root layout, not on this activity's own binding.
        mRootBinding.baseTitleBar.tvTitle.text = getString(R.string.text_address_book)

        supportFragmentManager.beginTransaction().apply {
            this.add(mViewBinding.flContent.id, addressFragment)
            // commitNow runs the transaction immediately instead of queuing it, so the fragment is
            // attached by the time initView finishes.
            this.commitNow()
        }
    }

    // Performance tracing hooks around the lifecycle callbacks
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only delegates to the default key handling.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
