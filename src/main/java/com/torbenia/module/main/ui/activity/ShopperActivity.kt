/*
 * Page that shows StoreListFragment inside the shared common layout. initView titles the bar with
 * the stores string and places a new fragment in flContent.
 */
package com.torbenia.module.main.ui.activity

import android.os.Bundle
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.main.R
import com.torbenia.module.main.ui.fragment.StoreListFragment

/**
 * 线下门店：the offline shops (StoreListFragment, loaded by its ShopperViewModel) on a page of their own
 */
@IgnoreViewProvider
class ShopperActivity : BaseBindingActivity<ActivityCommonBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.baseTitleBar.tvTitle.text = getString(R.string.text_user_my_function_stores)
        supportFragmentManager.beginTransaction().apply {
            // replace swaps out any fragment already in the container, and commitNow attaches the
            // new one before initView returns.
            replace(mViewBinding.flContent.id, StoreListFragment.newInstance())
            commitNow()
        }
    }
}
