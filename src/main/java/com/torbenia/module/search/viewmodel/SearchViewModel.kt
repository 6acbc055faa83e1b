package com.torbenia.module.search.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.search.model.HotCategory
import com.torbenia.module.search.model.HotWordTag
import com.torbenia.module.search.model.SearchSuggestModel
import com.torbenia.module.search.model.SuggerstItem
import com.torbenia.module.search.model.TurnWord
import com.torbenia.module.search.repo.Repo
import com.torbenia.module.search.save.SearchMMKV

class SearchViewModel : CommonViewModel() {
    /**
     * Time of the last suggest request actually sent. It starts at 0, so the first call always
     * goes through without delay.
     */
    private var lastSuggestRequestTime = 0L
    private val suggestHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the one delayed retry still queued on the main-thread handler, or null when none is
     * queued. It is kept so that a newer call or onCleared can remove it.
     */
    private var pendingSuggest: Runnable? = null
    /**
     * Maps the typed text to its mapped suggestions. Android's LruCache counts each entry as size
     * 1, so only the 20 most recently used texts are kept.
     */
    private val autoCompletedMap: LruCache<String, List<SuggerstItem>> = LruCache(20)
    val autoCompleteStateLiveData: StateLiveData<Int> = StateLiveData()
    val hotSearchLiveData: StateLiveData<List<HotWordTag>> = StateLiveData()
    val hotCategoryLiveData: StateLiveData<List<HotCategory>> = StateLiveData()
    val turnWordLiveData: StateLiveData<List<TurnWord>> = StateLiveData()

    /**
     * History is read from storage once, when the ViewModel is built. If nothing is stored, it
     * starts as an empty list.
     */
    private var historyList: MutableList<String> =
        SearchMMKV.SEARCH_HISTORY?.toMutableList() ?: mutableListOf()

    companion object {
        private const val MAX_HISTORY_RECORD_SIZE = 50
        private const val SUGGEST_DURATION = 500L
    }

    private val repo = Repo()

    /**
     * Returns the live list itself, so callers see later saves and clears.
     */
    fun getSearchHistory() = historyList
    fun requestSearchSuggest(
        content: String,
        campaignId: String?,
        hasSpecialSpace: Boolean = false
    ) {
        val currentTime = System.currentTimeMillis()
        // Any earlier queued retry is dropped first, so only the latest text can be sent and at
        // most one retry is ever pending.
        pendingSuggest?.let { suggestHandler.removeCallbacks(it) }
        pendingSuggest = null
        // Limits requests to one per 500 ms. Example: the last request was sent at t=1000 and this
        // call comes at t=1200. The gap is 200, so a retry is posted 300 ms later, at t=1500.
        // There the gap is 500, which is not below the limit, so the request is sent.
        if (currentTime - lastSuggestRequestTime < SUGGEST_DURATION) {
            val retry = Runnable { requestSearchSuggest(content, campaignId, hasSpecialSpace) }
            pendingSuggest = retry
            suggestHandler.postDelayed(retry, SUGGEST_DURATION - (currentTime - lastSuggestRequestTime))
            return
        }
        lastSuggestRequestTime = currentTime
        load { repo.requestSearchSuggest(content, campaignId, hasSpecialSpace) }.result({
            // The mapped list is only cached under the text. The state value is the constant 1,
            // and the list is read back through getAutoCompleteResult(content).
            autoCompletedMap.put(content, mapSuggestModel(it!!))
            autoCompleteStateLiveData.postSuccess(1)
        }, {
            autoCompleteStateLiveData.postError(it)
        })
    }

    /**
     * Builds the list in a fixed order: brands first, then categories, then keywords. Entries
     * whose name is null or empty are dropped. A missing id becomes "". The second argument
     * carries the brand id and the third carries the category id.
     */
    private fun mapSuggestModel(model: SearchSuggestModel): ArrayList<SuggerstItem> {
        val suggestItems = ArrayList<SuggerstItem>()
        model.suggestBrands?.let {
            val ll = it.filter { it.brandName?.isNotEmpty() == true }.map {
                SuggerstItem(it.brandName!!, it.brandId ?: "", "")
            }
            suggestItems.addAll(ll)
        }
        model.suggestCategories?.let {
            val ll = it.filter { it.categoryName?.isNotEmpty() == true }.map {
                SuggerstItem(it.categoryName!!, "", it.categoryId ?: "")
            }
            suggestItems.addAll(ll)
        }
        model.suggestKeywords?.let {
            val ll = it.filter { it.keyword?.isNotEmpty() == true }.map {
                SuggerstItem(it.keyword!!, "", "")
            }
            suggestItems.addAll(ll)
        }
        return suggestItems
    }

    /**
     * LruCache 是针对关键字和联想词的缓存
     */
    fun getAutoCompleteResult(content: String): List<SuggerstItem> {
        // A text never fetched, or already evicted from the cache, yields an empty list rather
        // than null.
        return autoCompletedMap.get(content) ?: arrayListOf()
    }


    fun requestSearchModuleView() {
        load {
            repo.requestSearchModuleView()
        }.result({
            // A null result posts to neither LiveData. On failure, both get the same error.
            it?.let {
                val hotSearchTagList = it.hotSearchKeywords.map { item ->
                    HotWordTag(
                        item.name,
                        item.meta.title,
                        item.meta.subTitle,
                        item.meta.isHot,
                        item.target,
                        item.campaignId,
                        item.campaignName,
                    )
                }
                val hodCategories = it.hotCategories.map { categoryItem ->
                    HotCategory(
                        categoryItem.name, categoryItem.target, categoryItem.meta.categoryImage,
                        categoryItem.meta.categoryName, categoryItem.meta.categoryId,
                        categoryItem.campaignId, categoryItem.campaignName
                    )
                }
                hotSearchLiveData.postSuccess(hotSearchTagList)
                hotCategoryLiveData.postSuccess(hodCategories)
            }
        }, {
            hotSearchLiveData.postError(it)
            hotCategoryLiveData.postError(it)
        })
    }

    /**
     * 获取换一换关键字
     */
    fun requestTurnWord(campaignId: String?, hasSpecialSpace: Boolean = false) {
        load {
            val content = repo.requestSearchTurnWord(campaignId, hasSpecialSpace)
            // Mapping runs inside the load block. An item without meta text still gets a TurnWord,
            // with an empty title and subtitle.
            content.map { item ->
                val words = item.metaText()
                (words?.let {
                    TurnWord(it.title, it.subTitle, item.target, item.campaignId, item.campaignName, item.name)
                }) ?: TurnWord("", "", item.target, item.campaignId, item.campaignName, item.name)
            }
        }.result({
            it?.let { turnWordLiveData.postSuccess(it) }
        }, {
            turnWordLiveData.postError(it)
        })
    }

    /**
     * 记录50条搜索历史
     */
    fun saveHistory(word: String) {
        // Keeps the newest word first and removes duplicates. Example: saving "b" into [a, b, c]
        // gives [b, a, c].
        if (historyList.isEmpty()) {
            historyList.add(word);
        } else {
            // If the word is already first, the list would not change, so the method returns
            // without writing to storage.
            if (historyList.first() == word) {
                return
            }
            val list = historyList.filter {
                it != word
            }
            historyList.clear()
            historyList.add(word)
            historyList.addAll(list)
            // Each save adds at most one new entry. Example: a list of 50 plus a new word is 51,
            // and the oldest entry is dropped to get back to 50.
            if (historyList.size > MAX_HISTORY_RECORD_SIZE) {
                historyList.removeLast()
            }
        }
        // The whole list is written back to storage after every change.
        SearchMMKV.SEARCH_HISTORY = historyList
    }

    /**
     * 清空历史
     */
    fun clearHistory() {
        historyList.clear()
        SearchMMKV.SEARCH_HISTORY = historyList
    }

    override fun onCleared() {
        super.onCleared()
        // Removes a queued retry so it cannot run after the ViewModel is cleared.
        pendingSuggest?.let { suggestHandler.removeCallbacks(it) }
        pendingSuggest = null
    }

}
