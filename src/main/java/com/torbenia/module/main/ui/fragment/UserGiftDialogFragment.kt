/*
 * Shows a fixed-width gift dialog whose image and tap target come from a UserGiftModel passed in
 * the fragment arguments. newInstance stores the model under the "user_gift" key, and initView
 * reads it back into giftModel before binding the views. Tapping the image or the obtain text
 * routes to the model's target only when that target is non-empty, then dismisses. The close icon
 * only dismisses.
 */
package com.torbenia.module.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.DialogUserGiftLayoutBinding
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.main.R
import com.torbenia.module.main.model.UserGiftModel

class UserGiftDialogFragment: BaseBindingDialogFragment<DialogUserGiftLayoutBinding>() {

    /**
     * Filled only in initView from the arguments; it stays null when the dialog was built without
     * a model.
     */
    var giftModel:UserGiftModel? = null

    companion object{
        fun newInstance(model: UserGiftModel?): UserGiftDialogFragment {
            val dialogFragment = UserGiftDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("user_gift", model)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    override val pageWidth: Int
        get() = R.dimen.dp_280.dimenRes

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // Touches outside the dialog do not cancel it, so the user must leave through one of the
        // three clickable views.
        dialog?.setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.dimAmount = 0.3f
        window.attributes = params
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect on
        // the dialog window.
        setStyle(STYLE_NORMAL, R.style.GiftDialog)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        arguments?.let {
            // The cast assumes the stored object is a UserGiftModel; a null model leaves giftModel
            // null, so the image load below receives a null URL.
            it.getSerializable("user_gift")?.let { serializable ->
                giftModel = serializable as UserGiftModel
            }
        }
        mViewBinding.run {
            giftImg.load(giftModel?.meta?.imageUrl)

            obtainTv.onClick {
                // A null or empty target skips routing, but the dialog is still dismissed.
                if(!giftModel?.target.isNullOrEmpty()){
                    RouterManager.jumpToPage(giftModel?.target)
                }
                // Allows dismissal even after the host has saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss()
            }

            giftImg.onClick {
                if(!giftModel?.target.isNullOrEmpty()){
                    RouterManager.jumpToPage(giftModel?.target)
                }
                dismissAllowingStateLoss()
            }

            closeImg.onClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
