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
    BaseBindingDialogFragment<DialogSearchNormalFilterBinding>({ inflater, container, attachToRoot ->
        DialogSearchNormalFilterBinding.inflate(inflater, container, attachToRoot)
    }) {

    private val mViewModel by activityViewModels<SearchResultViewModel>()

    private var mHeight = 0

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mHeight = mContext.getRealScreenSize()[1] * 8 / 10
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val binding = getMViewBinding()

        val data = mViewModel.getSearchResult().value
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
                mViewModel.fetchData(true)
                adapter.getSelectedFilter().forEach { filter ->
                    SearchDataTrack.eventSearchFilterClick(
                        filterName = filter.name,
                        filterClassName = filter.items.map { it.name }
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
        window.setLayout(getPageWidth(), mHeight)
    }

    override fun getPageWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

}
