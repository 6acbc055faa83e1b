/*
 * Shows all brands in a RecyclerView grouped by first letter, with a side IndexBar kept in sync in
 * both directions. dataBinding drops empty groups and feeds the same filtered list to both the
 * index letters and the adapter, then asks the view model to load. Index positions therefore match
 * adapter positions. Touching the index sets isManual, which stops the scroll listener from
 * overwriting the selected letter until the touch finishes.
 */
package com.torbenia.module.category.ui.activity

import android.os.Bundle
import android.os.Vibrator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.category.R
import com.torbenia.module.category.databinding.ActivityBrandAllLayoutBinding
import com.torbenia.module.category.model.LetterBrandGroup
import com.torbenia.module.category.ui.adapter.BrandsAdapter
import com.torbenia.module.category.ui.widget.BrandGroupDecoration
import com.torbenia.module.category.ui.widget.IndexBar
import com.torbenia.module.category.viewmodel.BrandsViewModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.viewmodel.DataStatus

@SensorsPageUrl("品牌列表", "torbenia://p/brands")
@IgnoreViewProvider
class BrandsActivity : BaseModelActivity<BrandsViewModel, ActivityBrandAllLayoutBinding>() {

    /**
     * Wall-clock time of the last vibration; vibrate skips any call within vibratorDuration of it,
     * e.g. touches at 1000 ms and 1030 ms give one buzz.
     */
    private var lastVibratorTime = 0L
    private val vibratorDuration = 50L
    /**
     * True while the user drags the IndexBar, so onScrolled does not fight the touch by
     * reselecting letters.
     */
    private var isManual = false
    private var mAdapter = BrandsAdapter(arrayListOf())
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.apply {
            toolBar.apply {
                tvTitle.text = getString(R.string.text_all_brands_title)
                ivBack.setOnClickListener {
                    finish()
                }
            }
            letterRecyclerView.apply {
                adapter = mAdapter
                addItemDecoration(BrandGroupDecoration())
                addOnScrollListener(callback)
            }
            indexBar.callBack = object : IndexBar.SelectedCallBack {
                // Remembered per listener so vibration fires only when the touched letter changes,
                // not on every move within one letter.
                private var lastTouchLetter = ""
                override fun selected(index: Int, item: String) {
                    isManual = true
                    tvIndicator.letVisible()
                    tvIndicator.text = item
                    if (lastTouchLetter != item) {
                        vibrate()
                    }
                    lastTouchLetter = item
                    // index is used directly as an adapter position, which holds because letters
                    // and adapter items come from the same filtered list.
                    moveToPosition(letterRecyclerView, index)
                }

                override fun finish() {
                    isManual = false
                    tvIndicator.letGone()
                }
            }
        }

    }

    private fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as? Vibrator)?.apply {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastVibratorTime) > vibratorDuration) {
                lastVibratorTime = currentTime
                vibrate(vibratorDuration)
            }
        }
    }

    /**
     * Offset 0 pins the chosen group to the top; layout managers other than LinearLayoutManager
     * are ignored.
     */
    private fun moveToPosition(mRecyclerView: RecyclerView, n: Int) {
        val layoutManager = mRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(n, 0)
        }
    }


    private val callback: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        //RecyclerView滚动事件
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mViewBinding.letterRecyclerView.apply {
                if (layoutManager is LinearLayoutManager && !isManual) {
                    val position =
                        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is shown.
                    if (position > -1) {
                        val data = mAdapter.getItemOrNull(position) as LetterBrandGroup?
                        if (data != null) {
                            // Uppercased the same way as in dataBinding, so the letter matches an
                            // IndexBar entry.
                            mViewBinding.indexBar.selectedLetter = data.firstLetter.orEmpty().uppercase()
                        }
                    }
                }
            }
        }
    }

    override fun initBar() {
        super.initBar()
        fitsTitleBar(mViewBinding.toolBar.root)
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.bannerModel.observe(this) {

            if (it.status == DataStatus.SUCCESS) {
                // Groups with null or empty brands are dropped; null data skips the update
                // entirely.
                val datas = it.data?.filter { it.brands.orEmpty().isNotEmpty() }?.toMutableList()
                datas?.let {
                    mViewBinding.indexBar.letters = ArrayList(it.map { it.firstLetter.orEmpty().uppercase() })
                    mAdapter.setNewInstance(it.toMutableList())
                }
            }
        }
        // Triggers the brand load, whose result arrives through the observer above.
        mViewModel.requestBannerData()
    }


}
