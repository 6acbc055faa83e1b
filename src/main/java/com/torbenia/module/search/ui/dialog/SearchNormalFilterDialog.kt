/*
 * Bottom sheet for choosing normal search filters, sharing the activity-scoped result view model
 * with the results screen. It fills a rules adapter with copies of the current result's filters;
 * clearing resets their check state, while submitting writes the selection into the request query,
 * refetches, and logs one track event per selected filter before closing. The window is full width
 * and as tall as the mHeight that initData computes, so it stays 0 if that has not run yet.
 */
package com.torbenia.module.search.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.DialogSearchNormalFilterBinding
import com.torbenia.module.search.ui.adapter.SearchFilterDialogRulesAdapter
import com.torbenia.module.search.viewmodel.SearchResultViewModel
import com.torbenia.module.track.search.SearchDataTrack

class SearchNormalFilterDialog :
    BaseBindingDialogFragment<DialogSearchNormalFilterBinding>() {

    private val mViewModel by activityViewModels<SearchResultViewModel>()

    private var mHeight = 0

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Example: a real screen height of 2400 px gives 2400 * 8 / 10 = 1920 px; multiplying
        // first keeps the integer division from losing more precision.
        mHeight = mContext.getRealScreenSize()[1] * 8 / 10
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val binding = mViewBinding

        val data = mViewModel.searchResult.value
        // With no result or no filter list, no adapter is set, and the clear and submit buttons
        // then do nothing because their as? casts yield null.
        data?.data?.second?.normalFilters?.let { list ->
            // The adapter works on copies of the rules
            binding.recyclerView.adapter =
                SearchFilterDialogRulesAdapter(list.map { it.copy() }.toMutableList())
        }

        binding.btnClearFilterCondition.onClick {
            (binding.recyclerView.adapter as? SearchFilterDialogRulesAdapter)?.resetCheckStatus()
        }

        binding.btnSubmitFilterCondition.onClick {
            (binding.recyclerView.adapter as? SearchFilterDialogRulesAdapter)?.let { adapter ->
                mViewModel.updateNormalFilterReqQuery(adapter.getSelectedFilter())
                // The query is updated before fetchData so the new request carries the new
                // selection.
                mViewModel.fetchData(true)
                // Each selected filter is logged with its name and the names of its items.
                adapter.getSelectedFilter().forEach { filter ->
                    SearchDataTrack.eventSearchFilterClick(
                        filterCategory = filter.name,
                        filterContent = filter.items.map { it.name }
                    )
                }
            }
            dismissAllowingStateLoss()
        }

        binding.filterIndicatorBtn.onClick {
            dismissAllowingStateLoss()
        }
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.setBackgroundDrawable(
            ColorDrawable(
                resources.getColor(
                    R.color.black_alpha_50
                )
            )
        )
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomAnimation)
        window.setLayout(pageWidth, mHeight)
    }

    override val pageWidth: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

}
