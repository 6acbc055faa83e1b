/*
 * Builds the home screen: a banner carousel in a collapsing app bar, a toolbar and tab strip that
 * fade in as the bar collapses, and a pager of HomeTabFragment pages, one per tab. initView wires
 * the views and shows tabs cached in HomeModelMMKV if there are any, then requestData asks the
 * view model for banners and tabs. The observers fill bannerList and tabData and rebuild the
 * carousel or tabs. currentAlpha links the scroll handler to banner exposure tracking.
 * onForeground reloads at most once per REFRESH_TIMER window.
 */
package com.torbenia.module.main.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getColorBy
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.runInBg
import com.torbenia.android.extension.view.fixedNotSliding
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.FragmentHomepageLayoutBinding
import com.torbenia.module.main.databinding.ViewTablayoutItemLayoutBinding
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.model.TabInnerDetailsModel
import com.torbenia.module.main.save.HomeModelMMKV
import com.torbenia.module.main.viewmodel.HomePageViewModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.search.SearchDataTrack
import com.cyvozo.braintrain.common.viewmodel.DataState
import com.torbenia.module.main.ui.activity.MainPageActivity
import kotlin.math.abs
import kotlin.math.ceil

@SensorsPageUrl(title = "首页", url = "torbenia://p/home")
class HomePageFragment :
    BaseBindingFragment<FragmentHomepageLayoutBinding>() {

    /**
     * Fraction of the app bar collapse, from 0 to 1, set by the offset listener; banner exposure
     * is reported only while it is below 0.3.
     */
    var currentAlpha = 0f
    /**
     * Tab to select after initTabLayout rebuilds the tabs; it falls back to 0 when it is out of
     * range.
     */
    var currentIndex = 0

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        // Only the retry button in the error view triggers a reload of banners and tabs.
        if (view.id == R.id.tv_submit) {
            requestData()
        }
    }

    override fun initBar(view: View) {
        super.initBar(view)
        fitsTitleBar(mViewBinding.toolBar)
    }

    /**
     * Time of the last reload in onForeground; it starts at 0, so the first foreground always
     * reloads.
     */
    var refreshLastTime = 0L

    /**
     * Last shopper count from a successful response; failures keep the icon as it is unless this
     * is 0.
     */
    var shopperCount = 0

    var bannerList = arrayListOf<HomeItemModel>()

    private val REFRESH_TIMER = 3000L

    private val EXPORE_TIMER = 5 * 1000L

    /**
     * Turns false once the bar scrolls more than 10px and never turns back, so the toolbar keeps
     * its initial look until the user first scrolls.
     */
    private var isFirstShow = true

    /**
     * tab数据
     */
    var tabData: ArrayList<TabInnerDetailsModel> = arrayListOf()

    val mViewModel by viewModels<HomePageViewModel>()

    var mFragmentList: ArrayList<HomeTabFragment> = arrayListOf()

    private val onTabSelectedListener by lazy { HomeTabSelectedListener(this) }

    /**
     * 跳转指定tab页id
     */
    var currentId = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewBinding.tablayout.alpha = 0f
        mViewBinding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val scrollRange = mViewBinding.xbanner.height - mViewBinding.toolBar.height
            if (abs(verticalOffset) <= scrollRange && scrollRange != 0) {
                //随着滑动过程alpha慢慢变化
                currentAlpha = abs(verticalOffset) * 1.0f / (scrollRange * 1.0f)
                //滑动超过10px后才开始切换标题栏样式
                if (abs(verticalOffset) > 10) {
                    isFirstShow = false
                }
                if (!isFirstShow) {
                    // Near full expansion the toolbar is transparent with no divider; otherwise it
                    // is white and fades with the collapse fraction.
                    if (currentAlpha < 0.02) {
                        mViewBinding.toolBar.setBackgroundColor(R.color.transparent.colorRes)
                        mViewBinding.toolBar.alpha = 1f
                        mViewBinding.line.letGone()
                    } else {
                        mViewBinding.toolBar.setBackgroundColor(R.color.white.colorRes)
                        mViewBinding.toolBar.alpha = currentAlpha
                        mViewBinding.line.letVisible()
                    }
                }
                // The tab strip fades with the collapse even before isFirstShow is cleared.
                mViewBinding.tablayout.alpha = currentAlpha
            }
        }
        mViewBinding.searchImg.setOnClickListener {
            Router.find("/search/page/SearchActivity")
            SearchDataTrack.eventClickSearch("home")
        }
        mViewBinding.refreshTv.onClick { requestData() }
        mViewBinding.shopperImg.onClick { (activity as MainPageActivity).openDrawer() }
        mViewBinding.bannerFl.onClick(method = IgnoredBannerClick)
        mViewBinding.progressBar.progress = (1 * 1.0f / bannerList.size * 100).toInt()
        mViewModel.requestShopperData()
        observer()
        // Cached tabs are shown at once so the page is not empty while the network request runs.
        if (HomeModelMMKV.homePageTabModel != null){
            HomeModelMMKV.homePageTabModel?.content?.let{
                if (it.isNotEmpty()){
                    tabData.clear()
                    tabData.addAll(it)
                    initTabLayout()
                }
            }
        }
        requestData()
    }

    private fun requestData() {
        mViewModel.requestBannerData()
        mViewModel.requestTabData()
    }

    private fun observer() {
        mViewModel.run {
            tabModel.observe { result ->
                observeTabModel(result)
            }
            shopperModle.observe { result ->
                observeShopperModel(result)
            }
            bannerModel.observe { result ->
                observeBannerModel(result)
            }
        }
    }

    private fun observeTabModel(result: DataState<*>) {
        if (result.status == DataStatus.SUCCESS) {
            // A successful response is cached in the background even when its data is null, but
            // the tabs are replaced only by a non-empty list.
            val data = result.data as HomePageModel?
            mViewBinding.run {
                bannerFl.letVisible()
                errorRl.letGone()
            }
            runInBg {
                HomeModelMMKV.homePageTabModel = data
            }
            if (data != null && data.content?.isNotEmpty() == true) {
                tabData.clear()
                tabData.addAll(data.content!!)
                initTabLayout()
            }
        } else {
            // The error view replaces the banner area only when no tabs are shown; a failed
            // refresh over cached or earlier tabs leaves them in place.
            if (tabData.size == 0) {
                mViewBinding.run {
                    bannerFl.letGone()
                    errorRl.letVisible()
                }
            }
        }
    }

    private fun observeShopperModel(result: DataState<*>) {
        if (result.status == DataStatus.SUCCESS) {
            val data = result.data as ShopperModel?
            shopperCount = data?.count ?: 0
            if (shopperCount == 0) {
                mViewBinding.shopperImg.letGone()
            } else {
                mViewBinding.shopperImg.letVisible()
            }
        } else {
            if (shopperCount == 0) {
                mViewBinding.shopperImg.letGone()
            }
        }
    }

    private fun observeBannerModel(result: DataState<*>) {
        if (result.status == DataStatus.SUCCESS) {
            val data = result.data as BannerContentModel?
            val isHas = data?.content?.isNotEmpty() ?: false
            if (isHas) {
                mViewBinding.bannerFl.letVisible()
                bannerList.clear()
                bannerList.addAll(data!!.content!!)
                initBanner()
            } else {
                mViewBinding.bannerFl.letGone()
            }
        } else {
            mViewBinding.xbanner.letGone()
        }
    }

    //初始化轮播图
    private fun initBanner() {
        val xBanner = mViewBinding.xbanner
        mViewBinding.bannerFl.letVisible()
        // The position progress bar is shown only when there is more than one banner to page
        // through.
        if (bannerList.size > 1) {
            mViewBinding.progressBar.letVisible()
        } else {
            mViewBinding.progressBar.letGone()
        }
        mViewBinding.moreTv.letVisible()
        xBanner.setBannerData(bannerList.toMutableList())
        // Progress is the first page as a percentage of the banner count: with 4 banners it is 25.
        mViewBinding.progressBar.progress = (1 * 1.0f / bannerList.size * 100).toInt()
        xBanner.loadImage { banner, model, view, position ->
            val imageView = view as ImageView
            val bannerModel = model as HomeItemModel
            imageView.load(bannerModel.meta?.imageUrl)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        xBanner.setOnItemClickListener { banner, model, view, position ->
            val bannerModel = model as HomeItemModel
            // Banners without a target do nothing on click. The tracked position is 1-based.
            if (!TextUtils.isEmpty(bannerModel.target)) {
                //跳转
                RouterManager.jumpToPage(bannerModel.target)
                MainDataTrack.eventHomeOperationClick(
                    "",
                    bannerModel.name,
                    OperateType.ofName("1"),
                    position + 1,
                    bannerModel.campaignId,
                    bannerModel.campaignName,
                    bannerModel.target
                )
            }
        }
        xBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mViewBinding.progressBar.progress =
                    ((position + 1) * 1.0f / bannerList.size * 100).toInt()
                val bannerModel = bannerList[position]
                //需要曝光
                if (currentAlpha < 0.3f) {
                    kotlin.run {
                        bannerModel.isCanExposed(
                            BannerExposure(
                                bannerModel,
                                position
                            )
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        xBanner.setAutoPlayAble(true)
        xBanner.startAutoPlay()
    }

    private fun initTabLayout() {
        mViewBinding.run {
            // Keeps about half the tabs alive off screen: 5 tabs give ceil(2.5) = 3. Both callers
            // pass a non-empty tabData, so the limit is at least 1, as ViewPager2 requires.
            viewPage.offscreenPageLimit = ceil(tabData.size.toDouble() / 2).toInt()
            // Pages created by the new adapter through createItemFragment are appended again, so
            // the old list is dropped first.
            mFragmentList.clear()
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
            // Swiping is disabled, so pages change only in code, for example through
            // setCurrentItem below.
            viewPage.isUserInputEnabled = false
            viewPage.adapter = HomeTabPagerAdapter(this@HomePageFragment)
            viewPage.adapter?.notifyDataSetChanged()
            // The same lazy listener instance is reused, and TabLayout does not add a listener it
            // already holds, so rebuilds do not stack tab listeners.
            tablayout.addOnTabSelectedListener(onTabSelectedListener)
            tablayout.removeAllTabs()
            tabData.forEachIndexed { index, s ->
                val tabView =
                    layoutInflater.inflate(
                        R.layout.view_tablayout_item_layout,
                        tablayout,
                        false
                    )
                val tabItemBinding = ViewTablayoutItemLayoutBinding.bind(tabView)
                tabItemBinding.tabTv.text = s.meta.title
                // Each tab starts in the unselected style: small grey regular text with its
                // indicator view hidden.
                tabItemBinding.tabTv.textSize = 12f
                tabItemBinding.tabTv.setTextColor(getColorBy(R.color.black_999))
                tabItemBinding.tabTv.typeface = Typeface.DEFAULT
                tabItemBinding.view.visibility = View.GONE
                val customTab = tablayout.newTab().setCustomView(tabView)
                tablayout.addTab(customTab)
            }
            viewPage.registerOnPageChangeCallback(
                HomeTabPageChangeCallback(this, this@HomePageFragment)
            )

            // A requested tab id wins over the stored index: if it is found, its position is used,
            // otherwise the first tab. currentId is not cleared, so later rebuilds apply it again.
            if (currentId.isNotEmpty()) {
                val isNotHas = tabData.any { it.id == currentId }
                if (isNotHas.not()) {
                    //不存在
                    currentIndex = 0
                } else {
                    currentIndex = tabData.indexOf(tabData.find { it.id == currentId })
                }
            }
            // The index can outlive a shorter refreshed list. For example, index 4 with 3 tabs
            // resets to 0.
            if (currentIndex >= tabData.size) {
                currentIndex = 0
            }
            // The pager and the tab strip are moved separately, so both must be set to the same
            // index.
            viewPage.setCurrentItem(currentIndex, false)
            tablayout.getTabAt(currentIndex)?.select()
        }
    }

    /**
     * 创建tab对应pager
     */
    internal fun createItemFragment(tabId: String, tabName: String, index: Int): HomeTabFragment =
        HomeTabFragment.newInstance(
            Bundle().apply {
                // The page reads its tab id, title and position from these argument keys.
                putString("tab_id", tabId)
                putString("tab_name", tabName)
                putInt("tab_index", index)
            }
        ).also {
            // Every page built for the pager is recorded in mFragmentList.
            mFragmentList += it
        }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the page is shown again after a failed first load, with no tabs at all, it retries.
        if (hidden.not() && tabData.size == 0) {
            requestData()
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Returns early when the fragment is not attached, so the binding and view model are not
        // used.
        if (isAdded.not()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Reloads banners, tabs and shopper data only if more than 3000ms have passed since the
        // last reload, so quick foreground toggles do not refetch.
        if (currentTime - refreshLastTime > REFRESH_TIMER) {
            mViewBinding.appBar.fixedNotSliding()
            requestData()
            mViewModel.requestShopperData()
            refreshLastTime = System.currentTimeMillis()
        }
    }

    companion object {
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }
}
