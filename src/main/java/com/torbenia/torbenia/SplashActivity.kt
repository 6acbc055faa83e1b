/*
 * Splash screen that first makes sure the user has accepted the privacy policy, then asks
 * HomePageViewModel for splash data and decides in observer whether to show a downloaded ad image
 * with a countdown or to go straight on. Every path ends in jumpToMainPage, which opens the main
 * page route, forwards any pending deep link held in schemeUrl and finishes the activity.
 * schemeUrl is filled from the launching or new intent, and isToAdsPage records that the ad was
 * tapped, so onResume and the timer's onFinish agree on who triggers the jump. The countdown timer
 * is shared state cancelled both by the jump and by onDestroy.
 */
package com.torbenia.torbenia

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.delay
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.app.task.AppInit
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.download.DownloadManager
import com.torbenia.module.common.ext.checkPermission
import com.torbenia.module.common.ext.requestPermission
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.showPrivacyPolicyFragment
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.save.PrivacyAgreeMMKV
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.viewmodel.HomePageViewModel
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.operation.OperationDataTrack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.torbenia.torbenia.databinding.ActivitySplashBinding
import com.cyvozo.braintrain.common.viewmodel.DataState
import org.json.JSONException
import org.json.JSONObject

/**
 * 闪屏页
 */
@IgnoreViewProvider
class SplashActivity : BaseModelActivity<HomePageViewModel, ActivitySplashBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Number shown on the skip label, 3000 / 1000 = 3 to start, lowered by one on each timer tick.
     */
    private var counterDownTime = (MAX_TIME / COUNT_DOWN_INTERVAL).toInt()

    /**
     * Set when the user taps through to the ad target, so the timer's onFinish skips the jump and
     * onResume makes it once the user comes back.
     */
    var isToAdsPage: Boolean = false

    private var schemeUrl: String? = ""

    companion object {
        private const val MAX_TIME = 3000L
        private const val COUNT_DOWN_INTERVAL = 1000L
    }

    override fun onCreate(bundle: Bundle?, persistentState: PersistableBundle?) {
        // The theme must be set before super.onCreate so that it applies to the views created
        // there.
        setTheme(R.style.Theme_TORBENIA)
        super.onCreate(bundle, persistentState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new one and not the launch
        // intent.
        setIntent(intent)
        if (intent?.action == Intent.ACTION_VIEW) {
            schemeUrl = intent.data?.toString()
            DataTrack.eventReceiveDeepLink(schemeUrl.orEmpty())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.jumpTv.onClick {
            jumpToMainPage()
        }
        observer()
        if (PrivacyAgreeMMKV.isUserAgree) {
            Log.e("kpt", "PrivacyPolicyFragment----agree")
            // Users who already agreed skip both the policy fragment and the permission prompt.
            mViewModel.requestSplashData()
        } else {
            Log.e("kpt", "PrivacyPolicyFragment----agree no")
            showPrivacyPolicyFragment {
                // When checkPermission returns an empty collection for both permissions, the SDK
                // is initialised at once; otherwise the user is first shown an explanation dialog.
                if (checkPermission(READ_PHONE_STATE,WRITE_EXTERNAL_STORAGE).isEmpty()) {
                    AppInit.initSdk(Extension.application)
                    mViewModel.requestSplashData()
                } else {
                    showPermissionDialogAndInit()
                }
            }
        }

    }

    override fun initBar() {
        super.initBar()
        ImmersionBar.with(this, false).transparentBar().init()
    }

    /**
     * 授权弹框
     */
    private fun showPermissionDialogAndInit() {
        val mPermissionTips = getString(R.string.text_permission_title)
        val mSettingGo = getString(R.string.text_permission_allow)
        val mSettingCancel = getString(R.string.text_permission_allow_later)
        val content = getString(R.string.text_permission_content)
        val commondialogFragment = CommonDialogFragment.newInstance(
            CommonDialogBean(
                title = mPermissionTips,
                submitName = mSettingGo,
                cancelName = mSettingCancel,
                content = content
            )
        )
        commondialogFragment.apply {
            // Dismisses first, then asks for both permissions; the result callback ignores what
            // was granted and always initialises the SDK and requests splash data.
            submit = { _, _ ->
                commondialogFragment.dismissAllowingStateLoss()
                this@SplashActivity.requestPermission(
                    arrayOf(READ_PHONE_STATE,WRITE_EXTERNAL_STORAGE)
                ) { _, _, _ ->
                    AppInit.initSdk(Extension.application)
                    mViewModel.requestSplashData()
                }
            }
            // Declining also initialises the SDK and loads splash data, so the splash never stalls
            // on this dialog.
            cancel = { _, _ ->
                commondialogFragment.dismissAllowingStateLoss()
                AppInit.initSdk(Extension.application)
                mViewModel.requestSplashData()
            }
            show(supportFragmentManager, "")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Deep link from the launching intent is kept in schemeUrl and only acted on later in
        // jumpToMainPage.
        if (intent.action == Intent.ACTION_VIEW) {
            schemeUrl = intent.data?.toString()
            DataTrack.eventReceiveDeepLink(intent.data?.toString().orEmpty())
        }
    }

    private fun observer() {
        mViewModel.splashModel.observe { result ->
            if (result.status == DataStatus.SUCCESS) {
                Log.e("kpt", "observe ok")
                // The safe cast turns any other payload into null, which falls through to the
                // immediate jump below.
                val data = result.data as? BannerContentModel
                if (data != null && data.content?.isNotEmpty() == true) {
                    mViewBinding.run {
                        with(root) {
                            // Only the first content item is used; an image not yet on disk is
                            // downloaded in the background while the user is sent on at once, so
                            // the ad appears only once the file exists locally.
                            if (!DownloadManager.isHadDownloader(data.content[0].meta?.imageUrl)) {
                                DownloadManager.downloadFile(data.content[0].meta?.imageUrl)
                                jumpToMainPage()
                            } else {
                                splashAdsRl.letVisible()
                                splashAdsImg.let { adsImg ->
                                    if (!isFinishing() && !isDestroyed()) {
                                        Glide.with(this@SplashActivity)
                                            .load(
                                                DownloadManager.getDownloadDir(data.content[0].meta?.imageUrl)
                                            )
                                            .into(adsImg)
                                    }
                                }
                                seeTv.onClick {
                                    // An empty target makes the tap do nothing, and the countdown
                                    // keeps running.
                                    if (!TextUtils.isEmpty(data.content[0].target)) {
                                        isToAdsPage = true
                                        RouterManager.jumpToPage(data.content[0].target)
                                        OperationDataTrack.eventOperationClick(
                                            data.content[0].name ?: OperateType.ofName("1"),
                                            1,
                                            "launchScreen",
                                            data.content[0].campaignId,
                                            data.content[0].campaignName,
                                            data.content[0].target
                                        )
                                    }
                                }

                                // The countdown is started only in the branch that shows the ad.
                                startCounterDown()
                            }
                        }
                    }
                } else {
                    jumpToMainPage()
                }
            } else {
                Log.e("kpt", "observe error")
                jumpToMainPage()
            }
        }
    }

    private fun jumpToMainPage() {
        Log.e("kpt", "jumpToMainPage---》")
        // Cancelling here keeps onFinish from calling this method a second time after a skip or a
        // tap.
        countDownTimer?.cancel()
        Router.find("/main/page/MainPageActivity")
        if (!TextUtils.isEmpty(schemeUrl)) {
            // The deep link is forwarded only when the router supports it and it is not the home
            // route, which is already opened just above.
            if (RouterManager.isSupportRouter(schemeUrl) && !RouterManager.isHomeRouterPage(schemeUrl)) {
                RouterManager.jumpToPage(schemeUrl)
            }
        }
        // Finishing is delayed 300 ms, after the navigation calls above have been made.
        delay(300) {
            finish()
        }
    }

    private fun startCounterDown() {
        // Runs for 3000 ms with a tick every 1000 ms; onFinish does the jump unless the ad was
        // opened.
        countDownTimer = object : CountDownTimer(MAX_TIME, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // The label update is posted to the skip view; the text changes only while the
                // counter is not 0, but the counter is lowered on every tick.
                mViewBinding.jumpTv.post {
                    if (counterDownTime != 0) {
                        val string: String = getString(R.string.text_jump)
                        val sourceTime = String.format(string, counterDownTime)
                        mViewBinding.jumpTv.text = sourceTime
                    }
                    counterDownTime--
                }
            }

            //计时完毕，我们在这里写跳转
            override fun onFinish() {
                if (!isToAdsPage) {
                    jumpToMainPage()
                }
            }
        }.apply {
            start()
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.qualifiedName)
        super.onResume()
        // Coming back from the ad page goes on to the main page at once instead of waiting for the
        // timer.
        if (isToAdsPage) {
            jumpToMainPage()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running timer so it cannot call into an activity that is already gone.
        countDownTimer?.cancel()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        // The backslash escapes the dollar sign, so the key is the literal text "$title" and not a
        // string template.
        properties.put("\$title", "启动屏")
        return properties
    }

    override fun getScreenUrl(): String {
        // Fixed screen address reported with this page's tracking data.
        return "torbenia://p/launchScreen"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the whole creation, including initView and
        // initData, falls inside it.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Begin and end calls wrap super.onRestart so the instrumentation measures just that step.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        // The state monitor is told of the start before super.onStart, and the end mark is
        // recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
