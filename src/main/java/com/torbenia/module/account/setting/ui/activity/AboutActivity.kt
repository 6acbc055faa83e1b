/*
 * Shows the About screen: a header with the logo and version above a list of AboutType items
 * emitted by the view model. initData asks the view model to load, and dataBinding replaces the
 * adapter data on each emission. Item clicks open the app store page or a policy URL from
 * AppConfig. Quick taps on the version text count up, and the fifth tap in a row that comes within
 * 500 ms of the tap before it toasts the current channel.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import android.content.Intent
import android.os.Bundle

import androidx.core.net.toUri

import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.versionCode
import com.torbenia.android.extension.context.versionName
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.AboutType
import com.torbenia.module.account.setting.databinding.ActivityAboutBinding
import com.torbenia.module.account.setting.databinding.ItemAboutAppInfoBinding
import com.torbenia.module.account.setting.ui.adapter.AboutAdapter
import com.torbenia.module.account.setting.viewmodel.AboutViewModel
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration

@SensorsPageUrl(title = "关于", url = "torbenia://p/about")
class AboutActivity : BaseModelActivity<AboutViewModel, ActivityAboutBinding>() {

    private var hiddenFunctionTimes = 0 // 记录点击次数
    private var lastTime = 0L // 上一次点击的时间

    /**
     * Inflated with rvContent as parent but not attached, because the adapter attaches it as a
     * header view. NONE skips the lazy lock.
     */
    private val appBinding: ItemAboutAppInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemAboutAppInfoBinding.inflate(layoutInflater, mViewBinding.rvContent, false)
    }
    private val adapter = AboutAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The version string is formatted with versionName first and versionCode second, so the
        // resource placeholders must take them in that order.
        appBinding.tvVersion.text = getString(R.string.text_setting_about_version)
            .format(application.versionName, application.versionCode)
        appBinding.ivLogo.load(R.drawable.pic_logo)

        adapter.addHeaderView(appBinding.root)
        mViewBinding.rvContent.adapter = adapter
        // A startPosition of headerLayoutCount begins the decoration at the first data item, past
        // the header.
        mViewBinding.rvContent.addItemDecoration(
            VerticalItemDecoration(
                startPosition = adapter.headerLayoutCount,
                paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes
            )
        )

    }

    override fun initListener() {
        super.initListener()

        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.data[position].type) {
                AboutType.Encourage -> {
                    evaluate()
                }
                AboutType.Privacy -> {
                    RouterManager.jumpToPage(AppConfig.userPrivacyPolicyUrl)
                }
                AboutType.Agreement -> {
                    RouterManager.jumpToPage(AppConfig.userPolicyUrl)
                }
                AboutType.Licenses -> {
                    RouterManager.jumpToPage(AppConfig.userPrivacyCertificatesUrl)
                }
            }

        }

        appBinding.tvVersion.onClick(0L) { curChannel() }
    }

    override fun dataBinding() {
        super.dataBinding()

        collectOnLifecycle(mViewModel.about) {
            // setNewInstance takes the given list as its data, so a fresh mutable copy is passed
            // instead of the flow's list.
            adapter.setNewInstance(it.toMutableList())
        }

    }

    private fun evaluate() {
        try {
            val packName = packageName
            val uri = "market://details?id=$packName".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            startActivity(intent)
        } catch (e: Exception) {
            toast("请先安装应用市场")
        }
    }

    /**
     * 隐藏功能（当前渠道）
     */
    private fun curChannel() {
        // Example: taps at 0, 400, 800, 1200, 1600 and 2000 ms. The first tap resets the count
        // because its gap from lastTime exceeds 500. The next five taps raise it to 5, so the
        // sixth tap toasts.
        if (clickEnabled(500)) {
            hiddenFunctionTimes++
        } else {
            hiddenFunctionTimes = 0
        }

        if (hiddenFunctionTimes >= 5) {
            // Reset so that another run of quick taps is needed before the next toast.
            hiddenFunctionTimes = 0
            toast(AppConfig.channel)
        }
    }

    /**
     * @param interval 连续点击的最大间隔时长（毫秒）
     */
    private fun clickEnabled(interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // The check is inclusive, so a gap of exactly interval still counts as consecutive.
        val enable = currentTime - lastTime <= interval
        // Updated on every call, so a slow tap restarts the timing from itself.
        lastTime = currentTime
        return enable
    }

}
