/*
 * Holds the state of one search screen and turns it into paged requests. initData stores the
 * keyword, its type and the id lists; the sort and filter updaters change currentSort and
 * currentFilters; fetchData reads all of these into a SearchRequest. Each loaded page is appended
 * to one shared productList, which is posted to searchResult together with the latest model, and
 * mLoadStatus is set to match. requestTurnWord is a separate path that posts to turnWordLiveData.
 * Only the first result, success or error, is sent to SearchDataTrack.
 */
package com.torbenia.module.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.search.bean.req.SearchRequest
import com.torbenia.module.search.bean.req.SearchRequest.SearchRequestFilter
import com.torbenia.module.search.bean.req.SearchRequest.SearchRequestFilter.SearchRequestFilterCondition
import com.torbenia.module.search.bean.req.SearchRequest.SearchRequestSort
import com.torbenia.module.search.model.SearchFilterRule
import com.torbenia.module.search.model.SearchResultModel
import com.torbenia.module.search.model.SearchSortField
import com.torbenia.module.search.model.TurnWord
import com.torbenia.module.search.repo.Repo
import com.torbenia.module.track.bean.ProductCard
import com.torbenia.module.track.search.SearchDataTrack
import com.torbenia.module.track.search.bean.SearchResultTrack
import com.torbenia.module.track.search.bean.searchType
import com.cyvozo.braintrain.common.viewmodel.DataState
import kotlinx.coroutines.launch
import kotlin.KotlinNullPointerException

class SearchResultViewModel : CommonViewModel() {

    /**
     * Each post carries the same productList instance, so an observer sees every page loaded since
     * the last refresh, not just the new one.
     */
    private val _searchResult = StateLiveData<Pair<List<ProductCard>, SearchResultModel>>()
    val searchResult: LiveData<DataState<Pair<List<ProductCard>, SearchResultModel>>> = _searchResult
    val turnWordLiveData = StateLiveData<List<TurnWord>>()

    private val repo = Repo()

    private var keyword: String = ""

    private var keywordType: Int = -1

    private var brandIds: List<String> = listOf()
    private var categoryIds: List<String> = listOf()
    /**
     * Starts at 1, goes back to 1 on refresh and rises by one only after a page comes back
     * non-null.
     */
    private var pageIndex: Int = 1
    private var currentSort: SearchRequestSort? = null
    /**
     * updateQuickFilterReqQuery edits this list in place, while updateNormalFilterReqQuery
     * replaces the whole list.
     */
    private var currentFilters: MutableList<SearchRequestFilter> = mutableListOf()
    private var keyOversea: String? = null
    private val productList = mutableListOf<ProductCard>()
    private var activityIds: List<String> = listOf()
    private var hasSpecialSpace: Boolean? = null

    /**数据埋点是页面级别，返回页面时不在调用*/
    private var isTracked = false


    fun initData(
        keyword: String = "",
        keyWordType: Int = -1,
        brandIds: List<String> = emptyList(),
        categoryIds: List<String> = emptyList(),
        keyOversea: String? = null,
        activityIds: List<String> = emptyList(),
        hasSpecialSpace: Boolean?
    ) {
        this.keyword = keyword
        keywordType = keyWordType
        this.brandIds = brandIds
        this.categoryIds = categoryIds
        this.keyOversea = keyOversea
        this.activityIds = activityIds
        this.hasSpecialSpace = hasSpecialSpace
    }

    /** 拉取搜索 */
    fun fetchData(refresh: Boolean) {
        if (refresh) {
            pageIndex = 1
        }
        viewModelScope.launch {
            // Error path: posts the error, sets UNDO and tracks a failure with zero records and
            // the error code as a string.
            val onError: (HttpResultException) -> Unit = {
                _searchResult.postError(it)
                mLoadStatus.value = LoadStatus.UNDO
                val resultTrack = SearchResultTrack(
                    keyword,
                    SearchDataTrack.keywordMap[keywordType] ?: "",
                    searchType(keywordType),
                    0,
                    false,
                    it.code.toString()
                )
                trackResult(resultTrack)
            }
            val model: SearchResultModel? = try {
                val request = SearchRequest(
                    keyword = keyword,
                    brandIds = brandIds,
                    categoryIds = categoryIds,
                    activityIds = activityIds,
                    pageIndex = pageIndex,
                    sort = currentSort,
                    filters = currentFilters,
                    tempOversea = keyOversea,
                    hasSpecialSpace = hasSpecialSpace
                )
                val result = repo.requestSearch(request)
                // After onError the block still returns result.data, so a non-null body with a
                // non-zero code also goes through the success branch below.
                if (result.code != 0) {
                    onError(HttpResultException.build(HttpSuccessFalseException(result.code, result.msg ?: "")))
                }
                result.data
            } catch (e: Exception) {
                // 没有数据
                if (e !is KotlinNullPointerException) {
                    onError(HttpResultException.build(e))
                }
                null
            }
            // Order matters: REFRESH or MORE is set first, and END then overwrites it when
            // pageFooter is true. For example, a refresh whose single page has pageFooter set
            // clears the list, refills it and leaves the status at END.
            if (model != null) {
                pageIndex++
                model.verify()
                if (refresh) {
                    mLoadStatus.value = LoadStatus.REFRESH
                    productList.clear()
                } else {
                    mLoadStatus.value = LoadStatus.MORE
                }
                if (model.pageFooter) {
                    mLoadStatus.value = LoadStatus.END
                }
                productList.addAll(model.content)
                _searchResult.postSuccess(Pair(productList, model))
                val resultTrack = SearchResultTrack(
                    keyword,
                    SearchDataTrack.keywordMap[keywordType] ?: "",
                    searchType(keywordType),
                    model.recordsCount,
                    true
                )
                trackResult(resultTrack)
            } else {
                mLoadStatus.value = LoadStatus.UNDO
                val resultTrack = SearchResultTrack(
                    keyword,
                    SearchDataTrack.keywordMap[keywordType] ?: "",
                    searchType(keywordType),
                    0,
                    true
                )
                trackResult(resultTrack)
            }
        }
    }

    fun requestTurnWord() {
        load {
            // A turn word without metaText still keeps its target, with an empty title and
            // subtitle.
            repo.requestSearchTurnWord().map {
                it.metaText()?.let { metaText ->
                    TurnWord(metaText.title, metaText.subTitle, it.target)
                } ?: TurnWord("", "", it.target)
            }
        }.result(
            { data ->
                turnWordLiveData.postSuccess(data)
            }, { error ->
                turnWordLiveData.postError(error)
            }
        )
    }

    fun updateSortReqQuery(item: SearchSortField) {

        // Choosing the same field again flips the direction based on the checked option. With two
        // or more options, a checked "asc" gives asc = false, while a checked "desc" or no checked
        // option gives asc = true. With a single option, or a different field, the result is
        // always ascending.
        currentSort = if (item.id == currentSort?.id) {
            val asc = if (item.items.size > 1) {
                val itemChecked = item.items.firstOrNull { it.checked }
                itemChecked?.name != "asc"
            } else {
                true
            }
            SearchRequestSort(asc, item.id)
        } else {
            SearchRequestSort(true, item.id)
        }
    }

    fun updateQuickFilterReqQuery(rule: SearchFilterRule) {
        // When a filter with this id already exists, it is removed. A checkbox rule with items
        // adds it back with the new selection, and any other rule is simply toggled off.
        currentFilters.firstOrNull { it.id == rule.id }?.also { filter ->
            currentFilters.remove(filter)
            // 多选时用新的选项替换旧的筛选条件
            if (rule.isCheckboxType && !rule.items.isNullOrEmpty()) {
                val reqItems = rule.items!!.map { SearchRequestFilterCondition(it.id, it.name) }
                currentFilters.add(SearchRequestFilter(rule.id ?: "", rule.name ?: "", reqItems))
            }
        } ?: run {
            // A new checkbox rule is added only when it has items; an empty selection adds
            // nothing.
            if (rule.isCheckboxType) {
                rule.items?.takeIf { it.isNotEmpty() }?.also { items ->
                    val reqItems = items.map { SearchRequestFilterCondition(it.id, it.name) }
                    currentFilters.add(SearchRequestFilter(rule.id ?: "", rule.name ?: "", reqItems))
                }
            } else {
                // A single-choice rule uses only its first item and needs a non-null, non-empty
                // items list, or this line throws.
                val item = rule.items!!.first()
                val reqItems = arrayListOf(SearchRequestFilterCondition(item.id, item.name))
                currentFilters.add(SearchRequestFilter(rule.id ?: "", rule.name ?: "", reqItems))
            }
        }
    }

    /**
     * Replaces every current filter, including those set through the quick filter, with the given
     * rules; each rule must have non-null items.
     */
    fun updateNormalFilterReqQuery(rules: List<SearchFilterRule>) {
        val filters = mutableListOf<SearchRequestFilter>()
        filters.addAll(rules.map {
            val items = it.items!!.map {
                SearchRequestFilterCondition(it.id, it.name)
            }
            SearchRequestFilter(it.id ?: "", it.name ?: "", items)
        })
        currentFilters = filters
    }

    private fun trackResult(resultTrack: SearchResultTrack) {
        // isTracked is set even when tracking is skipped, so only the first result for this
        // ViewModel is reported.
        if (!isTracked) {
            SearchDataTrack.eventSearchResult(resultTrack)
        }
        isTracked = true
    }

}
