/*
 * Hosts the cart in a standalone activity: after the base class's initView, a CartFragment is
 * placed into the contendFl container once per fresh start.
 */
package com.torbenia.module.cart.ui.activity

import android.os.Bundle
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.cart.databinding.ActivityCartLayoutBinding
import com.torbenia.module.cart.ui.fragment.CartFragment
import com.torbenia.module.common.extenstion.transactFragment

/**
 * 购物车页: the cart tab's content (CartFragment, with its back button) in a page of its own.
 */
@SensorsPageUrl(title = "购物车", url = "torbenia://p/cart")
@IgnoreViewProvider
class CartActivity : BaseBindingActivity<ActivityCartLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Runs only on a fresh start; after recreation the fragment manager brings back the
        // fragment it already held.
        if (savedInstanceState == null) {
            transactFragment(mViewBinding.contendFl.id, CartFragment.newInstance(showBack = true))
        }
    }
}
