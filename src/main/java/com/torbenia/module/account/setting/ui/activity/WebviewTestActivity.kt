/*
 * Offers a test screen where a web address can be typed and then opened in the common web page
 * through the router. During initView the text field is prefilled, and a click handler is attached
 * to h5Tv. A tap shows a toast if the field is empty, or otherwise routes to the page with the
 * field's current text as the url extra. The other lifecycle overrides only wrap the superclass
 * calls in tracing instrumentation.
 */
package com.torbenia.module.account.setting.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.databinding.ActivityWebviewTestLayoutBinding
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

class WebviewTestActivity : BaseBindingActivity<ActivityWebviewTestLayoutBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This default is only a starting value; the click handler reads whatever the field holds
        // at tap time.
        mViewBinding.editText.setText("https://test-m.shop.example/campaigns?campaignId=d839180a867540d4b6664c3cad7c9d92")

        mViewBinding.h5Tv.onClick {
            // isEmpty rejects only zero-length text, so a field holding just spaces passes this
            // check and is routed unchanged.
            if (TextUtils.isEmpty(mViewBinding.editText.text.toString())) {
                this.toast("先输入地址")
            } else {
                // The route path is used exactly as written, and the field text is read again here
                // and passed under the key url.
                Router.find("/common/page/WbviewActivity") {
                    withString("url", mViewBinding.editText.text.toString())
                }
            }
        }


    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate, so the base class's setup, including initView, is
        // counted inside the traced span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(i, event)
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
        // The monitor hears about the start before the superclass runs; onStop reports the
        // matching stop in the same order.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
