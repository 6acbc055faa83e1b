/*
 * Shows one home tab's feed in a grid RecyclerView and reports which items and sub-modules the
 * user has seen. initData reads the tab identity from the arguments and hands it to the view
 * model. dataBinding then registers the list observer and requests content, and later pages arrive
 * only through the load-more footer. Scroll distance builds up in recyclerViewY, which a sensors
 * data flow reads and resets to trigger exposure checks. The public expose methods take a module's
 * parent view and model and run view-exposure or item-position checks on its pager page or inner
 * list.
 */
package com.torbenia.module.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.common.ui.decoration.RecommendItemDecoration
import com.torbenia.module.common.ui.decoration.RecommendSpan
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.FragmentHometabLayoutBinding
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.main.ui.adapter.HomeTabAdapter
import com.torbenia.module.main.ui.adapter.ItemViewPageAdapter
import com.torbenia.module.main.viewmodel.HomeTabViewModel
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.ext.retrieveItemShowPos
import com.torbenia.module.track.ext.sensorsDataFlow
import com.torbenia.android.extension.router.put
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.util.concurrent.atomic.AtomicReference

class HomeTabFragment : BaseBindingFragment<FragmentHometabLayoutBinding>() {

    /**
     * Tab position taken from the "tab_index" argument, 0 when absent.
     */
    private var index = 0

    /**
     * Vertical scroll distance since the last exposure pass; sensorsDataFlow reads it and sets it
     * back to 0 through the lambdas given in dataBinding.
     */
    private var recyclerViewY: Int = 0
    private var tabId = ""
    internal var tabName = ""
    internal val viewModel by viewModels<HomeTabViewModel>()
    internal val adapter by lazy { HomeTabAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing bundle or missing key falls back to the default through the elvis operator.
        tabId = arguments?.getString("tab_id", "") ?: ""
        tabName = arguments?.getString("tab_name", "") ?: ""
        index = arguments?.getInt("tab_index", 0) ?: 0
        viewModel.initData(tabName, tabId, index)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The span lookup and the decoration receive lambdas rather than the list itself, so they
        // read the adapter's current data after each setNewInstance.
        adapter.setGridSpanSizeLookup(RecommendSpan { adapter.data })
        mViewBinding.rcyView.addItemDecoration(
            RecommendItemDecoration {
                adapter.data
            })
        mViewBinding.rcyView.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.refreshLayout.apply {
            // Pull-to-refresh is turned off, so the footer's load-more is the only user-triggered
            // fetch.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
            setRefreshFooter(ClassicsFooter(context))
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position] is RecommendContent) {
                val recommendContent = adapter.data[position] as RecommendContent
                Router.find("/product/page/details") {
                    put("spuId" to recommendContent.product.spuId, "skuId" to recommendContent.product.skuId)
                }
                // Reports a 1-based position counted from the first recommend item, not the
                // adapter index. With the first one at index 5, a click at 7 gives 7 - 5 + 1 = 3.
                // If none is found the offset is 0, so position 7 gives 8.
                GoodsTrack.eventItemClick(
                    position - (adapter.data.indexOfFirstOrNull(IsRecommendContent)
                        ?: 0) + 1, "Home_Bottom",
                    viewModel.expId, viewModel.strategyId, viewModel.logId,
                    recommendContent, tabName
                )
            }
        }
        mViewBinding.rcyView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is signed, so scrolling back up lowers the total.
                recyclerViewY += dy
            }
        })
    }

    /**
     * Turns the view model's load status into refresh-layout states so the header and footer
     * animations stop and the no-more-data state stays correct.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            LoadStatus.SUCCESS -> mViewBinding.refreshLayout.finishRefresh()
            LoadStatus.MORE -> mViewBinding.refreshLayout.finishLoadMore()
            // Turns load-more back on and clears any earlier no-more-data flag so paging can start
            // again.
            LoadStatus.MORE_NO_VIEW -> {
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.refreshLayout.resetNoMoreData()
            }
            LoadStatus.FAIL -> {
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
            }
            // END keeps the footer showing the no-more-data state, while END_NO_VIEW below removes
            // load-more altogether.
            LoadStatus.END -> mViewBinding.refreshLayout.setNoMoreData(true)
            LoadStatus.END_NO_VIEW -> mViewBinding.refreshLayout.setEnableLoadMore(false)
            else -> {

            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Collection happens only while the lifecycle is at least RESUMED, and the hidden check
        // skips passes while the fragment is hidden but still resumed.
        sensorsDataFlow({ recyclerViewY }, { recyclerViewY = 0 }).collectOnLifecycle(
            Lifecycle.State.RESUMED) {
                if (isHidden) return@collectOnLifecycle
                retrieveItemShowPos(mViewBinding.rcyView, block = HomeTabItemExposure(this@HomeTabFragment))
            }
        // The observer is attached before the first request is issued.
        observer()
        viewModel.requestTabContentData()
    }

    private fun observer() {
        viewModel.tabPageModel.observe {
            // Loading and failure states leave the current list as it is; only a successful result
            // replaces it.
            if (it.status == DataStatus.SUCCESS)
                adapter.setNewInstance(it.data?.toMutableList())
        }
    }

    fun exposeNewerProductItem(parentView: View, data: RecentModel) {
        parentView.findViewById<ViewPager>(R.id.newerVp)?.let {
            val adapter = it.adapter as ItemViewPageAdapter<*>
            adapter.getCurrentItemView()?.run {
                // The modulo maps the pager's raw position to a content index; for example,
                // currentItem 7 with 3 entries gives 1.
                val currentIndex = AtomicReference<Int?>(it.currentItem % data.content.size)
                // With 3 entries, index 2 reports the whole newer-product module through
                // NewerProductExposure, while indexes 0 and 1 report that single product. The
                // index and item are wrapped in AtomicReference before they reach the exposure
                // block.
                if (currentIndex.get()!! >= data.content.size - 1){
                    andCheckViewExposure(this, block = NewerProductExposure(data))
                }else{
                    val exposureObject = AtomicReference(data.content[currentIndex.get()!!])
                    andCheckViewExposure(this, block = NewerProductItemExposure(exposureObject, data, currentIndex))
                }
            }
        }
    }
    /**
     * The subject header view is checked as a whole, then the list inside the pager's current page
     * is checked item by item with the pager passed along.
     */
    fun exposeSubjectItem(parentView: View, data: SubjectModel) {
        (parentView.findViewById<View>(R.id.subjectTopView))?.apply {
            andCheckViewExposure(this, block = SubjectExposure(data))
        }
        parentView.findViewById<ViewPager>(R.id.channelVp)?.let {
            val adapter = it.adapter as ItemViewPageAdapter<*>
            adapter.getCurrentItemView()?.run {
                val recyclerView = this.findViewById<RecyclerView?>(R.id.recycleView)
                recyclerView?.let { rv -> retrieveItemShowPos(rv, block = SubjectItemExposure(data, it)) }
            }
        }
    }

    /**
     * The bottom view reports the brand module as a whole, and its inner list reports each visible
     * brand item.
     */
    fun exposeBrandItem(parentView: View, data: BrandModel) {
        parentView.findViewById<View>(R.id.bottonView)?.let { andCheckViewExposure(it, block = BrandExposure(data)) }
        parentView.findViewById<RecyclerView>(R.id.recycleView)?.let {
            retrieveItemShowPos(it, block = BrandItemExposure(data))
        }
    }

    /**
     * Same two-step check as for subjects, using the lab header and the lab pager's current page.
     */
    fun exposedLabItem(parentView: View, data: LabModel) {
        parentView.findViewById<View>(R.id.labTopView)?.apply {
            andCheckViewExposure(this, block = LabExposure(data))
        }
        parentView.findViewById<ViewPager>(R.id.labVp)?.let {
            val adapter = it.adapter as ItemViewPageAdapter<*>
            adapter.getCurrentItemView()?.run {
                val recyclerView = this.findViewById<RecyclerView?>(R.id.recycleView)
                recyclerView?.let { rv -> retrieveItemShowPos(rv, block = LabItemExposure(data, it)) }
            }
        }
    }

    /**
     * The selection module is reported only per visible item of its list.
     */
    fun exposeSelectionItem(parentView: View, data: SelectionModel) {
        parentView.findViewById<RecyclerView>(R.id.recycleView)?.let {
            retrieveItemShowPos(it, block = SelectionItemExposure(data))
        }
    }
    fun exposedEventItem(parentView: View, data: EventModel) {
        parentView.findViewById<ViewPager>(R.id.newsVp)?.let {
            val adapter = it.adapter as ItemViewPageAdapter<*>
            adapter.getCurrentItemView()?.run {
                val currentIndex = AtomicReference<Int?>(it.currentItem % data.content.size)
                // After the modulo the index is already between 0 and size - 1, so any page
                // reports its single event item through EventItemExposure.
                if (currentIndex.get()!! <= data.content.size - 1) {
                    val exposureObject = AtomicReference(data.content[currentIndex.get()!!])
                    andCheckViewExposure(this, block = EventItemExposure(exposureObject, data, currentIndex))
                }
            }
        }
    }

    companion object {
        /**
         * The bundle should carry the "tab_id", "tab_name" and "tab_index" keys that initData
         * reads.
         */
        fun newInstance(bundle: Bundle) =
            HomeTabFragment().apply {
                arguments = bundle
            }
    }

}
