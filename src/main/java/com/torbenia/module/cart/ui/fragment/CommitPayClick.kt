/*
 * Handles the pay-submit click. It reads the pay option at the fragment's selected index. If that
 * option's channel is the WeChat or Alipay channel and the matching app is not installed, it shows
 * the install-tips toast and stops. Otherwise it asks the view model to commit payment and marks
 * the fragment as paying.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

import com.torbenia.module.cart.model.PayModel
import com.torbenia.module.cart.ui.adapter.PayPopAdapter
import com.torbenia.module.common.pay.PayManager
import com.torbenia.android.extension.toast.toast

internal class CommitPayClick(
    private val adapter: PayPopAdapter,
    private val fragment: PayListFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if ((adapter.data[fragment.mPayIndex] as PayModel).paymentChannel == fragment.WX_PAY_CHANNEL) {
            //wechat pay
            if (!PayManager.isWeixinInstalled(fragment.requireContext())) {
                fragment.toast(adapter.context.getString(com.torbenia.module.common.R.string.pay_install_tips))
                return
            }
        } else if ((adapter.data[fragment.mPayIndex] as PayModel).paymentChannel == fragment.ALI_PAY_CHANNEL) {
            //ali pay
            if (!PayManager.isAliPayInstalled(fragment.requireContext())) {
                fragment.toast(adapter.context.getString(com.torbenia.module.common.R.string.pay_install_tips))
                return
            }
        }
        // A null payment id is sent as an empty string, and isPaying is set only after the commit
        // request has been issued.
        fragment.mViewModel.requestPayCommit(fragment.mOrderId, (adapter.data[fragment.mPayIndex] as PayModel).paymentId ?: "")
        fragment.isPaying = true
    }
}
