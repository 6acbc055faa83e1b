/*
 * Shows the account settings screen as a list of setting rows, with a user header and, only while
 * logged in, a logout footer. The view model's user and settings flows drive the header and the
 * list, and initData runs on every resume so both refresh after returning from other pages. Row
 * taps are routed by SettingType to other pages or to cache clearing. Cache clearing and logout
 * each open a confirmation dialog first, and clearing shows loading through the view model's load
 * status.
 */
package com.torbenia.module.account.setting.ui.activity

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.Intent as intentOf
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.image.loadCircle
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.lifecycle.lifecycle
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.SettingBean
import com.torbenia.module.account.setting.bean.SettingType
import com.torbenia.module.account.setting.databinding.ActivitySettingBinding
import com.torbenia.module.account.setting.databinding.ItemSettingLogoutBinding
import com.torbenia.module.account.setting.databinding.ItemSettingUserBinding
import com.torbenia.module.account.setting.ui.adapter.SettingAdapter
import com.torbenia.module.account.setting.viewmodel.SettingViewModel
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ext.cacheSize
import com.torbenia.module.common.ext.clearCache
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.RealNameProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.delay

/**
 * 设置
 */
@SensorsPageUrl(title = "设置", url = "torbenia://p/settings")
class SettingActivity : BaseModelActivity<SettingViewModel, ActivitySettingBinding>() {

    // Binds the shared title layout from the base root view
    private val rootBinding: ActivityCommonBinding by lazy {
        val binding: ViewBinding? = mRoot?.let {
            ActivityCommonBinding::class.java.getMethod("bind", View::class.java).invoke(null, it) as ActivityCommonBinding
        }
        binding!! as ActivityCommonBinding
    }

    /**
     * Header and footer views live in this adapter, so its data indices are offset from adapter
     * positions by the header count.
     */
    private val adapter = SettingAdapter()

    /**
     * Inflated against rvContent without attaching, so its layout params suit the RecyclerView it
     * becomes the header of.
     */
    private val userBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemSettingUserBinding.inflate(layoutInflater, mViewBinding.rvContent, false)
    }

    private val logoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemSettingLogoutBinding.inflate(layoutInflater)
    }

    /**
     * Reloading on each resume picks up login, real-name or address changes made on the pages this
     * screen opens.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootBinding.baseTitleBar.tvTitle.text = getString(R.string.text_setting)
        mViewBinding.rvContent.adapter = adapter
        mViewBinding.rvContent.addItemDecoration(VerticalItemDecoration(0, 0, R.dimen.dp_24.dimenRes,
                R.dimen.dp_24.dimenRes))
        // The header is added once here, so adapter.data indices in the click listener exclude it.
        adapter.addHeaderView(userBinding.root)
        if (AppConfig.isDebug)
            rootBinding.baseTitleBar.tvTitle.onClick(method = OpenWebviewTestClick)
        mLoadView.setFocusableAll(true)
    }

    override fun initListener() {
        super.initListener()
        logoutBinding.tvLogout.onClick { logout() }
        // Tapping the name only starts login while logged out; when logged in it does nothing.
        userBinding.tvLoginAndName.onClick { if (!mViewModel.user.value.hasLogin) mViewModel.login() }
        userBinding.ivRight.onClick(method = OpenUserDataArrowClick)
        userBinding.tvUserInfo.onClick(method = OpenUserDataInfoClick)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            when (bean.type) {
                // The account page opens through needLogin, so a logged-out user must log in
                // first.
                SettingType.Account -> LoginProviderManager.needLogin("settings", block = OpenAccountPage(this))
                SettingType.RealName -> RealNameProviderManager.goRealNamePage(this, RealNameSavedCallback(this))
                SettingType.Permissions -> {
                    val intent = intentOf()
                    intent.component = ComponentName(this, PermissionsActivity::class.java)
                    startActivity(intent)
                }
                SettingType.Address -> AddressProviderManager.goAddressBookPage()
                SettingType.Cache -> {
                    clearCache(bean, position)
                }
                SettingType.About -> {
                    val intent = intentOf()
                    intent.component = ComponentName(this, AboutActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each user emission switches the header between the logged-out prompt and name plus user
        // group, and adds or removes the logout footer to match.
        collectOnLifecycle(mViewModel.user) { info ->
            userBinding.run {
                if (!info.hasLogin) {
                    tvLoginAndName.text = getString(R.string.text_setting_login)
                    ivLogin.visibility = View.VISIBLE
                    groupUser.visibility = View.GONE
                    adapter.removeFooterView(logoutBinding.root)
                } else {
                    tvLoginAndName.text = info.name
                    ivLogin.visibility = View.GONE
                    groupUser.visibility = View.VISIBLE
                    adapter.setFooterView(logoutBinding.root)
                }
                ivAvatar.loadCircle(info.avatar, R.mipmap.icon_common_avatar)
            }
        }
        // The emitted list is copied into a mutable list before it replaces the adapter data.
        collectOnLifecycle(mViewModel.settings) { adapter.setNewInstance(it.toMutableList()) }
    }

    /**
     * 清除缓存
     */
    private fun clearCache(settingBean: SettingBean, position: Int) {
        val text = getString(R.string.text_setting_cache_remind)
        val submit = getString(R.string.text_setting_cache_submit)
        val dialog = CommonDialogFragment.newInstance(CommonDialogBean(text, submit))
        dialog.run {
            cancel = ClearCacheDialogCancel
            // The row position captured at tap time is passed on so the same row is refreshed
            // after clearing.
            this.submit = { dialogFragment, _ ->
                dialogFragment.dismissAllowingStateLoss()
                clear(settingBean, position)
            }
            showAllowingStateLoss(this@SettingActivity)
        }
    }

    /**
     * 缓存清理
     */
    private fun clear(settingBean: SettingBean, position: Int) {
        lifecycle {
            // LOADING here and SUCCESS_NO_VIEW at the end bracket both branches, so loading always
            // ends whether clearing succeeds or fails.
            mViewModel.mLoadStatus.value = LoadStatus.LOADING
            // Web data is cleared before app cache, and its result does not affect the success
            // check.
            clearWeb()
            if (clearCache()) {
                // The bean is updated in place, so only a notify is needed, not a new list.
                settingBean.content = cacheSize()
                // Holds the loading state for 2000 ms before showing the result.
                delay(2000)
                // Converts the data index to an adapter position: index 3 with one header becomes
                // position 4.
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                this@SettingActivity.toast(getString(R.string.text_setting_cache_success))
            } else {
                delay(2000)
                this@SettingActivity.toast(getString(R.string.text_setting_cache_fail))
            }
            mViewModel.mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
        }
    }

    /**
     * 登出
     */
    private fun logout() {
        val text = getString(R.string.text_setting_logout_remind)
        val submit = getString(R.string.text_setting_logout_submit)
        val dialog = CommonDialogFragment.newInstance(CommonDialogBean(text, submit))
        dialog.run {
            cancel = LogoutDialogCancel
            // The header and footer update through the user flow once the view model logs out, not
            // here.
            this.submit = { dialogFragment, _ ->
                mViewModel.logout()
                dialogFragment.dismissAllowingStateLoss()
            }
            showAllowingStateLoss(this@SettingActivity)
        }
    }

    /**
     * 清除web缓存
     */
    private fun clearWeb() {
        // Cookies and web storage are cleared in both the com.tencent.smtt engine and the system
        // WebView, each without a completion callback.
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(null)
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
        com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData()
        android.webkit.WebStorage.getInstance().deleteAllData()
        QbSdk.clearAllWebViewCache(application, true)
    }

}
