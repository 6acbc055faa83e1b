/*
 * Sets the labels of nine buttons in initView and wires each one in initListener to a call on one
 * of the ProviderManager objects. Each button either opens another module's page or runs a
 * LoginProviderManager action from this screen.
 */
package com.torbenia.module.account.setting.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.databinding.ActivitySettingTestBinding
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.router.manager.CartProviderManager
import com.torbenia.module.common.router.manager.CouponProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.router.manager.RealNameProviderManager
import kotlinx.coroutines.launch

/**
 * 测试页（个人中心消息按钮进入）：各模块入口
 */
class SettingTestActivity : BaseBindingActivity<ActivitySettingTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // run makes the binding the receiver, so the button names resolve on it; the texts are set
        // in code rather than from resources.
        mViewBinding.run {
            btnAddress.text = "地址簿"
            btnAddress2.text = "新增地址"
            btnCancellation.text = "注销账号"
            btnCoupon.text = "选择优惠券"
            btnCouponList.text = "我的优惠券"
            btnLogout.text = "退出登录"
            btnName.text = "实名信息"
            btnPdp.text = "商品详情"
            btnPreferential.text = "换购专区"
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.run {
            btnAddress.onClick { AddressProviderManager.goAddressBookPage() }
            btnAddress2.onClick { AddressProviderManager.goAddressAddEditPage() }
            // Launched in lifecycleScope, so the coroutine is cancelled if the activity is
            // destroyed before it completes.
            btnCancellation.onClick { lifecycleScope.launch { LoginProviderManager.cancellation() } }
            // this@SettingTestActivity is needed because inside run, this is the binding, not the
            // activity.
            btnCoupon.onClick { CouponProviderManager.goCouponCheckListActivity(this@SettingTestActivity) }
            btnCouponList.onClick { CouponProviderManager.goMyCouponList(this@SettingTestActivity) }
            btnLogout.onClick { lifecycleScope.launch { LoginProviderManager.logout() } }
            btnName.onClick { RealNameProviderManager.goRealNamePage(this@SettingTestActivity) }
            // Always opens the product with the fixed id 1001.
            btnPdp.onClick { ProductDetailsProviderManager.goProductDetailsPage("1001") }
            // Passes the same fixed arguments on every tap.
            btnPreferential.onClick { CartProviderManager.goFavorableZonePage("PM1", 45, 0) }
        }
    }
}
