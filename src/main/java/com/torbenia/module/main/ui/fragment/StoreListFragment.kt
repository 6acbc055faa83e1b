/*
 * Shows the stores from ShopperViewModel split into three groups, TORBENIA, INTROLEMON and
 * MARIENBAD, with one tab per group over a single list. initView asks for data, and observer
 * stores each successful result in mShopperData. updateView then hides the tabs of empty groups
 * and fills the list with the first non-empty group, in that order. Tab clicks refill the same
 * list from mShopperData. A failed load hides the tab bar and shows the error panel, whose
 * refreshTv retries.
 */
package com.torbenia.module.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.thread.delay
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.databinding.FragmentShoppingLayoutBinding
import com.torbenia.module.main.model.ShopperItemModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.ui.adapter.ShopperItemAdapter
import com.torbenia.module.main.viewmodel.ShopperViewModel

@SensorsPageUrl(title = "门店列表", url = "torbenia://p/storeList")
class StoreListFragment :
    BaseModelFragment<ShopperViewModel, FragmentShoppingLayoutBinding>() {
    /**
     * Latest successful result; while it is null, the three tab handlers do nothing.
     */
    var mShopperData: ShopperModel? = null
    /**
     * ShopperItemAdapter holds this same list instance, so contents are swapped in place with
     * clear and addAll followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    var data: MutableList<ShopperItemModel> = mutableListOf()

    companion object {
        fun newInstance(): StoreListFragment {
            return StoreListFragment()
        }
    }

    override fun initBar(view: View) {
        super.initBar(view)
        // Keeps the header count clear of the status bar.
        fitsTitleBar(mViewBinding.shopperNumberTv)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewModel.requestShopperData()
        mViewBinding.refreshTv.onClick { mViewModel.requestShopperData() }
        // Marks the first tab selected before any data has arrived.
        mViewBinding.shopperAddress.isSelected = true
        // Consume clicks on the content area
        mViewBinding.contentRl.onClick { }

        mViewBinding.shopperAddress.onClick {
            // Each of the three tab handlers follows this pattern: it is ignored while its group
            // is null, selects only its own tab and copies that group into the shared list.
            if (mShopperData != null && mShopperData?.TORBENIA != null) {
                mViewBinding.shopperAddress.isSelected = true
                mViewBinding.shopperIntrolemons.isSelected = false
                mViewBinding.shopperMarienbar.isSelected = false
                data.clear()
                data.addAll(mShopperData?.TORBENIA!!)
                mViewBinding.rcyView.adapter?.notifyDataSetChanged()
            }
        }

        mViewBinding.shopperIntrolemons.onClick {
            if (mShopperData != null && mShopperData?.INTROLEMON != null) {
                mViewBinding.shopperIntrolemons.isSelected = true
                mViewBinding.shopperAddress.isSelected = false
                mViewBinding.shopperMarienbar.isSelected = false
                data.clear()
                data.addAll(mShopperData?.INTROLEMON!!)
                mViewBinding.rcyView.adapter?.notifyDataSetChanged()
            }
        }
        mViewBinding.shopperMarienbar.onClick {
            if (mShopperData != null && mShopperData?.MARIENBAD != null) {
                mViewBinding.shopperMarienbar.isSelected = true
                mViewBinding.shopperIntrolemons.isSelected = false
                mViewBinding.shopperAddress.isSelected = false
                data.clear()
                data.addAll(mShopperData?.MARIENBAD!!)
                mViewBinding.rcyView.adapter?.notifyDataSetChanged()
            }
        }

        mViewBinding.rcyView.adapter = ShopperItemAdapter(
            data = data
        )
        mViewBinding.rcyView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Registered after the adapter is attached, so updateView's notifyDataSetChanged reaches
        // the list.
        observer()
        // Once laid out, space the tabs evenly across the tab bar
        delay(200) {
            // For example, a tabRl 900 px wide with tabs of 200, 250 and 150 px leaves 300 px, so
            // each of the first two tabs gets a 150 px right margin.
            val width = mViewBinding.shopperAddress.width + mViewBinding.shopperIntrolemons.width +
                    mViewBinding.marienbadTv.width
            val spaceWidth = (mViewBinding.tabRl.width - width) / 2
            (mViewBinding.shopperAddress.layoutParams as LinearLayout.LayoutParams).rightMargin = spaceWidth
            (mViewBinding.shopperIntrolemons.layoutParams as LinearLayout.LayoutParams).rightMargin = spaceWidth
            mViewBinding.marienbadTv.setPadding(0, 0, 0, 0)
            mViewBinding.tabRl.letVisible()
            mViewBinding.tabRl.requestLayout()
            // Requests the data again once the tab bar has been spaced and shown.
            mViewModel.requestShopperData()
        }

    }

    private fun observer() {
        // Any status other than SUCCESS hides the tab bar and shows errorRl; mShopperData keeps
        // its earlier value.
        mViewModel.shopperModle.observe {
            if (it.status == DataStatus.SUCCESS) {
                mViewBinding.errorRl.letGone()
                mShopperData = it.data as ShopperModel?
                updateView()
            } else {
                mViewBinding.tabRl.letGone()
                mViewBinding.errorRl.letVisible()
            }
        }
    }

    private fun updateView() {
        mViewBinding.tabRl.letVisible()
        mViewBinding.shopperNumberTv.text = "話梅线下店 (${mShopperData?.count})"

        // A null or empty group hides its tab, and nothing in this class makes the tab visible
        // again on later updates.
        if (mShopperData?.TORBENIA.isNullOrEmpty()) {
            mViewBinding.shopperAddress.letGone()
        }
        if (mShopperData?.INTROLEMON.isNullOrEmpty()) {
            mViewBinding.shopperIntrolemons.letGone()
        }
        if (mShopperData?.MARIENBAD.isNullOrEmpty()) {
            mViewBinding.shopperMarienbar.letGone()
        }

        // Picks the first non-empty group in the order TORBENIA, INTROLEMON, MARIENBAD. For
        // example, if TORBENIA is empty and INTROLEMON has 3 stores, the INTROLEMON tab is
        // selected and the list shows those 3. If all three groups are empty, the list is left
        // unchanged.
        if (mShopperData?.TORBENIA.isNullOrEmpty()) {
            if (mShopperData?.INTROLEMON.isNullOrEmpty()) {
                if (mShopperData?.MARIENBAD.isNullOrEmpty()) {
                    mViewBinding.shopperMarienbar.letGone()
                } else {
                    mViewBinding.shopperMarienbar.isSelected = true
                    data.clear()
                    data.addAll(mShopperData?.MARIENBAD!!)
                    mViewBinding.rcyView.adapter?.notifyDataSetChanged()
                }
            } else {
                mViewBinding.shopperIntrolemons.isSelected = true
                data.clear()
                data.addAll(mShopperData?.INTROLEMON!!)
                mViewBinding.rcyView.adapter?.notifyDataSetChanged()
            }
        } else {
            mViewBinding.shopperAddress.isSelected = true
            data.clear()
            data.addAll(mShopperData?.TORBENIA!!)
            mViewBinding.rcyView.adapter?.notifyDataSetChanged()
        }

    }

}
