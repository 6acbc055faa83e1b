/*
 * Shows a fixed-width login-prompt dialog with the same window setup as the gift dialog. As soon
 * as its view is initialised it clears UserLoginFirstMMKV.isFirstShow. Tapping the image or the
 * obtain text looks up the "/login/page/main" route and dismisses, while the close icon only
 * dismisses.
 */
package com.torbenia.module.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.DialogUserGiftLoginLayoutBinding
import com.torbenia.module.common.save.UserLoginFirstMMKV
import com.torbenia.module.main.R

class UserGiftLoginDialogFragment: BaseBindingDialogFragment<DialogUserGiftLoginLayoutBinding>() {
    companion object{
        fun newInstance(): UserGiftLoginDialogFragment {
            return UserGiftLoginDialogFragment()
        }
    }

    override val pageWidth: Int
        get() = R.dimen.dp_280.dimenRes

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // Outside taps do not cancel the dialog; dimAmount 0.3 lightens the default backdrop.
        dialog?.setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.dimAmount = 0.3f
        window.attributes = params
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.GiftDialog)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The flag is cleared when the view is built, not on click, so closing the dialog without
        // acting still counts as it having been shown.
        UserLoginFirstMMKV.isFirstShow = false
        mViewBinding.run {
            obtainTv.onClick {
                // The same route path is used by the image handler below; both must change
                // together.
                Router.find("/login/page/main")
                dismissAllowingStateLoss()
            }

            giftImg.onClick {
                Router.find("/login/page/main")
                dismissAllowingStateLoss()
            }

            closeImg.onClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
