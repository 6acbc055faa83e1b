/*
 * Runs a search screen: while the input is empty it shows search history, hot search tags and at
 * most four hot categories, and as text is typed it switches to autocomplete suggestions. Queries
 * and picks are handed to SearchResultActivity or routed through RouterManager. dataBinding loads
 * history, requests module data and rotating hint words, and its LiveData observers fill the
 * adapters, refreshing the panels only while content is empty. The hint rotation is a
 * self-reposting runnable on editSearch, advanced through turnIndex, and the keyboard listener,
 * onResume and onStop cancel or restart it. In campaign mode (campaignType equal to CAMPAIGN_TYPE)
 * searchContent is hidden, and searches carry the campaign id without saving history.
 */
package com.torbenia.module.search.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.other.onKeyBoardListener
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.constants.SearchSourceType
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.search.databinding.ActivitySearchLayoutBinding
import com.torbenia.module.search.model.HotCategory
import com.torbenia.module.search.model.HotWordTag
import com.torbenia.module.search.model.SuggerstItem
import com.torbenia.module.search.model.TurnWord
import com.torbenia.module.search.ui.adapter.AutoCompleteAdapter
import com.torbenia.module.search.ui.adapter.HistoryTagAdapter
import com.torbenia.module.search.ui.adapter.HotSearchTagAdapter
import com.torbenia.module.search.ui.adapter.SearchHotCategoryAdapter
import com.torbenia.module.search.ui.dialog.SearchClearHistoryDialog
import com.torbenia.module.search.ui.layoutmanger.FoldFlexLayoutManager
import com.torbenia.module.search.viewmodel.SearchViewModel
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.search.KeyWordType
import com.torbenia.module.track.search.SearchDataTrack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

@SensorsPageUrl(title = "搜索", url = "torbenia://p/search")
@IgnoreViewProvider
class SearchActivity : BaseModelActivity<SearchViewModel, ActivitySearchLayoutBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Counts hints shown by the rotation when there are two or more words; the runnable shows
     * index turnIndex % size and then increments, so turnIndex - 1 points at the hint now visible.
     */
    private var turnIndex: Int = 0
    private var historyAdapter: HistoryTagAdapter = HistoryTagAdapter(ArrayList())
    private val hotSearchAdapter: HotSearchTagAdapter = HotSearchTagAdapter(ArrayList())
    private val hotCategoryAdapter = SearchHotCategoryAdapter(ArrayList())
    private val autoCompleteAdapter = AutoCompleteAdapter(ArrayList())
    private val turnWords: ArrayList<TurnWord> = arrayListOf()

    /**
     * Mirror of the current input, set in afterTextChanged; while it is empty, observers and
     * updateBySearchHistory refresh the history and hot panels.
     */
    private var content: String = ""
    /**
     * Posting on the edit view runs the runnable on the main thread after turnDuration;
     * removeCallbacks with this same runnable instance is how every caller cancels a pending
     * rotation.
     */
    private fun scheduleUpdateHint(){
        mViewBinding.editSearch.postDelayed(scheduleUpdateHintRunnable,turnDuration)
    }
    /**
     * With no words it does nothing; with one word it sets that hint once and never reschedules;
     * with several it shows the next word and reposts itself. Example: 3 words and turnIndex 4
     * give index 1, turnIndex becomes 5, and the next run 5000 ms later shows index 2.
     */
    private val scheduleUpdateHintRunnable = Runnable {
        if (turnWords.isNotEmpty()) {
            if(turnWords.size==1){
                mViewBinding.editSearch.hint = turnWords.first().displayText
            }else {
                val index = turnIndex % turnWords.size
                turnIndex++
                val hintWord = turnWords.getOrNull(index) ?: turnWords.getOrNull(0)
                hintWord?.let {
                    mViewBinding.editSearch.hint = it.displayText
                    scheduleUpdateHint()
                }
            }
        }

    }
    /**
     * Rotation interval in milliseconds: 5 * 1000 = 5000. It is read only when scheduleUpdateHint
     * runs, so declaring it after the runnable is harmless.
     */
    private var turnDuration = 5*1000L
    /**
     * Read through the IntentPreference delegate from the "search_source_type" extra, defaulting
     * to -1; comparing it with CAMPAIGN_TYPE is what switches campaign mode on across this class.
     */
    private val campaignType: Int by IntentPreference(Int::class.javaObjectType, null, key = "search_source_type", defaultValue = -1)
    private val campaignId: String? by IntentPreference(String::class.java, null, key = "campaignId", defaultValue = null)
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val binding = mViewBinding
        // In campaign mode the searchContent view is hidden for the lifetime of the screen.
        if(campaignType==SearchSourceType.CAMPAIGN_TYPE){
            binding.searchContent.letGone()
        }
        binding.recyclerViewHistory.apply {
            // History tags wrap in rows that start at the left edge, with maxLine set to 2 on the
            // fold layout manager.
            layoutManager = FoldFlexLayoutManager(this@SearchActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
                maxLine = 2
            }
            // Transparent dividers act purely as gaps between tags: 10dp from the horizontal
            // decoration and 6dp from the vertical one.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(10.dp)
                    .colorResId(android.R.color.transparent)
                    .build()
            )
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(context)
                    .size(6.dp)
                    .colorResId(android.R.color.transparent)
                    .build()
            )
            adapter =  historyAdapter
        }
        binding.recyclerViewHotSearch.apply {
            layoutManager = FoldFlexLayoutManager(this@SearchActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
                maxLine = 2
            }
            // Hot search tags use the same wrapping setup as history, with 12dp transparent gaps
            // in both directions.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(12.dp)
                    .colorResId(android.R.color.transparent)
                    .build()
            )
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(context)
                    .size(12.dp)
                    .colorResId(android.R.color.transparent)
                    .build()
            )
            adapter =  hotSearchAdapter
        }
        binding.recyclerViewHotCategory.apply {
            adapter =  hotCategoryAdapter
            // Only a 16dp transparent vertical gap is added between hot categories; no layout
            // manager is assigned here.
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(context)
                    .color(Color.TRANSPARENT)
                    .size(16.dp)
                    .build()
            )
        }

        binding.recyclerViewAutoComplete.apply {
            addItemDecoration(VerticalItemDecoration())
            adapter =  autoCompleteAdapter
        }
        // SearchInputFilter runs first, then the input is capped at 15 characters.
        binding.editSearch.filters = arrayOf(SearchInputFilter(),
            InputFilter.LengthFilter(15))
    }
    override fun initListener() {
        super.initListener()
        // With more than one hint word, every keyboard callback cancels the pending rotation; it
        // is rescheduled only when the callback value is zero or less.
        onKeyBoardListener {
            if(turnWords.size>1){
                mViewBinding.editSearch.removeCallbacks(scheduleUpdateHintRunnable)
                if(it<=0){
                    scheduleUpdateHint()
                }
            }
        }
        val binding = mViewBinding
        binding.btnCancel.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The button has two roles: with empty input it opens the page target of the hint now
        // shown, and otherwise it clears the text. The image level set in afterTextChanged shows
        // which role applies.
        binding.btnEditOption.onClick {
            if(content.isEmpty()){
                getShowTurnWord{ _, turn ->
                    turn.pageTarget.takeIf { it.isNotEmpty() }?.let {
                        RouterManager.jumpToPage(it) {}
                    }
                }
            } else{
                binding.editSearch.setText("")
            }
        }
        // On the IME search action, empty trimmed input follows the visible hint's page target,
        // and anything else searches with keyword type 0 and saves history. Returning false leaves
        // the event unconsumed.
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if(actionId==EditorInfo.IME_ACTION_SEARCH){
                val keyWord = binding.editSearch.text.toString().trim()
                if(keyWord.isEmpty()){
                    getShowTurnWord{ _,turn ->
                        turn.pageTarget.takeIf { it.isNotEmpty() }?.let {
                            RouterManager.jumpToPage(it) {}
                        }
                    }
                }else{
                    search(keyWord, keyWord, true, 0)
                    SearchDataTrack.eventTriggerSearch(keyWord, 0, 0)
                }
            }

            false
        }
        binding.editSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Passing needRequest = true lets a cache miss start a network request. The reply
            // comes back through autoCompleteStateLiveData, which calls again with needRequest =
            // false, so a second miss falls back to the history and hot panels.
            override fun afterTextChanged(s: Editable?) {
                content = (s?.toString()?:"")
                if(content.isEmpty()){
                    binding.btnEditOption.setImageLevel(0)
                    showHistoryHotContent()
                }else{
                    binding.btnEditOption.setImageLevel(1)
                }
                updateAutoCompeteByWord(content,true)
            }

        })
        // After the dialog is confirmed, history is cleared in the view model and then reloaded,
        // so the adapter and group visibility match the now-empty store.
        binding.btnClearHistory.setOnClickListener { view ->
            SearchClearHistoryDialog().apply {
                submit = { _, _ ->
                    mViewModel.clearHistory()
                    updateBySearchHistory()
                }
            }.showAllowingStateLoss(this@SearchActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // History entries are searched trimmed with keyword type 1 and saved again. Tracking gets
        // the untrimmed text and a 1-based position, so the first tag is reported as 1.
        historyAdapter.setOnItemClickListener { _, _, position ->
            historyAdapter.getItem(position).takeIf { it is String }?.let {
                search(
                    it.trim(),
                    it.trim(),
                    true, 1
                )
                SearchDataTrack.eventTriggerSearch(it, 1, position + 1)
            }
        }
        // A non-empty pageTarget takes precedence over searching. Otherwise displayText is the
        // shown word and searchText the query, and history is not saved. Both tracking events fire
        // either way, and an empty moduleName falls back to OperateType.ofName("11").
        hotSearchAdapter.setOnItemClickListener { _, _, position ->
            val item = hotSearchAdapter.data[position]
            if(item.pageTarget.isNotEmpty()) {
                RouterManager.jumpToPage(item.pageTarget) {}
            } else {
                search(item.displayText, item.searchText, false, 2)
            }
            SearchDataTrack.eventTriggerSearch(item.displayText, 2, position + 1, item.isHot)
            SearchDataTrack.eventSearchOperationClick(item.moduleName.ifEmpty { OperateType.ofName("11") }, position + 1, item.campaignId, item.campaignName, item.pageTarget)
        }
        // Without a pageTarget, the results screen opens with an empty display keyword, keyword
        // type 3 and this single category id.
        hotCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = hotCategoryAdapter.data[position]
            if(item.pageTarget.isNotEmpty()) {
                RouterManager.jumpToPage(item.pageTarget) {}
            } else {
                SearchResultActivity.start(
                    this,
                    displayKeyword = "",
                    keyWordType = 3,
                    categoryIds = listOf(item.categoryId)
                )
            }
            SearchDataTrack.eventTriggerSearch(item.categoryName, 3, position + 1)
            SearchDataTrack.eventSearchOperationClick(item.moduleName.ifEmpty { OperateType.ofName("12") }, position + 1, item.campaignId, item.campaignName, item.pageTarget)
        }
        // Only SuggerstItem entries react. brandId wins over categoryId, and a suggestion with
        // neither becomes a plain text search that saves history. All three paths use keyword type
        // 5.
        autoCompleteAdapter.setOnItemClickListener { _ , _, position ->
            val item = autoCompleteAdapter.getItem(position)
            if(item is SuggerstItem) {
                if(item.brandId.isNotEmpty()) {
                    SearchResultActivity.start(
                        this,
                        displayKeyword = item.name,
                        keyWordType = 5,
                        brandIds = listOf(item.brandId)
                    )
                } else if(item.categoryId.isNotEmpty()) {
                    SearchResultActivity.start(
                        this,
                        displayKeyword = item.name,
                        keyWordType = 5,
                        categoryIds = listOf(item.categoryId)
                    )
                } else {
                    search(
                        item.name.trim(),
                        item.name.trim(),
                        true,
                        keyWordType = 5
                    )
                }
                SearchDataTrack.eventTriggerSearch(item.name,5,position+1)
            }
        }
    }
    /**
     * Hands the caller the hint currently displayed. With several words it reads index (turnIndex
     * - 1) % size: 3 words and turnIndex 5 give index 1. Before the first rotation, turnIndex 0
     * gives -1 (Kotlin's % keeps the sign), which is reset to 0. One word passes 1 as the Int
     * argument, and an empty list calls nothing.
     */
    fun getShowTurnWord(block:(Int,TurnWord)->Unit){
        if(turnWords.size==0){
            return
        }else if(turnWords.size==1){
            block.invoke(1,turnWords.first())
        }else{
            var selectIndex = (turnIndex-1)%turnWords.size
            if(selectIndex<0|| selectIndex>= turnWords.size){
                selectIndex = 0
            }
            block.invoke(selectIndex,turnWords[selectIndex])
        }
    }
    /**
     * 请求自动补全
     */
    private fun updateAutoCompeteByWord(content:String,needRequest:Boolean =false){
        if(content.isEmpty()){
            return
        }
        mViewModel.getAutoCompleteResult(content).let {
            if(it.isEmpty()){
                if(needRequest){
                    mViewModel.requestSearchSuggest(content, campaignId, campaignType== SearchSourceType.CAMPAIGN_TYPE)
                }else{
                    mViewBinding.recyclerViewAutoComplete.letGone()
                    mViewBinding.btnEditOption.setImageLevel(0)
                    showHistoryHotContent()
                }
            }else{
                autoCompleteAdapter.word = content
                mViewBinding.recyclerViewAutoComplete.letVisible()
                autoCompleteAdapter.setNewInstance(ArrayList<SuggerstItem>().apply { addAll(it) })
            }
        }
    }
    /**
     * 显示历史、推荐
     */
    private fun showHistoryHotContent(){
        val binding = mViewBinding
        if(historyAdapter.data.isEmpty()){
            binding.groupHistory.letGone()
        }else {
            binding.groupHistory.letVisible()
        }
        if(hotSearchAdapter.data.isEmpty()){
            binding.groupHotSearch.letGone()
        }else {
            binding.groupHotSearch.letVisible()
        }
        if(hotCategoryAdapter.data.isEmpty()){
            binding.groupHotCategory.letGone()
        } else {
            binding.groupHotCategory.letVisible()
        }
        binding.recyclerViewAutoComplete.letGone()
    }
    /**
     * search
     */
    fun search(searchWord:String,keyWord: String, saveHistory:Boolean, @KeyWordType keyWordType:Int){
        if(keyWord.isEmpty()){
            return
        }
        if(campaignType==SearchSourceType.CAMPAIGN_TYPE && campaignId != null){
            SearchResultActivity.start(this, searchWord, keyWord, keyWordType, campaignType = campaignType, campaignId = campaignId)
        }else {
            if(saveHistory){
                mViewModel.saveHistory(searchWord)
            }
            SearchResultActivity.start(this, searchWord, keyWord, keyWordType)
        }
    }

    override fun initBar() {
        super.initBar()
        // ImmersionBar's fitsTitleBar adjusts the toolbar so it sits below the status bar.
        fitsTitleBar(mViewBinding.toolBar)
    }

    override fun dataBinding() {
        super.dataBinding()
        // History is loaded from local storage before the network requests, so that panel can
        // appear before any observer fires.
        updateBySearchHistory()
        mViewModel.requestSearchModuleView()
        mViewModel.requestTurnWord(campaignId, campaignType==SearchSourceType.CAMPAIGN_TYPE)
        // Each success replaces the word list and posts the runnable with no delay, so the first
        // hint appears at once and later ones follow every turnDuration.
        mViewModel.turnWordLiveData.observe(this@SearchActivity, Observer {
            if(it.status==DataStatus.SUCCESS){
                turnWords.clear()
                turnWords.addAll((it.data as? List<TurnWord>)?: arrayListOf())
                mViewBinding.editSearch.post(scheduleUpdateHintRunnable)
            }
        })
        mViewModel.autoCompleteStateLiveData.observe(this@SearchActivity, Observer {
            if(it.status== DataStatus.SUCCESS){
                // Runs against the current content rather than the requested word, with
                // needRequest false, so a late reply only updates the list if the cache holds
                // results for what is typed now.
                updateAutoCompeteByWord(content)
            }
        })
        mViewModel.hotSearchLiveData.observe(this@SearchActivity, Observer {
            if(it.status== DataStatus.SUCCESS){
                // The list is copied into a new ArrayList. A null or wrongly typed payload yields
                // an empty list, which hides the hot search group.
                hotSearchAdapter.setNewInstance(ArrayList<HotWordTag>().apply {
                    addAll((it.data as? MutableCollection<out HotWordTag>) ?: arrayListOf())
                })
                if(content.isEmpty()){
                    showHistoryHotContent()
                }
            }
        })
        // At most the first four categories are kept: six received become four shown, three stay
        // three. A null or empty payload clears the adapter.
        mViewModel.hotCategoryLiveData.observe(this@SearchActivity, Observer {
            if(it.status== DataStatus.SUCCESS){
                val hotCategories = ArrayList<HotCategory>()
                if(!(it.data as? MutableCollection<out HotCategory>)  .isNullOrEmpty()) {
                    val hotCategoriesOrg = it.data as MutableList<out HotCategory>
                    if (hotCategoriesOrg.size <= 4) {
                        hotCategories.addAll(hotCategoriesOrg)
                    } else {
                        hotCategories.addAll(hotCategoriesOrg.take(4))
                    }
                }
                hotCategoryAdapter.setNewInstance(hotCategories)
                if(content.isEmpty()){
                    showHistoryHotContent()
                }
            }
        })
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Rotation restarts immediately on return. The preceding removeCallbacks keeps at most one
        // pending post of this runnable from this path.
        if(turnWords.size>1){
            mViewBinding.editSearch.removeCallbacks(scheduleUpdateHintRunnable)
            mViewBinding.editSearch.post(scheduleUpdateHintRunnable)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name);
        super.onStop()
        // Pending rotation is cancelled while the screen is not visible, only when there is more
        // than one word to rotate.
        if(turnWords.size>1){
            mViewBinding.editSearch.removeCallbacks(scheduleUpdateHintRunnable)
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        // History is reloaded because search saves a new entry just before the results screen
        // opens.
        updateBySearchHistory()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A clear_content extra empties the input; the resulting afterTextChanged call brings back
        // the history and hot panels.
        var clearContent = intent?.getBooleanExtra("clear_content",false)?:false
        if(clearContent){
            if(content.isNotEmpty()){
                mViewBinding.editSearch.setText(null)
            }
        }
    }
    /**
     * update search history
     */
    fun updateBySearchHistory(){
        // Copies the view model's history into a new list before handing it to the adapter, then
        // refreshes group visibility only when no text is entered.
        val list = ArrayList<String>()
        list.addAll(mViewModel.getSearchHistory())
        historyAdapter.setNewInstance(list)
        if(content.isEmpty()){
            showHistoryHotContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation, including initView and
        // dataBinding if the base class runs them there, falls inside it.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }
}
