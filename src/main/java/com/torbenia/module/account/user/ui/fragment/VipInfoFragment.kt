/*
 * Lists the VIP stock entries passed in the fragment's arguments and opens an entry's link in a
 * web page route when it is tapped. The list comes from the "stocks" bundle key, falls back to an
 * empty list, and is given to the adapter in initView.
 */
package com.torbenia.module.account.user.ui.fragment

import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.router.Router
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.vipinfo.VipStock
import com.torbenia.module.account.user.databinding.FragmentVipInfoBinding
import com.torbenia.module.account.user.ui.adapter.vipinfo.VipItemAdapter

class VipInfoFragment : BaseBindingFragment<FragmentVipInfoBinding>() {

    private val adapter by lazy { VipItemAdapter() }

    @Suppress("UNCHECKED_CAST")
    private val stockList by BundlePreference(ArrayList::class.java as Class<ArrayList<VipStock>>, null, "stocks", arrayListOf())

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.vipRecyclerView.adapter = adapter
        adapter.setNewInstance(stockList)
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as? VipStock)?.links?.let {
                Router.find("/common/page/WbviewActivity") {
                    // The tapped entry's link becomes the page URL, and the title is a fixed
                    // string resource.
                    withString("url", it)
                    withString("title", getString(R.string.text_vip_title))
                }
            }
        }
    }
}
