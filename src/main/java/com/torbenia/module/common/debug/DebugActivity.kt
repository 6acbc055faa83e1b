/*
 * Developer screen whose input fields are prefilled with fixed values and whose buttons open
 * product detail pages, routes, dialogs and favourable-zone screens through the router and
 * provider managers. initView fills the fields before the user can tap anything. Each click
 * handler reads its fields fresh at tap time and validates them. On bad input it shows a toast and
 * returns early; otherwise it passes the values to a manager.
 */
package com.torbenia.module.common.debug

import android.os.Bundle
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.base.ui.dialog.BaseDialogFragment
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.DebugActivityBinding
import com.torbenia.module.common.router.manager.CartProviderManager
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.router.manager.RouterManager

class DebugActivity : BaseModelActivity<DebugViewModel, DebugActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // These defaults let the buttons work without typing. etRouter, etFavorableSubtypeDialog
        // and etFavorableSubtype are not set here, so an unset subtype parses to -1 and is
        // rejected below.
        mViewBinding.etSpu.setText("295224bbc6ca424787222a3a32ba8db3")
        mViewBinding.etSku.setText("00cd211572104a649bf7b6f28f84e488")
        mViewBinding.etFavorableZoneDialog.setText("667168b890eb415e8ca810c8a61911d3")
        mViewBinding.etFavorableTypeDialog.setText("0")

        mViewBinding.etFavorableZone.setText("8a9ffcc8ee3940678b016e6e627da3df")
        mViewBinding.etFavorableType.setText("0")

        mViewBinding.etRouter2.setText("/order/page/OrderAfterSalesStatusActivity")
    }

    override fun initListener() {
        super.initListener()

        mViewBinding.btnPdp.onClick {
            val spu = mViewBinding.etSpu.text.toString()
            if (spu.isBlank()) {
                toast("请输入spu")
                return@onClick
            }
            // The sku may be blank; only the spu is required.
            val sku = mViewBinding.etSku.text.toString()
            ProductDetailsProviderManager.goProductDetailsPage(spu, sku)
        }

        mViewBinding.btnRouter.onClick {
            val router = mViewBinding.etRouter.text.toString()
            if (router.isBlank()) {
                toast("请输入路由地址")
                return@onClick
            }
            RouterManager.jumpToPage(router)
        }

        mViewBinding.btnRouter2.onClick {
            val router = mViewBinding.etRouter2.text.toString()
            if (router.isBlank()) {
                toast("请输入路由地址")
                return@onClick
            }
            // The result is used only when it is a BaseDialogFragment; null or any other type is
            // silently ignored.
            val target = Router.find(router)
            if (target is BaseDialogFragment) {
                target.showAllowingStateLoss(this)
            }
        }

        mViewBinding.btnFavorableZoneDialog.onClick {
            val favorableZone = mViewBinding.etFavorableZoneDialog.text.toString()
            // Empty or non-numeric text becomes -1. For example, "abc" gives -1, which fails the
            // 0-or-1 type check, and a subtype of -1 fails the non-negative check.
            val favorableType = mViewBinding.etFavorableTypeDialog.text.toString().toIntOrNull() ?: -1
            val favorableSubtype = mViewBinding.etFavorableSubtypeDialog.text.toString().toIntOrNull() ?: -1
            if (favorableZone.isBlank()) {
                toast("请输入优惠劵id")
                return@onClick
            } else if (favorableType != 0 && favorableType != 1) {
                toast("请输入优惠类型（只限0或者1）")
                return@onClick
            } else if (favorableSubtype < 0) {
                toast("请输入优惠子类型")
                return@onClick
            }
            // The trailing lambda is empty, so any result the dialog reports back is ignored.
            CartProviderManager.goFavorableZoneDialog(favorableZone, favorableType, favorableSubtype) {
            }
        }

        // This uses the same validation as the dialog button, but it opens a full page and passes
        // no callback.
        mViewBinding.btnFavorableZone.onClick {
            val favorableZone = mViewBinding.etFavorableZone.text.toString()
            val favorableType = mViewBinding.etFavorableType.text.toString().toIntOrNull() ?: -1
            val favorableSubtype = mViewBinding.etFavorableSubtype.text.toString().toIntOrNull() ?: -1
            if (favorableZone.isBlank()) {
                toast("请输入优惠劵id")
                return@onClick
            } else if (favorableType != 0 && favorableType != 1) {
                toast("请输入优惠类型（只限0或者1）")
                return@onClick
            } else if (favorableSubtype < 0) {
                toast("请输入优惠子类型")
                return@onClick
            }
            CartProviderManager.goFavorableZonePage(favorableZone, favorableType, favorableSubtype)
        }
    }
}
