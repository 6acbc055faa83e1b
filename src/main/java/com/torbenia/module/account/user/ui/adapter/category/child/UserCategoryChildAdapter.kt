/*
 * Shows each account shortcut entry with its name, a red-dot flag and a number, and handles taps
 * on it. The click listener is registered once in init. Every tap goes through
 * LoginProviderManager.needLogin with the "userCenter" page source, and the block then switches on
 * the tapped entry's type. Depending on the type, it opens a dialog, starts an activity or routes
 * to another page.
 */
package com.torbenia.module.account.user.ui.adapter.category.child

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.number.newScale
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.account.user.bean.category.child.UserCategoryChildBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryType
import com.torbenia.module.account.user.databinding.ItemUserCategoryChildBinding
import com.torbenia.module.account.user.ext.showBalanceDialog
import com.torbenia.module.account.user.ui.activity.IntegrationActivity
import com.torbenia.module.common.router.manager.CouponProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager

class UserCategoryChildAdapter :
    BaseBindingAdapter<UserCategoryChildBean, ItemUserCategoryChildBinding>() {

    init {
        setListener()
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemUserCategoryChildBinding>,
        item: UserCategoryChildBean
    ) {


        holder.viewBinding.apply {
            tvName.text = item.name
            // GONE rather than INVISIBLE, so a hidden red dot takes no layout space.
            viewRed.visibility = if (item.hasRed) View.VISIBLE else View.GONE
            tvNum.typeface = Typeface.createFromAsset(context.assets, "fonts/AdobeCleanBold.otf")
            if (item.type == UserCategoryType.Balance) {
                tvNum.text = "¥${item.num.newScale()}"
            } else {
                tvNum.text = "${item.num}"
            }
        }
    }

    private fun setListener() {
        setOnItemClickListener { adapter, view, position ->
            needLogin {
                // position and data are read when needLogin runs the block, not when the tap
                // arrives.
                when (data[position].type) {
                    // The cast throws unless the list is hosted in a FragmentActivity, which
                    // showBalanceDialog needs as its receiver.
                    UserCategoryType.Balance -> {
                        (context as FragmentActivity).showBalanceDialog()
                    }
                    UserCategoryType.Integral -> {
                        IntegrationActivity.startActivity(context)
                    }
                    UserCategoryType.Coupon -> {
                        CouponProviderManager.goMyCouponList(context)
                    }
                    UserCategoryType.Collection -> {
                        Router.find("/setting/page/MyCollectsActivity")
                    }
                    UserCategoryType.Record -> {
                        toast("浏览二级页面")
                    }
                    else -> {
                    }
                }
            }


        }
    }

    /**
     * Hands each click action to the login provider, which decides whether it runs, and always
     * tags the request with the "userCenter" page source.
     */
    private fun needLogin(block: () -> Unit) {
        LoginProviderManager.needLogin(pageSource = "userCenter", block = block)
    }

}
