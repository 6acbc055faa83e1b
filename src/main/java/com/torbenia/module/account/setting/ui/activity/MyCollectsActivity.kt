/*
 * Shows the user's collected products as a paged list, with a title count, an empty-state view and
 * per-row cancel and open-details actions. Page requests go to CollectsViewModel, and results come
 * back through two observed streams: one for list pages and one for cancellations. currentPage is
 * shared by every request path: it is reset to 1 before a reload and advanced after each
 * successful page, so the next load-more asks for the following page. Opening a product sets
 * isToDetails, which makes the next onResume reload from page 1.
 */
package com.torbenia.module.account.setting.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.livedata.observe
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.databinding.ActivityCollectsLayoutBinding
import com.torbenia.module.account.setting.ui.adapter.CollectsAdapter
import com.torbenia.module.account.setting.viewmodel.CollectsViewModel
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.viewmodel.DataStatus
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

/**
 * 我的收藏
 */
@SensorsPageUrl(title = "收藏", url = "torbenia://p/MyCollects")
class MyCollectsActivity : BaseModelActivity<CollectsViewModel, ActivityCollectsLayoutBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * 详情页面返回,需要刷新数据
     */
    var isToDetails = false

    /**
     * 数据总数
     */
    var mTotalSize = 0

    /**
     * 当前页码
     */
    var currentPage = 1

    /**
     * 分页大小
     */
    private val pageSize = 20

    /**
     * Backing list handed to the adapter, replaced when page 1 arrives and appended to for later
     * pages.
     */
    var mListData: ArrayList<CartDetailsModel> = ArrayList()

    /**
     * Binds the common shell that holds the title bar, and expects mRoot to be set before first
     * use.
     */
    private val mRootBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    override fun initView(savedInstanceState: Bundle?) {

        // The title shows a count of 0 until the first page result supplies recordsCount.
        mRootBinding.baseTitleBar.tvTitle.text = String.format(getString(R.string.text_collect_number), 0)
        val recycleView = mViewBinding.recycleView
        val adapter = CollectsAdapter().apply {
            // The row position goes through the view model and comes back in mCancelCollect, where
            // it picks which row to remove.
            cancelCollectListener = { collectId, position ->
                mViewModel.requestCancelCollection(collectId, position)
            }
            // Marks that details were opened, so returning here refreshes the list in case
            // collections changed there.
            detailsListener = { spu, squ ->
                isToDetails = true
                ProductDetailsProviderManager.goProductDetailsPage(spu, squ)
            }
        }

        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(recycleView.context).apply { orientation = LinearLayoutManager.VERTICAL }

        mViewBinding.smartRefresh.run {

            // No reset here, because currentPage already points at the next page after the last
            // successful result.
            setOnLoadMoreListener { mViewModel.requestCollectionsList(currentPage, pageSize, false) }
            // Pull-to-refresh restarts at page 1 and passes false as the request's last argument.
            setOnRefreshListener { requestData(false) }

            setEnableRefresh(true)
            setEnableLoadMore(true)

            setRefreshFooter(ClassicsFooter(context))
        }

        mViewBinding.homeTv.onClick {
            finish()
            Router.find("/main/page/MainPageActivity") { withInt("home_index", 0) }
        }

        // The first page is requested, and the observers are attached right after.
        mViewModel.requestCollectionsList(currentPage, pageSize)
        observer()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observer() {

        observe(mViewModel.mCollectModel) { dataState ->

            if (dataState.status == DataStatus.SUCCESS) {

                mViewBinding.run {

                    smartRefresh.finishRefresh(true)
                    // Load-more stays enabled only when a full page came back; 20 items with
                    // pageSize 20 keeps it on, 13 turns it off.
                    smartRefresh.setEnableLoadMore((dataState.data?.list?.size ?: 0) == pageSize)

                    val adapter = recycleView.adapter as CollectsAdapter
                    dataState.data?.list?.let {
                        // Page 1 means an initial load or a reload, so old rows are dropped rather
                        // than appended to.
                        if (currentPage == 1) {
                            mListData.clear()
                            mListData.addAll(it)
                        } else {
                            // Only an append ends a load-more, while finishRefresh has already run
                            // above for both cases.
                            smartRefresh.finishLoadMore(true)
                            mListData.addAll(it)
                        }
                    }

                    adapter.setNewInstance(mListData)
                    adapter.notifyDataSetChanged()
                    // After page 1 succeeds, currentPage becomes 2, and it advances even when the
                    // result carries no list.
                    currentPage += 1

                    // The server total, not the loaded row count, drives the title and the
                    // empty-state view.
                    mTotalSize = dataState.data?.recordsCount ?: 0
                    mRootBinding.baseTitleBar.tvTitle.text = String.format(getString(R.string.text_collect_number), mTotalSize)

                    if (mTotalSize == 0) {
                        emptyRl.letVisible()
                    } else {
                        emptyRl.letGone()
                    }
                }

            } else {

                // On failure the title resets to 0 but loaded rows stay, and both refresh and
                // load-more indicators are stopped.
                mRootBinding.baseTitleBar.tvTitle.text = String.format(getString(R.string.text_collect_number), 0)
                mViewBinding.smartRefresh.finishRefresh(false)
                mViewBinding.smartRefresh.finishLoadMore(false)
            }
        }

        observe(mViewModel.mCancelCollect) { dataState ->

            if (dataState.status == DataStatus.SUCCESS) {

                // A result without data falls back to index 0, and the index must lie within
                // mListData.
                val index = dataState.data ?: 0

                mViewBinding.run {

                    val adapter = recycleView.adapter as CollectsAdapter

                    mListData.removeAt(index)
                    adapter.setNewInstance(mListData)
                    adapter.notifyItemRemoved(index)

                    // The total is adjusted locally instead of reloading, so the title and empty
                    // state track removals.
                    mTotalSize -= 1
                    mRootBinding.baseTitleBar.tvTitle.text = String.format(getString(R.string.text_collect_number), mTotalSize)

                    if (mTotalSize == 0) {
                        emptyRl.letVisible()
                    } else {
                        emptyRl.letGone()
                    }

                    toast(R.string.text_cancel_collect_tips)
                }

            }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()

        // The flag is cleared after the reload so later resumes do not fetch again.
        if (isToDetails) {
            requestData()
            isToDetails = false
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun requestData(isShowLoading: Boolean = true) {

        // Resetting the page makes the observer replace the list instead of appending to it.
        currentPage = 1
        mViewModel.requestCollectionsList(currentPage, pageSize, isShowLoading)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The lifecycle overrides wrap the super calls with begin and end calls to the NBS
        // instrumentation.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
