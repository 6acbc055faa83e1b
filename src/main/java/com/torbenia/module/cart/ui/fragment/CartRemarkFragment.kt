/*
 * Shows a bottom-anchored dialog for editing a remark, prefilled from the content argument passed
 * to newInstance. Each edit in limitTextView updates content. The confirm button passes the latest
 * content to the listener set through confirmClick and then dismisses the dialog. The keyboard
 * listener makes the window taller so the text box stays above the keyboard. It also moves the
 * submit button between the top and the bottom of its constraints.
 */
package com.torbenia.module.cart.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout

import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.bar.navigationBarHeight
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.other.onKeyBoardListener
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.FragmentCartRemarkBinding

class CartRemarkFragment : BaseBindingDialogFragment<FragmentCartRemarkBinding>() {

    companion object {

        private const val KEY_CONTENT = "content"
        private const val KEYBOARD_DELAY_TIME = 500L

        /**
         * Callers chain cancelClick and confirmClick on the returned instance. A null content is
         * stored as a null string, and initData then leaves submit disabled.
         */
        fun newInstance(content: String? = null): CartRemarkFragment {
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            val instance = CartRemarkFragment()
            instance.arguments = bundle
            return instance
        }
    }

    private var content: String? = null

    // 页面高度
    private var mHeight = 0

    private var cancelListener: (() -> Unit)? = null
    private var confirmListener: ((String?) -> Unit)? = null

    /**
     * This is true when a remark was passed in. It keeps submit enabled even after the text is
     * cleared, so confirming then passes an empty string.
     */
    private var enableConfirm = false

    override fun initData(savedInstanceState: Bundle?) {
        // The height starts at 70% of the real screen height, so a 2400 px screen gives 1680.
        // adjustPageHeight may raise it later.
        mHeight = mContext.getRealScreenSize()[1] * 7 / 10
        content = arguments?.getString(KEY_CONTENT)
        enableConfirm = !content.isNullOrEmpty()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.cancel.onClick {
            cancelListener?.invoke()
            dismissAllowingStateLoss()
        }
        mViewBinding.tvSubmit.onClick {
            confirmListener?.invoke(content)
            dismissAllowingStateLoss()
        }
        mViewBinding.tvSubmit.isEnabled = enableConfirm
    }

    override fun initListener() {
        super.initListener()

        mViewBinding.limitTextView.afterTextChanged {
            // Any non-empty text enables submit, and submit is always enabled when a remark was
            // passed in.
            mViewBinding.tvSubmit.isEnabled = !it.isNullOrEmpty() || enableConfirm
            content = it?.toString()
        }

        onKeyBoardListener {
            // Skips resizing once the fragment is no longer attached to a host.
            if (null == host) return@onKeyBoardListener
            adjustPageHeight(
                it,
                mViewBinding.limitTextView.top + mViewBinding.limitTextView.height,
                90.dp + mContext.navigationBarHeight
            )
            val layoutParams = mViewBinding.tvSubmit.layoutParams as ConstraintLayout.LayoutParams
            // While the keyboard is open, the button sits at the top of its vertical constraints,
            // and it returns to the bottom when the keyboard closes. Layout is requested only when
            // the bias actually changes.
            if (it > 0) {
                if (layoutParams.verticalBias != 0F) {
                    layoutParams.verticalBias = 0F
                    mViewBinding.tvSubmit.requestLayout()
                }
            } else {
                if (layoutParams.verticalBias != 1F) {
                    layoutParams.verticalBias = 1F
                    mViewBinding.tvSubmit.requestLayout()
                }
            }
        }
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black_alpha_50)))
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomAnimation)
        // The window takes the full width from pageWidth and its height from mHeight.
        window.setLayout(pageWidth, mHeight)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard opens automatically only for an existing remark, after a 500 ms delay.
        if (enableConfirm) {
            mViewBinding.limitTextView.postDelayed({
                mViewBinding.limitTextView.showSoftKeyBoard()
            }, KEYBOARD_DELAY_TIME)
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        content?.let { mViewBinding.limitTextView.setText(it) }
    }


    /**
     * Stores a single listener, replacing any earlier one, and returns this for chaining.
     */
    fun cancelClick(cancelListener: () -> Unit): CartRemarkFragment {
        this.cancelListener = cancelListener
        return this
    }

    fun confirmClick(confirmListener: (String?) -> Unit): CartRemarkFragment {
        this.confirmListener = confirmListener
        return this
    }

    private fun adjustPageHeight(keyboardHeight: Int, top: Int, h: Int) {
        // The height grows only when the keyboard is taller than the space left below top + h, and
        // it never shrinks. For example, with mHeight 1680, top 600 and h 300, 780 is left, so a
        // 900 keyboard sets mHeight to 1800.
        if (0 < keyboardHeight && keyboardHeight > mHeight - (top + h)) {
            mHeight = keyboardHeight + top + h
            dialog?.apply {
                window?.setLayout(pageWidth, mHeight)
            }
        }
    }

    override val pageWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

}
