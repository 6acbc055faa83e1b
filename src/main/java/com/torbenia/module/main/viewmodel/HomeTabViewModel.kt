/*
 * Builds the feed for one home tab by loading the tab's content blocks and the first
 * recommendation page at the same time. It turns the blocks into typed section models and posts
 * sections, a title row and recommendation items as one list through tabPageModel. loadMore then
 * appends later recommendation pages. initData must run before any request, because handleData
 * stamps tabName into every section and tabIndex decides whether the first tab's content is cached
 * in HomeModelMMKV. pageIndex is shared by the first load and loadMore, and mLoadStatus reports
 * each phase.
 */
package com.torbenia.module.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.thread.runInBg
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.common.model.RecommendRepo
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.main.repo.IRepo
import com.torbenia.module.main.repo.Repo
import com.torbenia.module.main.save.HomeModelMMKV
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.bean.recommend.CommonRecommendReq
import com.torbenia.module.track.bean.recommend.RecommendRsp
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomeTabViewModel : CommonViewModel() {

    /**
     * Holds every row the tab shows (section models, a RecommendContentTitle and recommendation
     * items), which is why the element type is Any.
     */
    var tabPageModel = StateLiveData<List<Any>>()
    private val repo: IRepo = Repo()

    private var tabName = ""
    internal var tabId = ""
    private var tabIndex = -1

    /**
     * Next recommendation page to request, starting at 1; it advances after every non-null
     * response, even one with no content.
     */
    internal var pageIndex = 1
    /**
     * logId, strategyId and expId are copied only from a first-load response that has content;
     * loadMore never changes them.
     */
    var logId: String? = null
    var strategyId: String? = null
    var expId: String? = null


    fun initData(tabName: String, tabId: String, tabIndex: Int) {
        this.tabName = tabName
        this.tabId = tabId
        this.tabIndex = tabIndex
        // Only the first tab restores cached content, so it can show the last saved sections
        // before the network answers.
        if (this.tabIndex == 0) {
            loadCache()
        }
    }

    private fun loadCache() {
        // The cached model goes through the same handleData mapping as fresh data and is posted as
        // success.
        HomeModelMMKV.homeTabContentModel?.let {
            val list = handleData(it)
            list?.let { list1 -> tabPageModel.postSuccess(list1.toMutableList()) }
        }
    }

    fun requestTabContentData() {
        viewModelScope.launch {
            // With no rows yet the status is LOADING_NO_VIEW; with rows already shown (for example
            // a restored cache) it is LOADING.
            val loadStatus =
                if (tabPageModel.value?.data.isNullOrEmpty()) LoadStatus.LOADING_NO_VIEW else LoadStatus.LOADING
            mLoadStatus.value = loadStatus

            val requestList = mutableListOf<Any>()

            // Both requests start at once in viewModelScope, so awaiting the tab content first
            // does not hold back the recommendation request.
            val tabContentAsync =
                async { TabContentLoad(this@HomeTabViewModel)(this) }
            val recommendAsync =
                async { FirstRecommendPageLoad(this@HomeTabViewModel)(this) }

            val tabContentData = tabContentAsync.await()
            // Only a non-null result is saved, so a failed request keeps the previous cache; the
            // write runs through runInBg.
            if (tabIndex == 0 && tabContentData != null) {
                runInBg {
                    HomeModelMMKV.homeTabContentModel = tabContentData
                }
            }
            // A null result maps to an empty list, so sections are simply left out.
            requestList.addAll(handleData(tabContentData))

            var moreRecommendData = false

            val recommendData = recommendAsync.await()
            recommendData?.let {
                pageIndex++
                if (it.content.isNotEmpty()) {
                    // The title row is added only when items follow, which places it between the
                    // sections and the recommendations.
                    requestList.add(RecommendContentTitle())

                    this@HomeTabViewModel.logId = it.log_id
                    this@HomeTabViewModel.expId = it.exp_id
                    this@HomeTabViewModel.strategyId = it.strategy_id

                    requestList.addAll(it.content)
                    moreRecommendData = true
                }
            }

            // SUCCESS is set before posting, and the final status below then says whether paging
            // can continue.
            mLoadStatus.value = LoadStatus.SUCCESS

            // If both requests gave nothing, no list is posted and any rows already shown, such as
            // cached ones, stay in place.
            if (requestList.isNotEmpty()) {
                tabPageModel.postSuccess(requestList)
            }

            // Empty or failed recommendations give END_NO_VIEW; otherwise MORE_NO_VIEW allows
            // loadMore.
            mLoadStatus.value = if (!moreRecommendData) LoadStatus.END_NO_VIEW else LoadStatus.MORE_NO_VIEW
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            // On failure this is null, pageIndex stays the same and the status below becomes MORE,
            // so the next call asks for the same page again.
            val request = requestReCommend(pageIndex)

            request?.let {
                pageIndex++
                if (it.content.isNotEmpty()) {
                    val requestList = mutableListOf<Any>()
                    // The current rows are copied into a new list and the new items are appended
                    // to it, so the posted value is a fresh list.
                    tabPageModel.value?.apply {
                        this.data?.let { list ->
                            requestList.addAll(list)
                        }
                    }

                    it.content.forEach { model ->
                        //处理埋点参数
                        model.product.currentPage = "home"
                        model.product.sectionId = "Home_Bottom"
                    }

                    requestList.addAll(it.content)
                    tabPageModel.postSuccess(requestList)
                }
                // A true pageFooter marks the last page: the status becomes END, and returning
                // here skips the MORE status.
                if (it.pageFooter) {
                    mLoadStatus.value = LoadStatus.END
                    return@launch
                }
            }

            mLoadStatus.value = LoadStatus.MORE
        }
    }


    /**
     * Any exception gives null; every exception except KotlinNullPointerException is first passed
     * to HttpResultException.build.
     */
    internal suspend fun requestTabContent(id: String): HomePageModel? =
        runCatching {
            repo.requestTabContentData(RequestParams.getTabParams(id))
        }.getOrElse {
            if (it !is KotlinNullPointerException) {
                HttpResultException.build(it)
            }
            null
        }

    /**
     * Maps each block by _subType: 204 Subject, 205 Recent, 206 Selection, 207 Brand, 208 Event,
     * 209 Lab. Other types and empty blocks are dropped. For example, blocks [204 with 3 items,
     * 210, 207 empty] give just [SubjectModel]. Brand and Event receive the block content as is,
     * while the others receive a mutable copy.
     */
    private fun handleData(homePageModel: HomePageModel?): List<Any> {
        homePageModel ?: return emptyList()

        val list = mutableListOf<Any>()

        homePageModel.content.forEach {
            when (it._subType) {
                204 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            SubjectModel(
                                it.content.toMutableList(),
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }

                205 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            RecentModel(
                                it.content.toMutableList(),
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }

                206 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            SelectionModel(
                                it.content.toMutableList(),
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }

                207 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            BrandModel(
                                it.content,
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }

                208 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            EventModel(
                                it.content,
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }

                209 -> {
                    if (it.content.isNotEmpty()) {
                        list.add(
                            LabModel(
                                it.content.toMutableList(),
                                tabName,
                                it.meta,
                                it.name,
                                it.campaignId,
                                it.campaignName,
                                it.target
                            )
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Requests one page of recommendations for the Home_Bottom section for the current distinct
     * id, and stamps tracking fields on each product before returning.
     */
    internal suspend fun requestReCommend(page: Int): RecommendRsp? =
        runCatching {
            val reqParams = CommonRecommendReq().apply {
                section_id = "Home_Bottom"
                distinct_id = DataTrack.getDistinctId()
                pageIndex = page
            }

            val result = RecommendRepo.getRecommendGoods(reqParams)

            result.content.forEach { model ->
                //处理埋点参数
                model.product.sectionId = "Home_Bottom"
                model.product.currentPage = "home"
            }

            result
        }.getOrElse {
            // Errors are handled as in requestTabContent, and the caller sees null.
            if (it !is KotlinNullPointerException) {
                HttpResultException.build(it)
            }
            null
        }
}
