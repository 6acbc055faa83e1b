/*
 * Shows product search results for a keyword, brand or category, and lets the user sort,
 * quick-filter and page through them. Intent extras are read in initData and handed to
 * SearchResultViewModel. The screen then observes its searchResult and turnWordLiveData. Each
 * successful result rebuilds the sort and quick-filter adapters, fills the product list, or swaps
 * in a recommendation container when the list is empty. Checkbox-type quick filters open a
 * condition panel, whose open state is shared through isShowQuickFilter, selectedIndex and
 * currentSelectedQuickFilterRule. When the page opens with no display keyword, rotating hint words
 * are cycled on the search box.
 */
package com.torbenia.module.search.ui.activity

import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.router.Router
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.constants.SearchSourceType
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.ui.decoration.GridItemDecoration
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.ActivitySearchResultBinding
import com.torbenia.module.search.model.SearchFilterRule
import com.torbenia.module.search.model.SearchSortField
import com.torbenia.module.search.model.TurnWord
import com.torbenia.module.search.ui.adapter.SearchFilterConditionAdapter
import com.torbenia.module.search.ui.adapter.SearchProductAdapter
import com.torbenia.module.search.ui.adapter.SearchProductFilterAdapter
import com.torbenia.module.search.ui.adapter.SearchProductSortAdapter
import com.torbenia.module.search.ui.dialog.SearchNormalFilterDialog
import com.torbenia.module.search.viewmodel.SearchResultViewModel
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.ProductCard
import com.torbenia.module.track.model.goods.Section
import com.torbenia.module.track.search.KeyWordType
import com.torbenia.module.track.search.SearchDataTrack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.json.JSONException
import org.json.JSONObject

@IgnoreViewProvider
class SearchResultActivity :
    BaseModelActivity<SearchResultViewModel, ActivitySearchResultBinding>() {

    companion object {

        const val KEY_WORD = "keyword"
        const val DISPLAY_KEY_WORD = "displayKeyword"
        const val KEY_WORD_TYPE = "keyWordType"
        const val KEY_OVERSEA = "tempOversea"

        /**
         * Builds the launch intent with the same extra keys that initData and the IntentPreference
         * delegates read back. campaignType defaults to -1, which is not treated as a campaign
         * search.
         */
        fun start(
            context: Context, displayKeyword: String, keyword: String? = null, @KeyWordType keyWordType: Int,
            brandIds: List<String> = listOf(), categoryIds: List<String> = listOf(),
            campaignType: Int = -1, campaignId: String? = null,
        ) {
            val intent = Intent(
                DISPLAY_KEY_WORD to displayKeyword, KEY_WORD to keyword, KEY_WORD_TYPE to keyWordType,
                "brandId" to brandIds, "categoryId" to categoryIds, "search_source_type" to campaignType,
                "campaignId" to campaignId
            ).apply {
                // Sets the target component explicitly, because the Intent helper only receives
                // key/value pairs and no class.
                component = ComponentName(context, SearchResultActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Exposed as a plain Java field so the tracing instrumentation can reach it without a getter.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The quick-filter rule whose condition panel is open. Submit copies it instead of changing it
     * in place.
     */
    private var currentSelectedQuickFilterRule: SearchFilterRule? = null
    private var isShowQuickFilter = false
    /**
     * Ever-growing counter. Taking it modulo the hint list size picks the next hint.
     */
    private var turnIndex = 0
    /**
     * The display keyword from the intent. It is also shown as the search box text and decides
     * whether hint words are requested.
     */
    private var content = ""
    private val productAdapter = SearchProductAdapter()

    @Section
    private var sectionId = "ProductsBySearch_Products"
    /**
     * Adapter position of the checkbox quick filter whose panel was last opened; -1 means none.
     */
    private var selectedIndex = -1
    private val turnWords = arrayListOf<TurnWord>()
    /**
     * Delay in milliseconds between hint rotations.
     */
    private var turnDuration = 5000L
    private var sensorUrl = ""
    private var sensorTitle = ""

    /**
     * Reads the "search_source_type" extra lazily and falls back to -1 when it is absent.
     */
    private val campaignType: Int by IntentPreference<Int>(Int::class.javaObjectType, null, "search_source_type", -1)

    private val campaignId: String? by IntentPreference(String::class.java, null, "campaignId", null)

    /**
     * Rotates the hint. With one word it sets that hint once and stops. With several words it
     * reposts itself every turnDuration. For example, with 3 words and turnIndex 4, it shows index
     * 1 and turnIndex becomes 5.
     */
    private val scheduleUpdateHintRunnable = Runnable {
        if (turnWords.isNotEmpty()) {
            if (turnWords.size == 1) {
                mViewBinding.editSearch.hint = turnWords.first().displayText
            } else {
                val index = (turnIndex % turnWords.size)
                turnIndex++
                val turnWord = turnWords.getOrNull(index) ?: turnWords.getOrNull(0)
                turnWord?.let {
                    mViewBinding.editSearch.hint = it.displayText
                    scheduleUpdateHint()
                }

            }
        }
    }

    /**
     * Posting on the edit text ties the callback to that view, so onResume and onStop can remove
     * it through the same view.
     */
    private fun scheduleUpdateHint() {
        mViewBinding.editSearch.postDelayed(scheduleUpdateHintRunnable, turnDuration)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Missing extras become empty strings or lists, so later code never handles null keywords
        // or ids.
        val keyword = intent.getStringExtra(KEY_WORD).orEmpty()
        content = intent.getStringExtra("displayKeyword").orEmpty()
        val keyWordType = intent.getIntExtra(KEY_WORD_TYPE, -1)
        val brandIds = intent.getStringArrayListExtra("brandId").orEmpty()
        val categoryIds = intent.getStringArrayListExtra("categoryId").orEmpty()
        val tempOversea = intent.getStringExtra(KEY_OVERSEA)
        // Hint words are only needed when no keyword fills the search box.
        if (content.isEmpty()) {
            mViewModel.requestTurnWord()
        }
        handleSectionId(brandIds, categoryIds)
        // Builds the page URL reported through getScreenUrl. Only the first brand id goes into the
        // brandId slot.
        val url = String.format(
            "torbenia://p/productsBySearch?keyword=%s&displayKeyword=%s&brandId=%s&categoryId=%s",
            keyword,
            content, if (brandIds.isNotEmpty()) brandIds[0] else "", categoryIds
        )
        sensorUrl = url
        // Picks one of three page titles: brand takes precedence over category, and the plain
        // search title is used when both lists are empty.
        sensorTitle = if (brandIds.isNotEmpty()) "品牌商品列表" else if (categoryIds.isNotEmpty()) "分类商品列表" else "搜索商品列表"

        // 活动来源时带上活动 id，并标记为活动搜索
        mViewModel.initData(
            keyword,
            keyWordType,
            brandIds,
            categoryIds,
            tempOversea,
            campaignId?.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList(),
            if (campaignType == SearchSourceType.CAMPAIGN_TYPE) true else null
        )
    }

    /**
     * Chooses the tracking section from the navigation source. Brand wins when both lists are
     * non-empty, and when both are empty the default search section stays.
     */
    private fun handleSectionId(brandIds: List<String>, categoryIds: List<String>) {
        when {
            brandIds.isNotEmpty() -> {
                sectionId = "ProductsByBrand_Products"
            }

            categoryIds.isNotEmpty() -> {
                sectionId = "ProductsByCategory_Products"
            }
        }
    }

    override fun initBar() {
        super.initBar()
        fitsTitleBar(mViewBinding.toolBar)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.recyclerViewResult.adapter = productAdapter
        // Gives every product row a 10dp bottom gap.
        mViewBinding.recyclerViewResult.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = 10.dp
            }
        })
        mViewBinding.recyclerViewQuickFilterCondition.addItemDecoration(
            GridItemDecoration.Builder(this)
                .size(10.dp)
                .color(R.color.white)
                .build()
        )
        mViewBinding.refreshResult.setRefreshFooter(ClassicsFooter(this))
        // Relies on content having already been filled by initData.
        mViewBinding.editSearch.setText(content)
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.imgBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Closes this page and opens the search page. The "clear_content" flag is true only when a
        // display keyword was shown.
        mViewBinding.btnEditOption.setOnClickListener {
            hideShowQuickFilter()
            finish()
            Router.find(
                "/search/page/SearchActivity", bundleOf(
                    "clear_content" to content.isNotEmpty()
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mViewBinding.editSearch.setOnClickListener {
            hideShowQuickFilter()
            finish()
            Router.find("/search/page/SearchActivity")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Load more appends a page (false), and pull-to-refresh reloads from the start (true).
        mViewBinding.refreshResult.setOnLoadMoreListener {
            mViewModel.fetchData(false)
        }
        mViewBinding.refreshResult.setOnRefreshListener {
            mViewModel.fetchData(true)
        }
        // Only unchecks the options in the open panel. Nothing is applied until submit is pressed.
        mViewBinding.btnClearFilterCondition.setOnClickListener {
            (mViewBinding.recyclerViewQuickFilterCondition.adapter as? SearchFilterConditionAdapter)
                ?.resetCheckStatus()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Hides the panel first, then builds a copy of the open rule whose items are the panel's
        // current selection. It sends that copy to the view model and reloads from the first page.
        mViewBinding.btnSubmitFilterCondition.setOnClickListener {
            hideShowQuickFilter()
            (mViewBinding.recyclerViewQuickFilterCondition.adapter as? SearchFilterConditionAdapter)
                ?.let { adapter ->
                    currentSelectedQuickFilterRule?.apply {
                        val filterRule = copy().let { filter -> filter.items = adapter.getSelectedFilter(); filter }
                        mViewModel.updateQuickFilterReqQuery(filterRule)
                        mViewModel.fetchData(true)
                        SearchDataTrack.eventSearchFilterClick(
                            filterRule.name, filterRule.items.map { item -> item.name }
                        )
                    }
                }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mViewBinding.viewQuickFilterShadow.setOnClickListener {
            hideShowQuickFilter()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mViewBinding.btnNormalFilter.setOnClickListener {
            hideShowQuickFilter()
            SearchNormalFilterDialog().showAllowingStateLoss(this, "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The position is 0-based here and is reported to GoodsTrack as 1-based. promotionPrice is
        // used when present, otherwise the listed price parsed as a Double.
        productAdapter.setOnItemClickListener { _, _, position ->
            val product = productAdapter.data[position] as ProductCard
            Router.find("/product/page/details", bundleOf("spuId" to product.spuId))
            with(product) {
                GoodsTrack.eventItemClick(
                    position + 1,
                    this@SearchResultActivity.sectionId,
                    skuId,
                    spuId,
                    goodsName,
                    category,
                    brandName,
                    promotionPrice ?: price.toDoubleOrNull(),
                    officialPrice.toDoubleOrNull(),
                    internationalProducts,
                    className,
                    favourite
                )
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // result.data is a pair: first is the product list, second carries sortFields,
        // quickFilters and normalFilters. Non-success statuses are ignored here.
        mViewModel.searchResult.observe(this) { result ->
            if (result.status == DataStatus.SUCCESS) {
                val dataValue = result.data
                dataValue?.let { data ->
                    if (data.first.isEmpty()) {
                        showEmptyDataWithRecommend()
                    } else {
                        showSearchResult()
                        // New sort and quick-filter adapters are built on every successful result,
                        // which drops any earlier adapter state such as selectedIndex.
                        mViewBinding.recyclerViewSort.adapter = generateSortAdapter(data.second.sortFields)
                        mViewBinding.recyclerViewQuickFilter.adapter = generateQuickFilterAdapter(data.second.quickFilters)
                        // The full filter button shows only when full filters exist and the search
                        // is not from a campaign.
                        if (data.second.normalFilters.isNotEmpty() && campaignType != SearchSourceType.CAMPAIGN_TYPE) {
                            mViewBinding.btnNormalFilter.letVisible()
                        } else {
                            mViewBinding.btnNormalFilter.letGone()
                        }
                        // 刷新之后要将快捷筛选滑动到最前面
                        mViewBinding.recyclerViewQuickFilter.scrollToPosition(0)
                        val newList = data.first.toMutableList()
                        // Marks every product card as a search result before handing it to the
                        // adapter.
                        newList.forEach {
                            it.isSearch = true
                            it.currentPage = "search"
                            it.sectionId = "ProductsBySearch_Products"
                        }
                        // Diffs against the current list instead of replacing it outright.
                        productAdapter.setDiffNewData(newList.toMutableList<Any>())
                    }
                }
            }
        }
        mViewModel.turnWordLiveData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                // Replaces the whole hint list and starts rotating on the next frame.
                turnWords.clear()
                turnWords.addAll(it.data.orEmpty())
                mViewBinding.editSearch.post(scheduleUpdateHintRunnable)
            }
        }
        // The first page is requested only after both observers are registered.
        mViewModel.fetchData(false)
    }

    /**
     * END turns off further load-more. Any other status that is not REFRESH or MORE finishes both
     * the refresh and load-more indicators.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        when (loadStatus) {
            LoadStatus.REFRESH -> mViewBinding.refreshResult.finishRefresh()
            LoadStatus.MORE -> mViewBinding.refreshResult.finishLoadMore()
            LoadStatus.END -> mViewBinding.refreshResult.setNoMoreData(true)
            else -> {
                mViewBinding.refreshResult.finishRefresh()
                mViewBinding.refreshResult.finishLoadMore()
            }
        }
    }

    /**
     * A null or empty sort list gives an empty adapter instead of failing.
     */
    private fun generateSortAdapter(sortList: List<SearchSortField>?): SearchProductSortAdapter {
        val data = arrayListOf<SearchSortField>()
        if (!sortList.isNullOrEmpty()) {
            data.addAll(sortList)
        }
        val sortAdapter = SearchProductSortAdapter()
        sortAdapter.setNewInstance(data)
        // Picking a sort closes any open quick-filter panel, updates the sort query and reloads
        // from the first page.
        sortAdapter.setOnItemClickListener { adapter, _, position ->
            hideShowQuickFilter()
            (adapter.getItem(position) as? SearchSortField)?.apply {
                mViewModel.updateSortReqQuery(this)
                mViewModel.fetchData(true)
                // Reports the sort name followed by the name of its first unchecked item, or "asc"
                // when every item is checked.
                SearchDataTrack.eventSearchSortClick {
                    "$name ${items.firstOrNull { !it.checked }?.name ?: "asc"}"
                }
            }
        }
        return sortAdapter
    }

    /**
     * Checkbox rules open the condition panel; every other rule is applied and reloaded right
     * away.
     */
    private fun generateQuickFilterAdapter(quickFilterList: List<SearchFilterRule>?): SearchProductFilterAdapter {
        val data = arrayListOf<SearchFilterRule>()
        if (!quickFilterList.isNullOrEmpty()) {
            data.addAll(quickFilterList)
        }
        val filterAdapter = SearchProductFilterAdapter(data)
        filterAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? SearchFilterRule)?.let {
                if (it.isCheckboxType) {
                    // 说明上一次有选中过，但是没提交过弹窗，要复原图标状态为未选中，避免图标显示不一致
                    if (selectedIndex > -1 && selectedIndex < adapter.itemCount) {
                        val filter = adapter.getItem(selectedIndex) as SearchFilterRule
                        if (filter.items.none { item -> item.checked }) {
                            filter.isChecked = false
                            adapter.notifyItemChanged(selectedIndex)
                        }
                    }
                    // Remembered so the rule can be reset if its panel closes with nothing
                    // selected.
                    selectedIndex = position

                    // 点击item刷新一下当前筛选器为被选中状态
                    it.isChecked = true
                    adapter.notifyItemChanged(position)
                    showQuickFilter(it)
                } else {
                    hideShowQuickFilter()
                    mViewModel.updateQuickFilterReqQuery(it)
                    mViewModel.fetchData(true)
                }
            }
        }
        return filterAdapter
    }

    /**
     * Hides the result list and filter bar and loads recommendations. The campaign flag is passed
     * through to the container.
     */
    private fun showEmptyDataWithRecommend() {
        mViewBinding.refreshResult.isVisible = false
        mViewBinding.recommendContainer.letVisible()
        mViewBinding.recommendContainer.load(
            supportFragmentManager,
            campaignType == SearchSourceType.CAMPAIGN_TYPE,
        )
        mViewBinding.groupResult.letGone()
    }

    private fun showSearchResult() {
        mViewBinding.refreshResult.isVisible = true
        // Sort and filter controls stay hidden for campaign searches even when results exist.
        mViewBinding.groupResult.isVisible = campaignType != SearchSourceType.CAMPAIGN_TYPE
        mViewBinding.recommendContainer.letGone()
    }

    /**
     * Opens the two-column condition panel. The items are copied, so toggling options leaves the
     * rule unchanged until submit.
     */
    private fun showQuickFilter(filter: SearchFilterRule) {
        isShowQuickFilter = true
        currentSelectedQuickFilterRule = filter
        mViewBinding.groupQuickFilter.letVisible()
        mViewBinding.recyclerViewQuickFilterCondition.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        mViewBinding.recyclerViewQuickFilterCondition.adapter = SearchFilterConditionAdapter(
            filter.items.map { it.copy() }.toMutableList()
        )
    }

    /**
     * Does nothing unless the panel is open. On close, it clears the highlight of the selected
     * rule when none of its items are checked, then resets selectedIndex to -1.
     */
    private fun hideShowQuickFilter() {
        if (isShowQuickFilter) {
            isShowQuickFilter = false
            mViewBinding.groupQuickFilter.letGone()
            (mViewBinding.recyclerViewQuickFilter.adapter as? SearchProductFilterAdapter)?.let {
                if (selectedIndex > -1) {
                    // Guards against a selectedIndex that is out of range for a newly rebuilt,
                    // shorter adapter.
                    if (selectedIndex < it.itemCount) {
                        val filter = it.getItem(selectedIndex)
                        if (filter.items.none { item -> item.checked }) {
                            filter.isChecked = false
                            it.notifyItemChanged(selectedIndex)
                        }
                    }
                }
            }
            selectedIndex = -1
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Removing the callback before posting keeps a single rotation chain running after the
        // page returns.
        if (turnWords.size > 1) {
            mViewBinding.editSearch.removeCallbacks(scheduleUpdateHintRunnable)
            mViewBinding.editSearch.post(scheduleUpdateHintRunnable)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
        // Stops rotating hints while the page is not visible. A single hint never reposts, so only
        // lists of several words need removal.
        if (turnWords.size > 1) {
            mViewBinding.editSearch.removeCallbacks(scheduleUpdateHintRunnable)
        }
    }

    override fun getScreenUrl(): String {
        return sensorUrl
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped so the key is the literal "$title" and not a Kotlin
            // string template.
            put("\$title", sensorTitle)
        }
    }

    /**
     * Back first closes an open condition panel. Only a second press leaves the page.
     */
    override fun onBackPressed() {
        if (isShowQuickFilter) hideShowQuickFilter() else super.onBackPressed()
    }

    /**
     * Tracing starts before super.onCreate so the whole creation is measured. The other lifecycle
     * overrides wrap super the same way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
}
