/*
 * Shows a bottom sheet of after-sale refund reasons, lets the user pick one and hands the pick to
 * a callback when the fragment is destroyed. newInstance keeps the callback on the instance and
 * puts the reason list in the arguments, and initView reads that list back. Row taps mark one
 * reason selected and record its index, which onDestroy uses to look the reason up. The close,
 * confirm and backdrop clicks all go through hideFragment, so closing without confirming still
 * reports a tapped reason.
 */
package com.torbenia.module.order.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.hideBottomAnimation
import com.torbenia.module.common.extenstion.openUpAnimation
import com.torbenia.module.common.extenstion.removeFragment
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.FragmentRefundReasonLayoutBinding
import com.torbenia.module.order.model.order.details.AfterSaleReason
import com.torbenia.module.order.model.order.details.ReasonWrapModel
import com.torbenia.module.order.ui.adapter.list.RefundReasonAdapter

class RefundReasonListFragment : BaseBindingFragment<FragmentRefundReasonLayoutBinding>() {
    /**
     * Held only as a field, not in the bundle, so a fragment the system recreates has no callback
     * and reports nothing.
     */
    private var mReasonCallBack: ((reason: AfterSaleReason?) -> Unit)? = null

    private var mListData: List<AfterSaleReason>? = listOf()

    companion object {
        fun newInstance(
            afterSaleReasons: ReasonWrapModel? = null,
            reasonCallBack: ((reason: AfterSaleReason?) -> Unit)? = null
        ):
                RefundReasonListFragment {
            val fragment = RefundReasonListFragment()
            fragment.mReasonCallBack = reasonCallBack
            val bundle = Bundle()
            bundle.putSerializable("refund_reason", afterSaleReasons)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        arguments?.getSerializable("refund_reason")?.let {
            mListData = (it as ReasonWrapModel).afterSaleReasons
        }

        mViewBinding.closeImg.onClick {
            hideFragment()
        }


        // Confirm starts enabled only when a passed-in reason already has isSelected set; that
        // leaves mCurrentIndex at -1, so nothing is reported unless a row is tapped.
        mViewBinding.confirmTv.isEnabled = false
        if (!mListData.isNullOrEmpty() && mListData!!.any { it.isSelected }) {
            mViewBinding.confirmTv.isEnabled = true
        }

        mViewBinding.confirmTv.onClick {
            hideFragment()
        }
        // Consume clicks on the sheet so they don't reach the dismissing root view
        mViewBinding.bottomLl.onClick {


        }
        mViewBinding.rootView.onClick {
            hideFragment()
        }

        initRecycleView()

        mViewBinding.bottomLl.openUpAnimation {

        }
    }


    /**
     * -1 means no row has been tapped; onDestroy skips the callback in that case.
     */
    private var mCurrentIndex: Int = -1

    private fun initRecycleView() {


        mViewBinding.recycleView.run {
            val layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }

            this.layoutManager = layoutManager

            val mAdapter = RefundReasonAdapter()
            mAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.chooseImg) {
                    if (!mListData.isNullOrEmpty()) {
                        mListData!!.forEach {
                            // Tapping position 2 of four reasons sets isSelected true on the third
                            // one and false on the other three.
                            it.isSelected = mListData?.indexOf(it) == position
                            mCurrentIndex = position
                        }
                    }
                    mViewBinding.confirmTv.isEnabled = true
                    mAdapter.notifyDataSetChanged()
                }
            }
            if (!mListData.isNullOrEmpty()) {
                // The adapter gets the same reason objects, so the isSelected changes made on tap
                // show up when the rows rebind.
                mAdapter.data.addAll(mListData!!)
            }
            adapter = mAdapter
        }
    }

    private fun hideFragment() {
        // The fragment is removed only after the slide-down animation ends.
        mViewBinding.bottomLl.hideBottomAnimation {
            this.removeFragment()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // With mCurrentIndex 2, the callback receives mListData[2].
        if (mCurrentIndex != -1) mReasonCallBack?.invoke(mListData?.get(mCurrentIndex))
    }

}
