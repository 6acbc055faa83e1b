/*
 * Hosts the main screen: four bottom tabs, each backed by a fragment shown or hidden in one
 * container, plus a drawer that holds a store list. initData runs on creation and on every new
 * intent, rebuilding the fragment list before selecting the tab asked for by the "home_index"
 * extra. Configuration results and onResume both check for a forced update dialog, and a user gift
 * dialog is requested until a gift result arrives. The live animation icon appears only while tab
 * 0 is current and is driven by the latest live result kept in mLiveModel.
 */
package com.torbenia.module.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.ConfigureModel
import com.torbenia.module.common.extenstion.findFragmentByTag
import com.torbenia.module.common.extenstion.hideFragment
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.removeFragment
import com.torbenia.module.common.extenstion.showFragment
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.save.ConfigureMMKV
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.utils.VersionUtils
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ActivityMainPageBinding
import com.torbenia.module.main.model.LiveModel
import com.torbenia.module.main.ui.fragment.HomePageFragment
import com.torbenia.module.main.ui.fragment.StoreListFragment
import com.torbenia.module.main.ui.fragment.UserGiftDialogFragment
import com.torbenia.module.main.viewmodel.HomePageViewModel
import com.torbenia.module.track.main.MainDataTrack

/**
 * 首页
 */
@IgnoreViewProvider
class MainPageActivity : BaseModelActivity<HomePageViewModel, ActivityMainPageBinding>() {
    /**
     * Time of the last back press that only showed the exit tip; a second press within CLICK_TIME
     * milliseconds finishes the screen.
     */
    private var backClickTime: Long = 0
    /**
     * Set on any gift result, including failures, so onResume stops requesting the gift data after
     * the first reply.
     */
    internal var isShowUserGift = false //是否显示过签到弹窗

    /**
     * Index of the tab now shown, -1 before any tab is selected; changeBottomTab ignores a request
     * for this index.
     */
    private var currentIndex = -1
    /**
     * Tab requested through the intent; it stays -1 when no intent has carried "home_index", and
     * initView then maps it to 0.
     */
    private var mIndex = -1
    var shopFragment: StoreListFragment? = null
    private val CLICK_TIME: Int = 2500

    var updateDialog: CommonDialogFragment? = null
    var mLiveModel: LiveModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before initData fires the first requests, so their results are
        // not missed.
        observer()
        initData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing the current tab lets changeBottomTab re-apply the tab even when the new intent
        // asks for the one already shown.
        currentIndex = -1
        initData(intent)
    }

    private fun initData(intent: Intent?) {
        // A missing extra keeps the previous mIndex as the default, while a null intent gives 0;
        // e.g. a first launch without the extra leaves -1.
        mIndex = intent?.getIntExtra("home_index", mIndex) ?: 0
        // The fragment list must be built before initView, because initView selects a tab by
        // indexing into it.
        initFragment()
        initView()
        requestConfigureData()
    }

    override fun onResume() {
        super.onResume()
        showUserGiftPop()
        // Live data is refreshed on resume only while the home tab is shown; its result then
        // updates the icon.
        if (currentIndex == 0) {
            requestLiveData()
        }
    }

    /**
     * A fragment's position here is the tab index passed to changeBottomTab; routed fragments are
     * added only when the router resolves them.
     */
    var fragmentList = ArrayList<Fragment>()

    private fun showUserGiftPop() {
        val configureModel = ConfigureMMKV.configureModel
        val updateForced = configureModel.updateForced //是否强制更新
        val updateBoundaryVersion = configureModel.updateBoundaryVersion //最低版本生效
        try {
            // An empty boundary skips the update check, and a non-numeric one throws into the
            // catch below; e.g. boundary "120", forced, current version 115 shows the dialog,
            // otherwise a logged-in user gets the gift request.
            if (!TextUtils.isEmpty(updateBoundaryVersion) && updateForced && Integer.parseInt(updateBoundaryVersion) > VersionUtils.getCurrentVersion() ) {
                showUpdateDialog(configureModel)
            } else if (!isShowUserGift) {
                if (LoginProviderManager.hasLogin){
                    mViewModel.requestUserGiftData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //请求首页配置
    private fun requestConfigureData() {
        mViewModel.requestConfigureData()
    }

    //请求直播信息
    private fun requestLiveData() {
        mViewModel.requestLiveData()
    }

    private fun showUpdateDialog(model: ConfigureModel) {
        val title = model.updateTitle
        val message = model.updateMessage
        // Both onResume and the configuration observer can call this, so an update dialog already
        // on screen is not stacked again.
        if (updateDialog?.dialog?.isShowing == true) return
        val fragment = CommonDialogFragment.newInstance(
            CommonDialogBean(
                title = title,
                cancelName = "",
                content = message,
            )
        )
        updateDialog = fragment
        fragment.submit = { _, _ ->
            //前往应用商店等操作
            try {
                // Opens this package's store listing, then finishes the screen; when no app
                // handles the market URI, the thrown exception leads to the toast.
                val uri = Uri.parse("market://details?id=${this.packageName}")
                val it = Intent(Intent.ACTION_VIEW, uri)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(it)
                finish()
            } catch (e: Exception) {
                fragment.toast("请先安装应用市场")
            }
        }
        fragment.show(supportFragmentManager, "")
    }

    private fun observer() {
        // Collects the login status on the main thread, tied to this activity's lifecycle through
        // the collector.
        runInMain {
            Shared.loginStatus.collectOnLifecycle(collector = HideUserGiftOnLoginCollector<LoginStatus>(this@MainPageActivity))
        }

        mViewModel.userGiftModel.observe {
            isShowUserGift = true
            if (it.status == DataStatus.SUCCESS) {
                // The dialog is shown only for a successful, non-null result whose showState is
                // true.
                if (it.data != null && it.data!!.showState) {
                    val signDialog = UserGiftDialogFragment.newInstance(it.data)
                    signDialog.showAllowingStateLoss(this.supportFragmentManager, "")
                }
            }
        }
        mViewModel.liveModel.observe {
            if (it.status == DataStatus.SUCCESS) {
                // Kept so updateLiveIcon can be re-run whenever the tab changes without a new
                // request.
                mLiveModel = it.data
                updateLiveIcon()
            }
        }
        mViewModel.configureModel.observe {
            if (it.status == DataStatus.SUCCESS) {
                val configureModel = it.data
                //弹出更新弹窗
                if (configureModel != null) {
                    try {
                        // Leaves only this observer lambda; an empty boundary means there is
                        // nothing to compare.
                        if (TextUtils.isEmpty(configureModel.updateBoundaryVersion)) return@observe
                        val parseInt = Integer.parseInt(configureModel.updateBoundaryVersion)
                        if (configureModel.updateForced && parseInt > VersionUtils.getCurrentVersion()) {
                            showUpdateDialog(configureModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun updateLiveIcon() {
        // On the home tab the icon follows mLiveModel.isShow, and a null model leaves the icon as
        // it was; on every other tab it is hidden and its animation paused.
        if (currentIndex == 0) {
            mViewBinding.liveLottieView?.apply {
                mLiveModel?.apply {
                    if (isShow) {
                        letVisible()
                        playAnimation()
                    } else {
                        letGone()
                        pauseAnimation()
                    }
                }
            }
        } else {
            mViewBinding.liveLottieView.letGone()
            mViewBinding.liveLottieView.pauseAnimation()
        }
    }

    private fun initView() {
        mViewBinding.apply {
            // Locked closed so the user cannot swipe the drawer open; openDrawer is the only way
            // in.
            dlContent.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            homeTabRl.setOnClickListener {
                changeBottomTab(0)
            }
            rankTabRl.setOnClickListener {
                changeBottomTab(1)
            }
            shopTabRl.setOnClickListener {
                changeBottomTab(2)
            }
            meTabRl.setOnClickListener {
                changeBottomTab(3)
            }
            if (mIndex == -1) {
                mIndex = 0
            }
            // The initial selection passes false so opening the screen is not tracked as a tab
            // click.
            changeBottomTab(mIndex, false)
            liveLottieView.onClick {
                mLiveModel?.apply {
                    // A blank target ignores the tap, so the jump dialog always has somewhere to
                    // go.
                    if (target.isNotBlank()){
                        showLiveJumpDialog(target)
                    }
                }
            }
        }
    }

    private fun showLiveJumpDialog(target: String) {
        val dialog = CommonDialogFragment.newInstance(
            CommonDialogBean(
                getStringBy(R.string.live_jump_tips),
            )
        )
        dialog.cancel = LiveJumpDialogCancel
        dialog.submit = LiveJumpDialogSubmit(target)
        dialog.showAllowingStateLoss(this)
    }

    /**
     * Marks only the view for index as selected and uses its label as the tracking text; an index
     * outside 0 to 3 changes no view and tracks an empty label.
     */
    private fun upBottomTab(index: Int, isTrack: Boolean = true) {
        var desc = ""
        mViewBinding.apply {
            when (index) {
                0 -> {
                    homeTabRl.isSelected = true
                    rankTabRl.isSelected = false
                    shopTabRl.isSelected = false
                    meTabRl.isSelected = false
                    desc = getString(R.string.home_tab_main)
                }
                1 -> {
                    homeTabRl.isSelected = false
                    rankTabRl.isSelected = true
                    shopTabRl.isSelected = false
                    meTabRl.isSelected = false
                    desc = getString(R.string.home_tab_category)
                }
                2 -> {
                    homeTabRl.isSelected = false
                    rankTabRl.isSelected = false
                    shopTabRl.isSelected = true
                    meTabRl.isSelected = false
                    desc = getString(R.string.home_tab_cart)

                }
                3 -> {
                    homeTabRl.isSelected = false
                    rankTabRl.isSelected = false
                    shopTabRl.isSelected = false
                    meTabRl.isSelected = true
                    desc = getString(R.string.home_tab_me)
                }
            }
        }
        if (isTrack) {
            MainDataTrack.clickTab(desc)
        }
    }

    private fun initFragment() {
        fragmentList.clear()
        // Reuses a home fragment the fragment manager already holds under its class name, such as
        // one restored with the activity, instead of creating a second one.
        fragmentList.add(findFragmentByTag(HomePageFragment::class.java.canonicalName)
            ?: HomePageFragment.newInstance())
        findFragmentByRoute("/category/page/main") {
            fragmentList.add(it)
        }
        findFragmentByRoute("/cart/page/CartFragment") {
            fragmentList.add(it)
        }
        findFragmentByRoute("/user/page/main") {
            fragmentList.add(it)
        }
    }

    /**
     * Asks the router for a fresh fragment, removes any added fragment already tagged with the
     * same class name, then hands the new one to block; without the removal an old copy could stay
     * in the container.
     */
    private fun findFragmentByRoute(path: String, block: (Fragment) -> Unit) {
        Router.findFragment(path)?.apply {
            findFragmentByTag(this.javaClass.canonicalName)?.let {
                if (it.isAdded) {
                    it.removeFragment()
                }
            }
            block(this)
        }
    }

    private fun changeBottomTab(tabIndex: Int, isTrack: Boolean = true) {
        // Re-tapping the current tab does nothing, so it neither reloads data nor tracks a click.
        if (tabIndex == currentIndex) {
            return
        }
        // Shows the target fragment, adding it to contentFl on its first visit, and hides every
        // other added one; e.g. going from 0 to 2 hides 0 and adds 2 if it is new.
        for (i in fragmentList.indices) {
            if (i == tabIndex) {
                if (fragmentList[i].isAdded) {
                    fragmentList[i].showFragment()
                } else {
                    this.transactFragment(R.id.contentFl, fragmentList[i])
                }
            } else {
                if (fragmentList[i].isAdded) {
                    fragmentList[i].hideFragment()
                }
            }
        }
        currentIndex = tabIndex
        // The home tab asks for fresh live data, whose result updates the icon; other tabs hide
        // the icon at once.
        if (tabIndex == 0) {
            requestLiveData()
        } else {
            updateLiveIcon()
        }
        upBottomTab(currentIndex, isTrack)
    }

    fun openDrawer() {
        // The store list fragment is created lazily and added to shopperFl on the first open;
        // later opens only show it again.
        if (shopFragment == null) {
            shopFragment = StoreListFragment.newInstance()
        }
        if (shopFragment != null && !shopFragment!!.isAdded) {
            this@MainPageActivity.transactFragment(R.id.shopperFl, shopFragment!!)
        } else if (shopFragment != null) {
            shopFragment!!.showFragment()
        }
        MainDataTrack.clickHomeShopper()

        mViewBinding.dlContent.openDrawer(GravityCompat.START)
    }

    override fun onBackPressed() {
        // E.g. a press at 0 ms shows the tip, a press at 2000 ms exits, while a press at 3000 ms
        // shows the tip again and restarts the window.
        if (System.currentTimeMillis() - backClickTime < CLICK_TIME) {
            super.onBackPressed()
        } else {
            toast(getString(R.string.exit_back_tips))
            backClickTime = System.currentTimeMillis()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
