/*
 * Hosts a recommended-goods list whose settings come from XML attributes read once at
 * construction. load passes those settings to a Recommended builder, which places the list in this
 * view's id through the given FragmentManager. The builder calls back for each page of data. Each
 * page is fetched from RecommendRepo and stamped with this view's section and page. Item clicks
 * and impressions go to GoodsTrack. reload works only after load, because the reload callback is
 * captured during the build.
 */
package com.torbenia.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.torbenia.module.common.R
import com.torbenia.module.common.model.RecommendRepo
import com.torbenia.module.common.ui.adapter.Recommended
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.recommend.CommonRecommendReq

class RecommendModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the builder through setOnReload; stays null until load has run, so reload does
     * nothing before then.
     */
    private var reloadData: (() -> Unit)? = null
    private var canLoadMore = true
    private var pageSize = 12
    private var sectionId: String = ""
    private var currentPage: String = ""
    private var canRefresh = false
    private var headerLayoutId: Int = 0
    private var title: String? = null

    init {
        var array = context.obtainStyledAttributes(attrs, R.styleable.RecommendModuleView)
        canLoadMore = array.getBoolean(R.styleable.RecommendModuleView_canLoadMore, true)
        canRefresh = array.getBoolean(R.styleable.RecommendModuleView_canRefresh, false)
        headerLayoutId = array.getResourceId(R.styleable.RecommendModuleView_headerLayoutId, 0)
        title = array.getString(R.styleable.RecommendModuleView_title)
        pageSize = array.getInt(R.styleable.RecommendModuleView_pageSize, 12)
        // sectionId and currentPage stay empty strings when their attributes are absent.
        array.getString(R.styleable.RecommendModuleView_sectionId)?.let {
            sectionId = it
        }
        array.getString(R.styleable.RecommendModuleView_currentPage)?.let {
            currentPage = it
        }
        // load hands this id to build as the container, so a view without an id fails here, at
        // construction.
        if (id == View.NO_ID) {
            throw RuntimeException("The view id not found,set it.")
        }
        array.recycle()
    }

    fun load(fragmentManager: FragmentManager, closeRecommend: Boolean = false, header: ((View) -> Unit)? = null) {
        Recommended.Builder()
            .setRecommendTitle(title)
            .setCloseRecommend(closeRecommend)
            .setHeaderLayoutId(headerLayoutId) {
                header?.invoke(it)
            }
            .setApiRepo {
                // Called per page with the page index as it; with the default pageSize of 12, each
                // request asks for 12 goods at that index.
                val req = CommonRecommendReq()
                req.section_id = sectionId
                req.distinct_id = DataTrack.getDistinctId()
                req.pageSize = pageSize
                req.pageIndex = it
                val rsp = RecommendRepo.getRecommendGoods(req)
                // Stamps each product so later click and show tracking knows its section and page.
                rsp.content.forEach { content ->
                    content.product.sectionId = this.sectionId
                    content.product.currentPage = this.currentPage
                }
                rsp
            }
            .setOnReload {
                reloadData = it
            }
            .setCanRefreshOrLoadMore(canRefresh, canLoadMore)
            .setOnItemClickListener { position, module, page, moduleTitle, content ->
                GoodsTrack.eventItemClick(position + 1, sectionId, page, moduleTitle, module, content)
            }
            .setOnItemShowListener { position, module, page, moduleTitle, content ->
                GoodsTrack.eventItemShow(position + 1, sectionId, page, moduleTitle, module, content)
            }
            .build(fragmentManager, id)
    }

    /**
     * Does nothing until load has run and the builder has supplied the reload callback.
     */
    fun reload() {
        reloadData?.invoke()
    }
}
