/*
 * Shows the user's integration summary as one list: dataBinding observes the view model's
 * integrationInfo, flattens it into a card followed by its description entries and passes that
 * list to the adapter, then asks the view model for the data. The spacing set up in initView looks
 * up each item's type in that same adapter data, so the two methods depend on one shared adapter
 * instance.
 */
package com.torbenia.module.account.user.ui.fragment

import com.torbenia.android.extension.livedata.observe
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.integration.IIntegration
import com.torbenia.module.account.user.bean.integration.IntegrationCard
import com.torbenia.module.account.user.databinding.FragmentIntegrationBinding
import com.torbenia.module.account.user.ui.adapter.integration.IntegrationAdapter
import com.torbenia.module.account.user.viewmodel.IntegrationViewModel

class IntegrationFragment :
        BaseModelFragment<IntegrationViewModel, FragmentIntegrationBinding>() {

    /**
     * Created lazily, so the item decoration and the observer both use this one instance.
     */
    private val adapter by lazy { IntegrationAdapter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.apply {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The item at the view's adapter position picks the spacing: the card gets a
                    // top gap and a larger bottom gap, and every other entry gets only a bottom
                    // gap.
                    when (adapter.data[parent.getChildAdapterPosition(view)]) {
                        is IntegrationCard -> {
                            outRect.top = R.dimen.dp_16.dimenRes
                            outRect.bottom = R.dimen.dp_25.dimenRes
                        }
                        else -> {
                            outRect.bottom = R.dimen.dp_16.dimenRes
                        }
                    }
                }
            })
            recyclerView.adapter = adapter
        }

    }

    override fun dataBinding() {
        super.dataBinding()
        observe(mViewModel.integrationInfo) {
            // A null value is skipped, so whatever the adapter already shows stays in place.
            it?.let {
                // The card comes first, followed by the description entries
                val list = arrayListOf<IIntegration>().apply {
                    add(it.cardInfo)
                    addAll(it.descList)
                }
                adapter.setData(list)
            }
        }

        // Starts the load; its result reaches the adapter through the observer registered above.
        mViewModel.getMyIntegrations()
    }
}
