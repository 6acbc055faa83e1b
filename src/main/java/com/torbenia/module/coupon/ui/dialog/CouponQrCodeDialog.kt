/*
 * Shows a coupon's redemption code, its QR image and its validity time in a fixed-width dialog
 * over a dimmed background. `newInstance` stores the coupon in the fragment arguments. `initData`
 * reads it back into `content`, and `initView` then fills the views from it. A caller can chain
 * `onDismiss { }` after `newInstance` to be told when the dialog closes.
 */
package com.torbenia.module.coupon.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.ext.commonTypeface
import com.torbenia.module.common.ext.loadQR
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.databinding.DialogCouponQrCodeBinding

class CouponQrCodeDialog : BaseBindingDialogFragment<DialogCouponQrCodeBinding>() {

    private var onDismissListener: (() -> Unit)? = null

    /**
     * `initData` must run before `initView`, or reading this field throws.
     */
    private lateinit var content: CouponRightsResp

    override val pageWidth: Int get() = R.dimen.dp_280.dimenRes

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument falls back to a default `CouponRightsResp`, so `initView` still has
        // something to read.
        content = arguments?.getParcelable(KEY_CONTENT) ?: CouponRightsResp()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.apply {
            // A code longer than 4 characters is split for display: for example, "ABCDEFGH" goes
            // into the placeholder as "ABCD" and "EFGH". A code of 4 characters or fewer is shown
            // unchanged.
            if (content.code.length > 4) {
                codeNumber.text = getString(
                    R.string.text_coupon_code_placeholder,
                    content.code.subSequence(0, 4),
                    content.code.subSequence(4, content.code.length)
                )
            } else {
                codeNumber.text = content.code
            }
            codeNumber.typeface = commonTypeface
            codeQr.loadQR(content.getQrCodeContent(), R.dimen.dp_160.dimenRes)
            codeTime.text = getString(R.string.text_coupon_rights_time_placeholder, content.timeDesc)
        }
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.setBackgroundDrawable(
            ColorDrawable(resources.getColor(R.color.black_alpha_50))
        )
    }

    /**
     * The framework's dismiss callback runs the base handling first, then notifies the stored
     * listener, if any.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Stores the listener and returns this dialog, so the call can be chained after `newInstance`.
     */
    fun onDismiss(onDismissListener: () -> Unit): CouponQrCodeDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    companion object {

        private const val KEY_CONTENT = "content"

        /**
         * Passing the coupon through arguments lets the framework restore it when it recreates the
         * fragment.
         */
        fun newInstance(content: CouponRightsResp) : CouponQrCodeDialog {
            return CouponQrCodeDialog().apply {
                arguments = Bundle().apply { putParcelable(KEY_CONTENT, content) }
            }
        }
    }
}
