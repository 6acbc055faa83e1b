/*
 * Shows one status tab of the user's order list, loaded a page at a time, with pull-to-refresh and
 * load-more. The status arrives as a string argument and is parsed in initData; onResume, refresh
 * and load-more then pass it to MyOrdersViewModel. The view model's orderList fills the adapter or
 * its empty view, and its smartStatusBean commands drive the refresh layout. Adapter callbacks go
 * to the view model, except payment, which goes to the activity-scoped MyOrdersParentViewModel.
 * initData must assign orderStatus before any of these calls reads it.
 */
package com.torbenia.module.order.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.SmartRefreshEnableLoadMore
import com.torbenia.module.order.bean.SmartRefreshEnableRefresh
import com.torbenia.module.order.bean.SmartRefreshLoadMore
import com.torbenia.module.order.bean.SmartRefreshLoadMoreFinish
import com.torbenia.module.order.bean.SmartRefreshRefresh
import com.torbenia.module.order.bean.SmartRefreshRefreshFinish
import com.torbenia.module.order.bean.SmartRefreshStatus
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.child.OrderItemChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.databinding.FragmentOrderLayoutBinding
import com.torbenia.module.order.ui.activity.MyOrdersActivity
import com.torbenia.module.order.ui.adapter.list.MyOrdersAdapter
import com.torbenia.module.order.viewmodel.MyOrdersParentViewModel
import com.torbenia.module.order.viewmodel.MyOrdersViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.properties.Delegates

@IgnoreViewProvider
class MyOrdersFragment : BaseModelFragment<MyOrdersViewModel, FragmentOrderLayoutBinding>(),
    MyOrdersAdapter.AdapterListener {
    companion object {

        /**
         * Status codes 0 to 4 are sent to the view model and also pick the empty-list tip.
         */
        const val ORDER_STATUS_ALL = 0
        const val ORDER_STATUS_TO_BE_PAY = 1
        const val ORDER_STATUS_TO_BE_DELIVERED = 2
        const val ORDER_STATUS_TO_BE_RECEIVED = 3
        const val ORDER_STATUS_COMPLETED = 4
        /**
         * Lists the five codes in ascending order, so each code equals its index in the list.
         */
        fun getAllOrderStatus(): List<Int> {
            return listOf(
                ORDER_STATUS_ALL,
                ORDER_STATUS_TO_BE_PAY,
                ORDER_STATUS_TO_BE_DELIVERED,
                ORDER_STATUS_TO_BE_RECEIVED,
                ORDER_STATUS_COMPLETED,
            )
        }

        /**
         * Callers pair these titles with getAllOrderStatus by position, so the string array's
         * order and length must match it; nothing here checks that.
         */
        fun getAllOrderTitle(res: Resources): List<String> {
            return res.getStringArray(R.array.text_order_order_status).toList()
        }

        fun newInstance(orderStatus: Int): MyOrdersFragment {
            return MyOrdersFragment().apply {
                arguments = Bundle().apply {
                    // Stored as text and parsed back in initData, for example 3 becomes "3" and
                    // then 3.
                    putString("status", orderStatus.toString())
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so the same instance is shared with the activity and every
     * sibling tab.
     */
    private val mParentViewModel by activityViewModels<MyOrdersParentViewModel>()

    /**
     * Lazy and fragment-scoped, so it can outlive a single view; onDestroyView detaches it.
     */
    private val mAdapter by lazy {
        MyOrdersAdapter(
            this
        )
    }

    /**
     * Reading this before initData assigns it throws IllegalStateException.
     */
    private var orderStatus: Int by Delegates.notNull()


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing or non-numeric argument falls back to 0, the all-orders status.
        orderStatus = arguments?.getString("status")?.toIntOrNull() ?: 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val recycleView = mViewBinding.recycleView
        recycleView.layoutManager = LinearLayoutManager(requireContext()).apply {
            // The layout manager hands its child views to the recycled pool when the RecyclerView
            // is detached.
            recycleChildrenOnDetach = true
        }
        // The divider is added only if the drawable resolves; otherwise rows have no decoration.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_order_recyclerview_divider)
            ?.let {
                val dividerItemDecoration =
                    DividerItemDecoration(recycleView.context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(it)
                recycleView.addItemDecoration(dividerItemDecoration)
            }
        recycleView.adapter = mAdapter
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.orderList.observe(viewLifecycleOwner) {
            // An empty list is set before the empty view is attached, so old rows never remain
            // behind the placeholder.
            if (it.isEmpty()) {
                mAdapter.setList(it)
                mAdapter.setEmptyView(R.layout.empty_view_order_list)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.toHomeTv)?.onClick {
                    // Go back to the home tab of the main page
                    Router.find("/main/page/MainPageActivity") {
                        // home_index 0 is passed to the main page, and then the host activity
                        // closes.
                        withInt(
                            "home_index",
                            0,
                        )
                    }
                    activity?.finish()
                }
                // Every known status formats the same template with its own fixed label, and ALL
                // inserts an empty label. An unknown code such as 7 uses the default string
                // unformatted.
                val emptyTips = when (orderStatus) {
                    ORDER_STATUS_TO_BE_PAY -> {
                        String.format(
                            getStringBy(R.string.text_order_no_order_tips),
                            "待支付"
                        )
                    }

                    ORDER_STATUS_TO_BE_DELIVERED -> {
                        String.format(
                            getStringBy(R.string.text_order_no_order_tips),
                            "待发货"
                        )
                    }

                    ORDER_STATUS_TO_BE_RECEIVED -> {
                        String.format(
                            getStringBy(R.string.text_order_no_order_tips),
                            "待收货"
                        )
                    }

                    ORDER_STATUS_COMPLETED -> {
                        String.format(
                            getStringBy(R.string.text_order_no_order_tips),
                            "已完成"
                        )
                    }

                    ORDER_STATUS_ALL -> {
                        String.format(
                            getStringBy(R.string.text_order_no_order_tips),
                            ""
                        )
                    }

                    else -> {
                        getStringBy(R.string.text_order_no_order_default)
                    }
                }
                // If the empty layout or its TextView is absent, the tip is simply not set.
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.emptyTips)?.text = emptyTips
            } else {
                // The empty view is removed first so the rows that follow are shown.
                mAdapter.removeEmptyView()
                mAdapter.setList(it)
            }
        }


        mViewModel.smartStatusBean.observe(viewLifecycleOwner) {
            mViewBinding.apply {
                // Each emission is a batch of commands applied in order. For example, a
                // refresh-finish followed by enable-load-more(false) closes the refresh header and
                // then turns off load-more. Types not listed are ignored.
                it.forEach { bean ->
                    when (bean) {
                        is SmartRefreshEnableRefresh ->
                            baseRefreshView.setEnableRefresh(bean.refreshEnable)

                        is SmartRefreshEnableLoadMore ->
                            baseRefreshView.setEnableLoadMore(bean.loadMoreEnable)

                        is SmartRefreshRefresh -> baseRefreshView.autoRefresh()
                        is SmartRefreshRefreshFinish -> baseRefreshView.finishRefresh()
                        is SmartRefreshLoadMore -> baseRefreshView.autoLoadMore()
                        is SmartRefreshLoadMoreFinish -> baseRefreshView.finishLoadMore()
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The list reloads every time the tab resumes, including when it is paged back into view.
        mViewModel.onRefresh(orderStatus)
    }

    override fun onPause() {
        super.onPause()
        // A host that is not a MyOrdersActivity yields null here. Because let is not null-guarded,
        // null is not true and the list is cleared as well.
        val myOrdersActivity = requireActivity() as? MyOrdersActivity
        myOrdersActivity?.onPause.let {
            // Clear the list unless the host activity itself is pausing
            if (it != true) {
                // Clearing means the refresh in the next onResume starts from an empty list.
                mAdapter.setList(listOf())
            }
        }
    }

    override fun onDestroyView() {
        // Detaching before super releases the lazy adapter's hold on this view's RecyclerView,
        // since the adapter outlives it.
        mViewBinding.recycleView.adapter = null
        super.onDestroyView()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Pull-to-refresh reloads the first page for this tab's status.
        mViewModel.onRefresh(orderStatus)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // The next page is requested for the same status.
        mViewModel.onLoadMore(orderStatus)
    }


    override fun copyOrderNo(data: OrderItemBean) {
        // A Context is passed because the view model has none of its own.
        mViewModel.copyOrderNo(requireContext(), data)
    }

    override fun checkTrack(data: OrderItemBean) {
        mViewModel.navigateTrack(data)
    }

    override fun clickTrack(data: OrderTrackChildItemBean) {
        mViewModel.clickTrack(data)
    }

    override fun buyAgain(data: OrderItemBean) {
        mViewModel.buyAgain(data)
    }

    override fun deleteOrder(data: OrderItemBean) {
        // The child fragment manager and current status go with the order, so the view model can
        // show UI and reload the matching list.
        mViewModel.deleteOrder(childFragmentManager, orderStatus, data)
    }

    override fun goToPay(data: OrderItemBean) {
        // Payment is routed to the shared parent view model rather than this tab's.
        mParentViewModel.goPay(data)
    }

    override fun replyRefund(data: OrderItemChildBean) {
    }

    override fun confirmOrder(data: OrderItemBean) {
        // Same arguments as deleteOrder, for confirming receipt.
        mViewModel.confirmOrder(childFragmentManager, orderStatus, data)
    }
}
