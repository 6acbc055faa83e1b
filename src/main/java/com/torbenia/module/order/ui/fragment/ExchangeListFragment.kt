/*
 * Shows a bottom panel offering two after-sale choices. Each choice opens the refund application
 * page with the same parameters plus its own refund type, then closes the panel. newInstance
 * stores the RefundParams under "aftersale_params", and initView reads them back from that same
 * key.
 */
package com.torbenia.module.order.ui.fragment

import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.openUpAnimation
import com.torbenia.module.common.extenstion.removeFragment
import com.torbenia.module.order.bean.RefundOrderType
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.databinding.FragmentExchangelistLayoutBinding
import com.torbenia.module.order.model.order.details.RefundParams

class ExchangeListFragment: BaseBindingFragment<FragmentExchangelistLayoutBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The cast needs a non-null RefundParams stored under this key by newInstance.
        val params = this.arguments?.getSerializable("aftersale_params") as RefundParams
        val afterSaleType = params.afterSaleType
        mViewBinding.run {
            bottomLl.openUpAnimation()
            // When the after-sale type maps to REFUND_COST, the full-refund row is hidden, so only
            // the cost-only row can be picked.
            if (RefundType.of(afterSaleType) == RefundType.REFUND_COST) {
                exchangAllRl.letGone()
            }

            // Both rows send REFUND_ORDER_LESS as the order type and differ only in refund_type.
            exchangAllRl.onClick {
                Router.find("/order/page/RefundApplicationActivity"){
                    withSerializable("aftersale_params", params)
                    withInt("refund_type", RefundType.REFUND_ALL.type)
                    withInt("refund_order_type", RefundOrderType.REFUND_ORDER_LESS.type)
                }
                // The panel is removed after routing, so it does not stay over the page it
                // launched.
                removeFragment()
            }

            exchangRl.onClick {
                Router.find("/order/page/RefundApplicationActivity"){
                    withSerializable("aftersale_params", params)
                    withInt("refund_type", RefundType.REFUND_COST.type)
                    withInt("refund_order_type", RefundOrderType.REFUND_ORDER_LESS.type)
                }
                removeFragment()
            }

            // Swallow clicks on the panel so they don't reach the dismissing root view
            bottomLl.onClick {

            }

            // Tapping outside the panel dismisses it without starting any refund.
            rootView.onClick {
                removeFragment()
            }
        }
    }

    companion object {
        /**
         * A null argument still stores the key, but initView's cast then fails.
         */
        fun newInstance(refundParams: RefundParams? = null) : ExchangeListFragment {
            val fragment = ExchangeListFragment()
            val bundle = Bundle()
            bundle.putSerializable("aftersale_params", refundParams)
            fragment.arguments = bundle
            return fragment
        }
    }
}
