/*
 * Shows a product detail page: it reads spuId and skuId from the launching intent and passes them
 * to ProductDetailsViewModel. It then renders that model's flows of list items, tab tags,
 * favourite state, cart count and goods status into a RecyclerView, a tab strip in the title bar
 * and a bottom action bar. Tabs and list follow each other both ways: tapping a tab smooth-scrolls
 * to that tab's adapter position, and user-driven scrolling moves the tab indicator. The flags
 * isRecyclerScroll and isUpdateTab stop each side from echoing the other. Scrolling also fades in
 * the tab strip and drives exposure tracking for banners, recommended, brand and combination rows.
 * Load-more status from the base class drives the refresh layout.
 */
package com.torbenia.module.commerce.details.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import com.torbenia.module.commerce.details.bean.info.ProductDetailsInfoBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsBrandBinding
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsCombinationBinding
import com.torbenia.module.commerce.details.databinding.ActivityProductDetailsBinding
import com.torbenia.module.commerce.details.ext.showPdpTargetDialog
import com.torbenia.module.commerce.details.ui.adapter.ProductDetailsAdapter
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.common.ext.realCurrentItem
import com.torbenia.module.common.router.manager.CustomProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.ext.retrieveItemShowPos
import com.torbenia.module.track.ext.sensorsDataFlow
import com.torbenia.module.track.pdp.PDPTrack
import com.torbenia.module.track.pdp.toPicShowTrackData
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMShareAPI
import com.youth.banner.Banner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@Suppress("OVERRIDE_DEPRECATION")
@IgnoreViewProvider
class ProductDetailsActivity :
    BaseModelActivity<ProductDetailsViewModel, ActivityProductDetailsBinding>(),
    TabLayout.OnTabSelectedListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Scroll offset in pixels over which the title tab strip fades from transparent to fully
     * opaque.
     */
    private val showY = R.dimen.dp_375.dimenRes

    /**
     * Which bottom button last opened the specs dialog; it starts as Select and is set to Add or
     * Buy just before showSpecsDialog is called.
     */
    private var mCurType: SkuEntryType = SkuEntryType.Select

    /**
     * Text and index of the tab that the list last scrolled to; when tags are rebuilt for the same
     * product, updateLastPosition looks up lastText to reselect the same section.
     */
    private var lastText = ""
    private var lastPosition = 0
    /**
     * Becomes true only once the user starts dragging the list; tabSelect clears it so the scroll
     * a tab tap starts does not move the indicator while passing other sections.
     */
    private var isRecyclerScroll = false
    /**
     * Set when tabs are rebuilt with a restored selection, so the onTabSelected that addTab fires
     * is ignored once instead of scrolling the list.
     */
    private var isUpdateTab = false

    /**
     * A var because a new adapter replaces it whenever the view model marks incoming data as new;
     * setLoadMore installs the grid span lookup on each instance.
     */
    var adapter = ProductDetailsAdapter().setLoadMore()

    /**
     * Sum of vertical scroll deltas since the tracking flow last reset it to 0.
     */
    private var recyclerViewY = 0

    /**
     * The cart count is requested again on every resume, so the badge reflects changes made on
     * other screens.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        mViewModel.getCartQuantity()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Read from the launching intent's extras under the key "spuId"; null when absent.
     */
    private val spuId: String? by IntentPreference(String::class.java, null, "spuId", null)

    private val skuId: String? by IntentPreference(String::class.java, null, "skuId", null)

    /**
     * spuId is required: a null or blank value shows a toast and finishes the page. skuId may be
     * null and is stored as reqSkuId before the first load starts.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (spuId.isNullOrBlank()) {
            toast("商品暂未上架哦")
            finish()
        }
        mViewModel.spuId = spuId ?: ""
        mViewModel.reqSkuId = skuId
        mViewModel.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRefreshView?.setEnableLoadMore(false)
        // RecommendItemDecoration casts the layout manager to GridLayoutManager, so rvContent must
        // use a grid layout.
        mViewBinding.rvContent.addItemDecoration(RecommendItemDecoration())
        mViewBinding.rvContent.addItemDecoration(DetailsItemDecoration())
        // Side inset of 24 dp, applied only where the predicate finds a ProductDetailsInfoBean at
        // that position.
        mViewBinding.rvContent.addItemDecoration(
            VerticalItemDecoration(
                paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes
            ) { position, _ ->
                adapter.data[position] is ProductDetailsInfoBean
            }
        )
        mViewBinding.rvContent.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag sets the flag; a programmatic smooth scroll never passes
                // through DRAGGING.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isRecyclerScroll = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerViewY += dy
                with(mViewBinding) {
                    val offset = rvContent.computeVerticalScrollOffset()
                    if (offset <= showY) {
                        // Worked example: with showY = 375 and offset = 150, process = 1 - 225/375
                        // = 0.4. At offset 0 it is 0 and at offset showY it is 1.
                        val process = 1 - (showY - offset).toFloat() / showY
                        includeTitle.tlSpec.alpha = process
                        includeTitle.tlSpec.visibility =
                            if ((0.005 - process) > 0) View.GONE else View.VISIBLE
                    } else {
                        includeTitle.tlSpec.alpha = 1F
                    }

                    // With at most one tab tag the strip stays hidden.
                    includeTitle.tlSpec.visibility =
                        if (mViewModel.tabTags.value.size <= 1) View.GONE else View.VISIBLE


                    // The tab indicator follows the list only while the scroll came from the user.
                    if (isRecyclerScroll) emitVisibleItems()
                }
            }
        })
        // The activity itself handles selection through its TabLayout.OnTabSelectedListener
        // methods.
        mViewBinding.includeTitle.tlSpec.addOnTabSelectedListener(this)
        with(mViewBinding) {
            // mCurType is set before showSpecsDialog, so the dialog opens in add-to-cart mode here
            // and buy mode below.
            includeBottomTab.tvAddCart.onClick {
                mCurType = SkuEntryType.Add
                mViewModel.showSpecsDialog(mCurType)
            }
            includeBottomTab.tvBuy.onClick {
                mCurType = SkuEntryType.Buy
                mViewModel.showSpecsDialog(mCurType)
            }

            includeBottomTab.clCart.onClick {
                goCartPage()
            }

            includeBottomTab.clCustomer.onClick {
                goCustomerPage()
            }

            // Passes the icon's current selected state, which the isFavourite collector keeps in
            // step with the view model.
            includeTitle.ivCollection.onClick {
                mViewModel.favourite(includeTitle.ivCollection.isSelected)
            }
            includeTitle.ivShare.onClick {
                mViewModel.shareToThird()
            }

            // Visible only in the NOT_PURCHASE state; opens the target dialog with mpTarget, or an
            // empty string when it is null.
            includeBottomTab.tvRemoved.onClick {
                supportFragmentManager.showPdpTargetDialog(mViewModel.mpTarget.orEmpty())
            }
        }
    }

    override fun initBar() {
        super.initBar()
        // Pads the title bar to sit below the status bar.
        fitsTitleBar(mViewBinding.includeTitle.root)
    }

    override fun dataBinding() {
        super.dataBinding()
        // Exposure tracking for the main list runs only while RESUMED. The flow reads
        // recyclerViewY through the first lambda and resets it through the second.
        collectOnLifecycle(
            sensorsDataFlow({ recyclerViewY }, { recyclerViewY = 0 }),
            state = Lifecycle.State.RESUMED
        ) {
            retrieveItemShowPos(mViewBinding.rvContent, block = ContentItemShowTrack(this@ProductDetailsActivity))
        }
        collectOnLifecycle(mViewModel.data) {
            mViewBinding.includeBottomTab.clContent.isVisible = !it.isNullOrEmpty()
            // New data gets a fresh adapter so rows and holders from earlier content do not carry
            // over; otherwise setData updates the current adapter in place.
            if (mViewModel.isNewData) {
                adapter = ProductDetailsAdapter().setLoadMore()
                mViewBinding.rvContent.adapter = adapter
            }
            adapter.setData(it)
        }

        collectOnLifecycle(mViewModel.tabTags) {
            initTabTagUi(it)
        }

        collectOnLifecycle(mViewModel.isFavourite) {
            mViewBinding.includeTitle.ivCollection.isSelected = it
        }
        collectOnLifecycle(mViewModel.cartQuantity) {
            // The badge shows only for a logged-in user with a non-zero count.
            mViewBinding.includeBottomTab.tvNum.isVisible =
                LoginProviderManager.hasLogin && it != 0
            mViewBinding.includeBottomTab.tvNum.text = it.toString()
        }

        collectOnLifecycle(mViewModel.goodsStatus) {
            mViewBinding.includeBottomTab.apply {
                when (it) {
                    // Normal goods show the buy and add-to-cart buttons and hide the disabled
                    // tvRemoved button and the off-shelf overlay.
                    GoodsStatus.NORMAL -> {
                        mViewBinding.flGoodsOff.isGone = true
                        mViewBinding.includeBottomTab.root.isVisible = true
                        tvRemoved.isGone = true
                        tvBuy.isVisible = true
                        tvAddCart.isVisible = true
                        tvRemoved.isEnabled = false
                    }
                    // Off-shelf goods hide the whole bottom bar and show the flGoodsOff overlay
                    // with its message.
                    GoodsStatus.SHELVES -> {
                        mViewBinding.flGoodsOff.isVisible = true
                        mViewBinding.includeBottomTab.root.isGone = true
                        mViewBinding.tvGoodsOff.text = getStringBy(R.string.text_pdp_goods_off)
                        tvRemoved.isEnabled = false
                        tvRemoved.setBackgroundResource(R.drawable.shape_common_gray_d8_radius_2)
                    }
                    // UNKNOWN hides both the overlay and the bottom bar.
                    GoodsStatus.UNKNOWN -> {
                        mViewBinding.flGoodsOff.isGone = true
                        mViewBinding.includeBottomTab.root.isGone = true
                    }
                    // NOT_PURCHASE replaces the buy and cart buttons with an enabled tvRemoved
                    // button that opens the target dialog.
                    GoodsStatus.NOT_PURCHASE -> {
                        mViewBinding.flGoodsOff.isGone = true
                        mViewBinding.includeBottomTab.root.isVisible = true
                        tvRemoved.text = getStringBy(R.string.text_pdp_no_purchase)
                        tvRemoved.isVisible = true
                        tvBuy.isGone = true
                        tvAddCart.isGone = true
                        tvRemoved.isEnabled = true
                        tvRemoved.setBackgroundResource(R.drawable.shape_common_black_radius_2)
                    }
                }
            }
        }

        // Favourite and share icons are shown only when there is a product.
        collectOnLifecycle(mViewModel.hasGoods) {
            mViewBinding.includeTitle.apply {
                ivCollection.isVisible = it
                ivShare.isVisible = it
            }
        }
    }

    /**
     * Last report time in epoch milliseconds, keyed by 1-based banner page.
     */
    private val bannerTrack = mutableMapOf<Int, Long>()
    /**
     * Reports a picture-shown event for the banner's current page when andCheckViewExposure runs
     * its block, at most once per page every 5000 ms. Example: page 2 reported at t = 10000 is
     * reported again only from t = 15000. A page never reported reads 0 and passes. The timestamp
     * is updated even while pdpCommonTrackData is null.
     */
    fun trackGoodsProduct(root: View) {
        root.findViewById<Banner<*, *>>(R.id.banner)?.let { banner ->
            val curIndex = banner.realCurrentItem + 1
            andCheckViewExposure(banner) {
                val lastTrackTime = bannerTrack[curIndex] ?: 0L
                if ((System.currentTimeMillis() - lastTrackTime) >= 5000) {
                    bannerTrack[curIndex] = System.currentTimeMillis()
                    mViewModel.pdpCommonTrackData?.let {
                        PDPTrack.picShow(it.toPicShowTrackData(curIndex))
                    }
                }
            }
        }
    }

    /**
     * Hands exposure checking of a recommended item's view to RecommendItemShowTrack, with its
     * data position.
     */
    fun trackRecommendProduct(root: View, data: ProductDetailsRecommendedBean, dataPos: Int) {
        andCheckViewExposure(root, block = RecommendItemShowTrack(dataPos, this, data))
    }

    /**
     * Looks up the bound holder at dataPos; if it is off screen or not a brand row, nothing is
     * tracked. Otherwise it reports the visible items of the row's nested list.
     */
    fun trackBrandProduct(data: ProductDetailsBrandBean, dataPos: Int) {
        mViewBinding.rvContent.findViewHolderForAdapterPosition(dataPos)?.let {
            ((it as? BaseBindingViewHolder<*>)?.viewBinding as? ItemProductDetailsBrandBinding)?.rvContent?.let { rv ->
                retrieveItemShowPos(rv, block = BrandItemShowTrack(data))
            }
        }
    }

    /**
     * The cast relies on ViewPager2 hosting its pages in a RecyclerView at child index 0; item
     * positions are read from that inner list.
     */
    fun trackCombination(data: ProductDetailsCombinationBean, dataPos: Int) {
        mViewBinding.rvContent.findViewHolderForAdapterPosition(dataPos)?.let {
            ((it as? BaseBindingViewHolder<*>)?.viewBinding as? ItemProductDetailsCombinationBinding)?.banner?.viewPager2?.let { viewPager ->
                retrieveItemShowPos(
                    viewPager.getChildAt(0) as RecyclerView,
                    block = CombinationItemShowTrack(data)
                )
            }
        }
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            // MORE ends the load-more animation as a success, and MORE_NO_VIEW ends it as a
            // failure.
            LoadStatus.MORE -> mRefreshView?.finishLoadMore()
            LoadStatus.MORE_NO_VIEW -> mRefreshView?.finishLoadMore(false)
            // END waits 500 ms in lifecycleScope before showing the no-more-data footer and
            // turning load more off.
            LoadStatus.END -> lifecycleScope.launch {
                delay(500)
                mRefreshView?.finishLoadMoreWithNoMoreData()
                mRefreshView?.setEnableLoadMore(false)
            }

            LoadStatus.END_NO_VIEW -> mRefreshView?.setEnableLoadMore(false)
            // UNDEFINED turns load more back on and clears any earlier no-more-data state.
            LoadStatus.UNDEFINED -> {
                mRefreshView?.apply {
                    setEnableLoadMore(true)
                    resetNoMoreData()
                }
            }
            // FAIL puts the view model's error message into the fail view and hides its retry
            // button for one specific error code.
            LoadStatus.FAIL -> mLoadView.failView?.let {
                it.findViewById<TextView>(R.id.tv_title)?.text = mViewModel.errMsg
                it.findViewById<View>(R.id.tv_submit)?.isVisible =
                    (mViewModel.errCode != 120105)
            }
            else -> {}
        }
    }

    /**
     * Paging is handled by the view model; its result comes back through onLoadStatusChanged.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        mViewModel.loadMoreData()
    }

    /**
     * The retry button reloads the whole page through initData.
     */
    override fun onFailClick(view: View) {
        super.onFailClick(view)
        when (view.id) {
            R.id.tv_submit -> mViewModel.initData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK used by shareToThird.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rebuilds every tab from pairs of tab text and adapter position. The tab at lastPosition is
     * added as selected, which fires onTabSelected.
     */
    private fun initTabTagUi(data: List<Pair<String, Int>>) {
        updateLastPosition(data)
        with(mViewBinding.includeTitle.tlSpec) {
            removeAllTabs()
            data.forEachIndexed { index, pair ->
                addTab(newTab().setText(pair.first), lastPosition == index)
            }
        }
    }

    /**
     * For the same product, the earlier tab is found again by text; if that text is gone, the
     * first tab is used. Example: old tab "B" with new tags [A, B, C] gives 1. New data always
     * goes back to 0.
     */
    private fun updateLastPosition(data: List<Pair<String, Int>>): Int {
        if (!mViewModel.isNewData) {
            data.indexOfFirst {
                it.first == lastText
            }.let {
                lastPosition = if (it != -1) it else 0
            }
            isUpdateTab = true
        } else {
            lastPosition = 0
        }
        return lastPosition
    }

    /**
     * The selection is also reported to the analytics SDK.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabSelect(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    /**
     * Tapping the selected tab again scrolls back to the start of its section.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        tabSelect(tab)
    }

    /**
     * Finds the tag whose text equals the tab text and scrolls to its adapter position. A
     * selection marked by isUpdateTab clears the flag and scrolls nothing. Clearing
     * isRecyclerScroll keeps the scroll it starts from moving the tab indicator.
     */
    private fun tabSelect(tab: TabLayout.Tab) {
        isRecyclerScroll = false
        mViewModel
            .tabTags
            .value
            .firstOrNull {
                it.first == tab.text
            }?.let {
                if (isUpdateTab) {
                    isUpdateTab = false
                    return@let
                }
                smoothScrollToTopPosition(it.second)
            }
    }

    private fun smoothScrollToTopPosition(position: Int) {
        val scroller = SnapToStartSmoothScroller(this)
        scroller.targetPosition = position
        // The `!!` assumes the layout manager is set; startSmoothScroll then moves to the target
        // position.
        mViewBinding.rvContent.layoutManager!!.startSmoothScroll(scroller)
    }


    /**
     * Syncs the tab indicator to the first visible row during user scrolls, updating lastText and
     * lastPosition so a later rebuild keeps the same tab.
     */
    private fun emitVisibleItems() {
        val manager = (mViewBinding.rvContent.layoutManager as? LinearLayoutManager)
        val start = manager?.findFirstVisibleItemPosition() ?: -1
        if (start >= 0) {
            val tabTags = mViewModel.tabTags.value
            // Needs an exact match: the first visible row must be the one a tag points at.
            var index = tabTags.indexOfFirst {
                start == it.second
            }
            // An index of 0 or less covers no match and the first tab. If the first visible row is
            // a recommended item, the recommend-title tab is used instead, so every row of the
            // recommended grid selects it.
            if (index <= 0) {
                adapter
                    .data
                    .getOrNull(start)
                    ?.let { bean ->
                        if (bean is ProductDetailsRecommendedBean) {
                            index = tabTags.indexOfFirst {
                                Priority.RECOMMEND_TITLE.tab == it.first
                            }
                        }
                    }
            }
            // setScrollPosition only moves the indicator and does not fire onTabSelected, so the
            // list is not scrolled in return.
            if (index >= 0 && lastPosition != index) {
                mViewBinding.includeTitle.tlSpec.setScrollPosition(index, 0f, true)
                lastText = tabTags[index].first
                lastPosition = index
            }
        }
    }


    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().also {
            it.put("\$title", "商品详情")
        }
    }

    override fun getScreenUrl(): String {
        // Deep-link form of this page, carrying both ids as query parameters.
        return "shopapp://p/productDetails?spuId=%s&skuId=%s".format(spuId, skuId)
    }

    /**
     * Recommended items take one span each, so they share a grid row; every other row spans the
     * full grid width.
     */
    private inner class GridSpan : GridSpanSizeLookup {
        override fun getSpanSize(
            gridLayoutManager: GridLayoutManager,
            viewType: Int,
            position: Int,
        ): Int {
            if (adapter.data.get(position) is ProductDetailsRecommendedBean) {
                return 1
            }
            return gridLayoutManager.spanCount
        }
    }

    /**
     * Called for each new adapter, so every instance gets the same span rules.
     */
    private fun ProductDetailsAdapter.setLoadMore(): ProductDetailsAdapter {
        setGridSpanSizeLookup(GridSpan())
        return this
    }

    private fun goCustomerPage() {
        // launchWhenStarted delays the navigation until the activity is at least STARTED.
        lifecycleScope.launchWhenStarted {
            CustomProviderManager.goCustomerPage(
                this@ProductDetailsActivity,
                getCommodity(),
                pageSource = "productDetails"
            )
        }
    }

    /**
     * Builds the card for customer service from the first ProductDetailsGoodsBean in the list,
     * using the promotion price when isPromotion is set and the first image or an empty string.
     * Returns null when no such bean is loaded.
     */
    private fun getCommodity(): Commodity? {
        var commodity: Commodity? = null
        adapter.data.firstOrNull {
            it is ProductDetailsGoodsBean
        }?.let { data ->
            (data as ProductDetailsGoodsBean).let {
                val price = if (it.isPromotion) it.promotionPrice else it.price
                commodity = Commodity(
                    title = it.name,
                    subTitle = "¥$price",
                    commodityUrl =
                    AppConfig.getCustomDetailsUrl(mViewModel.spuId, mViewModel.reqSkuId),
                    commodityImgUrl = if (it.images.isEmpty()) "" else it.images[0]
                )
            }
        }
        return commodity
    }

    private fun goCartPage() {
        // Opens the cart page by its router path.
        Router.find("/cart/page/cartActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Every info row gets a 1 dp bottom gap, and only the first info row also gets 32 dp above it.
     */
    private inner class DetailsItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // The fallback to 0 only matters when there are no info rows, and then no row uses it.
            val detailPos = adapter.data.indexOfFirst { it is ProductDetailsInfoBean }
                .let { if (it >= 0) it else 0 }
            if (position >= 0 && adapter.data[position] is ProductDetailsInfoBean) {
                outRect.top = if (position == detailPos) R.dimen.dp_32.dimenRes else 0
                outRect.bottom = R.dimen.dp_1.dimenRes
            }
        }
    }

    /**
     * Spacing for the recommended grid: each item gets 16 dp below it. Outer columns get 24 dp at
     * the screen edge and 8 dp at the inner edge; middle columns get 8 dp on both sides.
     */
    private inner class RecommendItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val recyclerData = adapter.data
            val manager = parent.layoutManager as GridLayoutManager
            val spanCount = manager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // Positions that are missing or out of range, such as a row being removed, get no
            // offsets.
            if (position < 0 || position >= recyclerData.size) return
            if (recyclerData[position] is ProductDetailsRecommendedBean) {
                outRect.bottom = R.dimen.dp_16.dimenRes
                val startPos = adapter.data.indexOfFirst {
                    it is ProductDetailsRecommendedBean
                }.let { if (it >= 0) it else 0 }
                // Column index from 1 to spanCount, corrected when the grid starts at an odd
                // position. Example with spanCount 2 and startPos 5: position 5 gives (5 + 1) % 2
                // + 1 = 1, the left column, and position 6 gives 2, the right column.
                val spanIndex =
                    (if (startPos % 2 == 1) position + 1 else position) % spanCount + 1
                when (spanIndex) {
                    1 -> {
                        // 整体偏右
                        outRect.left = R.dimen.dp_24.dimenRes
                        outRect.right = R.dimen.dp_8.dimenRes
                    }
                    spanCount -> {
                        // 整体偏左
                        outRect.right = R.dimen.dp_24.dimenRes
                        outRect.left = R.dimen.dp_8.dimenRes
                    }
                    else -> {
                        outRect.left = R.dimen.dp_8.dimenRes
                        outRect.right = R.dimen.dp_8.dimenRes
                    }
                }
            }
        }
    }
}
