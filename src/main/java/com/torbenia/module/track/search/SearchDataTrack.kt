/*
 * Reports search-page actions to the tracking layer by turning each function's arguments into a
 * named event with its properties. Most calls go to DataTrack.eventClickWithObj, but
 * operation-slot clicks go through OperationDataTrack with the page fixed to "search". The only
 * state is a fixed map from keyword-type codes to labels, which eventTriggerSearch reads. The
 * calls are independent of one another and need no order.
 */
package com.torbenia.module.track.search

import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.operation.OperationDataTrack
import com.torbenia.module.track.search.bean.SearchResultTrack

object SearchDataTrack {
    /**
     * A code outside 0..5 has no entry, so keyword_type is sent as null.
     */
    val keywordMap: Map<Int, String> = mutableMapOf(
        KeyWordType.MANUAL_INPUT to "手动输入",
        KeyWordType.HISTORY_RECORD to "历史记录",
        KeyWordType.HOT_SEARCH to "热门搜索",
        KeyWordType.HOT_CATEGORY to "热门分类",
        KeyWordType.TURN_WORD to "搜索框轮播词",
        KeyWordType.ASSOCIATIVE_WORDS to "联想词"
    )

    /**
     * 点击搜索按钮事件描述
     * @param pageSource 页面来源
     */
    fun eventClickSearch(pageSource: String) {
        DataTrack.eventClickWithObj("ClickSearch", mutableMapOf("page_source" to pageSource))
    }

    /**
     * 触发搜索事件描述
     * @param keyword 关键词
     * @param keywordType 0:手动输入,1:历史记录,2:热门搜索,3热门分类,4:搜索框的轮播词,5:联想词
     * @param pos 关键词处于第几个
     * @param hotTag 是否是热门标签关键词
     */
    fun eventTriggerSearch(keyword: String,@KeyWordType keywordType: Int, pos: Int, hotTag: Boolean? = null) {
        val map = mutableMapOf<String, Any?>(
            "keyword" to keyword,
            "keyword_type" to keywordMap[keywordType],
            "position_rank" to pos
        )
        // hot_tag is added only for HOT_SEARCH, and it is sent there even when null; for other
        // types the key is left out.
        if (keywordType == KeyWordType.HOT_SEARCH) {
            map["hot_tag"] = hotTag
        }
        DataTrack.eventClickWithObj("SearchAction", map)
    }

    /**
     * 搜索页面运营位点击
     * @param positionRanking 运营位排名
     */
    fun eventSearchOperationClick(operationName:String,positionRanking: Int = 0, campaignId: String = "", campaignName: String = "", campaignTarget: String = "") {
        // The page source is fixed to "search".
        OperationDataTrack.eventOperationClick(operationName,positionRanking, "search", campaignId, campaignName, campaignTarget)
    }


    /**
     * 搜索结果数据
     * @param result 搜索结果
     */
    fun eventSearchResult(result: SearchResultTrack) {
        DataTrack.eventClickWithObj("SearchResultReturn", result)
    }


    /**
     * 点击筛选条件
     * @param filterCategory 筛选维度
     * @param filterContent 具体筛选的内容
     */
    fun eventSearchFilterClick(filterCategory: String, filterContent: List<String> = emptyList()) {
        DataTrack.eventClickWithObj("SettingFilter", mutableMapOf("filter_category" to filterCategory, "filter_content" to filterContent))
    }


    /**
     * 点击排序
     *
     * @param sortMethod 排序规则
     */
    fun eventSearchSortClick(sortMethod: () -> String) {
        // The lambda runs once, when the event is built.
        DataTrack.eventClickWithObj("SettingSort", mutableMapOf("sorting_method" to sortMethod()))
    }

}
