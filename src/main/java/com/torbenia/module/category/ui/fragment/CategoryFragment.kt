/*
 * Runs the category screen, where a title list and a content list follow each other. The view
 * model's scroll map links a content position (key) to a title position (value). Scrolling the
 * content selects the matching title, and tapping a title smooth-scrolls the content.
 * isClickTriggerScroll stops the scroll listener from reselecting titles while a tap-driven scroll
 * runs; it is cleared when the scroll goes idle. The same scroll distance feeds a flow that
 * reports exposure of visible content items, and observed search words are shown in turn on a
 * timer.
 */
package com.torbenia.module.category.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.livedata.observe
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.category.R
import com.torbenia.module.category.bean.CategoryBrand
import com.torbenia.module.category.bean.CategoryRecommend
import com.torbenia.module.category.databinding.FragmentCategoryBinding
import com.torbenia.module.category.databinding.ItemCategoryHotBrandBinding
import com.torbenia.module.category.ui.adapter.CategoryContentAdapter
import com.torbenia.module.category.ui.adapter.CategoryTitleAdapter
import com.torbenia.module.category.viewmodel.CategoryViewModel
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.track.category.CategoryDataTrack
import com.torbenia.module.track.ext.andCheckViewExposureByLimitTime
import com.torbenia.module.track.ext.retrieveItemShowPos
import com.torbenia.module.track.ext.sensorsDataFlow
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.search.SearchDataTrack
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

@SensorsPageUrl(title = "分类", url = "torbenia://p/categories")
class CategoryFragment : BaseModelFragment<CategoryViewModel, FragmentCategoryBinding>() {

    /**
     * Set just before a title tap starts a smooth scroll. While it is true, onScrolled leaves the
     * selection alone, so titles passed on the way are not selected. It is cleared on
     * SCROLL_STATE_IDLE and in onResume.
     */
    private var isClickTriggerScroll = false

    /**
     * Holds the dy added up since the last reset. The first lambda given to sensorsDataFlow reads
     * it and the second sets it back to 0.
     */
    private var recyclerViewY = 0

    private val contentScrollListener = ScrollListener()

    companion object {
        // Milliseconds between turned search words, so 5000 means 5 seconds.
        const val TIME_INTERVAL_TURN_WORD = 5000L
    }

    override fun initBar(view: View) {
        super.initBar(view)
        fitsTitleBar(mViewBinding.toolBar)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.apply {
            recyclerViewContent.addItemDecoration(
                VerticalItemDecoration(
                    Color.WHITE,
                    R.dimen.dp_48.dimenRes
                )
            )
            recyclerViewContent.adapter = categoryContentAdapter
            recyclerViewTitle.adapter = categoryTitleAdapter
        }
    }

    override fun initListener() {
        mViewBinding.apply {
            categorySearch.onClick {
                Router.find("/search/page/SearchActivity")
                SearchDataTrack.eventClickSearch("categories")
            }
            recyclerViewContent.addOnScrollListener(contentScrollListener)
            // Searches the map for an entry whose value is the tapped title and scrolls to its
            // key, stopping at the first match. With {0→0, 5→1, 12→2}, tapping title 1 scrolls the
            // content to position 5. If no entry matches, nothing happens.
            categoryTitleAdapter.setOnItemClickListener { _, _, position ->
                mViewModel.getScrollMap()?.also {
                    loop@ for ((key, value) in it) {
                        if (value == position) {
                            isClickTriggerScroll = true
                            selectTitle(key)
                            recyclerViewContent.smoothScrollToPosition(key)
                            break@loop
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a content position into a title position through the scroll map. It ignores unmapped
     * or out-of-range results and returns early if that title is already selected. It moves the
     * selected flag, stores the position in the view model and refreshes only the span between the
     * old and new title. For example, old 1 and new 4 refresh from 1 with a count of 4. With no
     * earlier selection the span starts at 0.
     */
    private fun selectTitle(contentPos: Int) {
        mViewModel.getScrollMap()?.also {
            it[contentPos]?.takeIf {
                it < categoryTitleAdapter.data.size && it >= 0
            }?.also { pos->
                if (categoryTitleAdapter.data[pos].selected) return
                var lastSelectPos = categoryTitleAdapter.data.indexOfFirst {
                    it.selected
                }
                if (lastSelectPos >= 0) {
                    categoryTitleAdapter.data[lastSelectPos].selected = false
                } else {
                    lastSelectPos = 0
                }
                categoryTitleAdapter.data[pos].selected = true
                mViewModel.selectedPos = pos
                categoryTitleAdapter.notifyItemRangeChanged(
                    lastSelectPos.coerceAtMost(pos),
                    abs(pos - lastSelectPos) + 1
                )
                mViewBinding.recyclerViewTitle.scrollToPosition(pos)
            }
        }
    }

    override fun dataBinding() {
        mViewModel.apply {
            observe(categories) {
                categoryContentAdapter.setNewInstance(it.toMutableList())
            }
            observe(titles) {
                categoryTitleAdapter.setNewInstance(it.toMutableList())
            }
            observe(turnWord) {
                intervalTurnWord(it, TIME_INTERVAL_TURN_WORD)
            }
        }
        // Collected only while at least RESUMED, and skipped while the fragment is hidden. Adapter
        // positions are shifted by the header count into data indexes, and indexes outside the
        // data are dropped.
        collectOnLifecycle(sensorsDataFlow({
            recyclerViewY
        }, {
            recyclerViewY = 0
        }), Lifecycle.State.RESUMED) {
            if (isHidden) return@collectOnLifecycle
            retrieveItemShowPos(mViewBinding.recyclerViewContent) { itemPos, view ->
                val dataPos = itemPos - categoryContentAdapter.headerLayoutCount
                if (dataPos < 0 || dataPos >= categoryContentAdapter.data.size) {
                    return@retrieveItemShowPos
                }
                val data = categoryContentAdapter.data[dataPos]
                if (data is CategoryRecommend) {
                    andCheckViewExposureByLimitTime(view) {
                        CategoryDataTrack.eventOperationShow(
                            data.categoryHierarchy.name,
                            OperateType.ofName("9"),
                            1,
                            data.campaignId,
                            data.campaignName,
                            data.target
                        )
                    }
                } else if (data is CategoryBrand) {
                    // Brand rows hold a nested list, so their items are checked one level down.
                    trackBrand(data, dataPos)
                }
            }
        }
    }

    /**
     * Looks up the holder at dataPos and returns when none is bound there. It then passes the
     * nested list of the hot-brand binding to retrieveItemShowPos with a BrandExposureTrack for
     * this brand.
     */
    internal fun trackBrand(
        data: CategoryBrand,
        dataPos: Int
    ) {
        val holder =
            mViewBinding.recyclerViewContent.findViewHolderForAdapterPosition(dataPos)
        if (holder == null || holder !is BaseBindingViewHolder<*>) {
            return
        }
        val rv = (holder.viewBinding as ItemCategoryHotBrandBinding).recyclerView

        retrieveItemShowPos(rv, block = BrandExposureTrack(data))
    }

    override fun onResume() {
        super.onResume()
        // Clears any tap-scroll flag left over from before the pause, then reloads the categories.
        resetData()
        requestData()
    }

    private fun resetData() {
        isClickTriggerScroll = false
    }

    // Shows the words one after another, waiting timeMillis between them
    internal fun intervalTurnWord(list: List<String>, timeMillis: Long) {
        // Shared with TurnWordCollector. It goes up before each emit, so for three words it reads
        // 1, 2, then 3 as each one is sent.
        val index = AtomicReference<Int?>(0)
        collectOnLifecycle(flow {
            for (value in list) {
                index.set((index.get() ?: 0) + 1)
                emit(value)
                delay(timeMillis)
            }
        }, collector = TurnWordCollector(this, index, list, timeMillis))
    }

    private fun requestData() {
        mViewModel.requestCategories()
    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        when (view.id) {
            // Only the tv_submit view on the failure layout retries the request.
            R.id.tv_submit -> {
                mViewModel.requestCategories()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the categories each time the fragment is shown again.
        if (!hidden) {
            requestData()
        }

    }

    internal val categoryContentAdapter by lazy {
        CategoryContentAdapter()
    }

    private val categoryTitleAdapter by lazy {
        CategoryTitleAdapter()
    }

    /**
     * Keeps the title selection in step with the content list and adds up the scroll distance used
     * for tracking.
     */
    private inner class ScrollListener: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isClickTriggerScroll = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Added before the flag check, so scrolling started by a tap still counts toward the
            // tracked distance.
            recyclerViewY += dy

            if (isClickTriggerScroll) {
                return
            }
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                var position = -1
                // A move down of more than 5 px selects by the last visible item. Any other move,
                // including upward ones and small downward ones, uses the first visible item.
                if (dy > 5) {
                    position = layoutManager.findLastVisibleItemPosition()
                } else {
                    position = layoutManager.findFirstVisibleItemPosition()
                }
                // The layout manager gives -1 when no item is visible.
                if (position < 0) return

                selectTitle(position)
            }

        }
    }

}
