/*
 * Pages recommendation results from a suspend function supplied through initData into the data
 * LiveData, and reports progress through mLoadStatus. initData must run before load; while apiRepo
 * is null no response arrives and the status stays LOADING_NO_VIEW. A response appends its
 * content, puts the title item first once, advances the page and keeps the response's tracking
 * ids.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.track.bean.recommend.RecommendRsp
import kotlinx.coroutines.launch
import kotlin.KotlinNullPointerException

class RecommendedViewModel : BaseViewModel() {

    private val _data = MutableLiveData<List<Any>>(listOf())
    val data: LiveData<List<Any>> = _data

    private val dataList = mutableListOf<Any>()

    /**
     * Receives the page number to fetch, starting at 1.
     */
    private var apiRepo: (suspend (p: Int) -> RecommendRsp?)? = null
    private var recommendTitle: String? = null
    private var titleAdded = false

    var logId: String? = null
    var expId: String? = null
    var strategyId: String? = null

    fun initData(
        apiRepo: (suspend (p: Int) -> RecommendRsp?)?,
        recommendTitle: String?,
    ) {
        this.apiRepo = apiRepo
        this.recommendTitle = recommendTitle
    }

    private var loadP = 1

    fun load(refresh: Boolean = false) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING_NO_VIEW
            if (refresh) {
                loadP = 1
            }
            var rsp: RecommendRsp? = null
            var e: HttpResultException? = null
            try {
                rsp = apiRepo?.invoke(loadP)
            } catch (ex: Exception) {
                // A KotlinNullPointerException leaves e null, so it never sets the failure status.
                if (ex !is KotlinNullPointerException) {
                    e = HttpResultException.build(ex)
                }
            }
            rsp?.run {
                if (refresh) {
                    // On refresh the list is cleared before appending, and titleAdded is reset so
                    // the title can be inserted again.
                    dataList.clear()
                    titleAdded = false
                }
                dataList.addAll(content)
                // The title goes in only once there is content and a non-empty title, so an empty
                // first page adds no title.
                if (!titleAdded && dataList.isNotEmpty() && !recommendTitle.isNullOrEmpty()) {
                    dataList.add(0, RecommendContentTitle(recommendTitle!!))
                    titleAdded = true
                }
                _data.value = dataList
                // The page advances only after a response, so a failed or null call retries the
                // same page.
                loadP++
                logId = log_id
                expId = exp_id
                strategyId = strategy_id
                mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
                // EMPTY_NO_VIEW replaces SUCCESS_NO_VIEW when the response marks the last page.
                if (pageFooter) {
                    mLoadStatus.value = LoadStatus.EMPTY_NO_VIEW
                }
            }
            // Failure is shown only when loadP is above 1. A failed first load or refresh leaves
            // loadP at 1 and the status at LOADING_NO_VIEW.
            e.takeIf { loadP > 1 }?.let {
                mLoadStatus.value = LoadStatus.FAIL_NO_VIEW
                return@launch
            }
        }
    }
}
