/*
 * Shows order category shortcuts, each with an icon, a name and an optional count, and opens the
 * matching order page when one is tapped. The click listener is installed once in init and looks
 * up the tapped bean by position. That item's own type and hasLogin then decide where the tap
 * goes.
 */
package com.torbenia.module.account.user.ui.adapter.order.child

import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.router.Router
import com.torbenia.module.account.user.bean.order.child.UserOrderChildBean
import com.torbenia.module.account.user.bean.order.child.UserOrderType
import com.torbenia.module.account.user.databinding.ItemUserOrderChildBinding
import com.torbenia.module.common.router.manager.LoginProviderManager

class UserOrderChildAdapter : BaseBindingAdapter<UserOrderChildBean, ItemUserOrderChildBinding>() {

    init {
        setListener()
    }

    override fun convert(holder: BaseBindingViewHolder<ItemUserOrderChildBinding>, item: UserOrderChildBean) = with(holder.viewBinding) {
        tvName.text = item.name
        ivIcon.load(item.icon)
        // The count text is set even when it is hidden. showNum alone decides visibility, and GONE
        // frees the space the count would take.
        tvNum.text = item.num.toString()

        if (item.showNum) {
            tvNum.visibility = View.VISIBLE
        } else {
            tvNum.visibility = View.GONE
        }
    }

    private fun setListener() {
        setOnItemClickListener { _, _, position ->
            val bean = data[position]
            when (bean.type) {
                // Pay, Delivery and Arrive open MyOrdersActivity with status 1, 2 and 3
                // respectively. For example, a Delivery tap while logged in puts status "2" in the
                // bundle.
                UserOrderType.Pay -> {
                    if (bean.hasLogin) {
                        val bundle = Bundle()
                        bundle.putString("status", "1")
                        Router.find("/order/page/MyOrdersActivity", bundle)
                    } else {
                        goLoginPage()
                    }
                }
                UserOrderType.Delivery -> {
                    if (bean.hasLogin) {
                        val bundle = Bundle()
                        bundle.putString("status", "2")
                        Router.find("/order/page/MyOrdersActivity", bundle)
                    } else {
                        goLoginPage()
                    }
                }
                UserOrderType.Arrive -> {
                    if (bean.hasLogin) {
                        val bundle = Bundle()
                        bundle.putString("status", "3")
                        Router.find("/order/page/MyOrdersActivity", bundle)
                    } else {
                        goLoginPage()
                    }
                }
                // After-sales opens its own list page and passes no status bundle.
                UserOrderType.AfterSales -> {
                    if (bean.hasLogin) {
                        Router.find("/order/page/OrderAfterSaleListActivity")
                    } else {
                        goLoginPage()
                    }
                }
            }
        }
    }

    /**
     * Every logged-out branch calls this, so each one reports the same userCenter page source.
     */
    private fun goLoginPage() = LoginProviderManager.goLoginPage(pageSource = "userCenter")

}
