/*
 * Shows a modal dialog. Its title, body text, button labels and optional child view come from a
 * Serializable CommonDialogBean passed through the fragment arguments. The companion factory
 * stores the bean, initData reads it back into mData, and initView binds it to the views. initView
 * then inserts the view built by any registered child provider. A provider therefore has to be set
 * with childView before initView runs. Button taps are forwarded to the cancel and submit
 * callbacks.
 */
package com.torbenia.module.common.ui.dailog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.databinding.DialogCommonContentBinding
import com.torbenia.module.common.ui.dailog.child.ICommonDialogChildViewProvider

/**
 * 描述 :
 * kotlin 通用弹窗
 */
open class CommonDialogFragment : BaseBindingDialogFragment<DialogCommonContentBinding>() {
    companion object {

        private const val KEY = "key"

        @JvmOverloads
        fun newInstance(title: String, childData: Any? = null): CommonDialogFragment {
            // childData defaults to null here, and the other bean fields keep whatever defaults
            // CommonDialogBean declares.
            return newInstance(CommonDialogBean(title, childData = childData))
        }


        fun newInstance(data: CommonDialogBean): CommonDialogFragment {
            val fragment = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mDialogContentChildViewProvider: ICommonDialogChildViewProvider? = null
    private var mData: CommonDialogBean? = null

    override val pageWidth get() = R.dimen.dp_280.dimenRes

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing argument, or one that is not a CommonDialogBean, leaves mData null, so
        // initView skips all text binding.
        arguments?.getSerializable(KEY).let {
            if (it is CommonDialogBean) {
                mData = it
            }
        }
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // This only blocks dismissal by outside touches. Back key handling lives in the key
        // listener set in initView.
        getDialog()?.setCanceledOnTouchOutside(false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mData?.run {
            mViewBinding.run {
                tvTitle.text = title
                tvSubmit.text = submitName
                tvCancel.text = cancelName
                tvSubmit.visibility = if (submitName.isBlank()) View.GONE else View.VISIBLE
                tvCancel.visibility = if (cancelName.isBlank()) View.GONE else View.VISIBLE
                tvContent.text = content
                // The content frame is hidden when the text is blank, but replaceChildView shows
                // it again if a child view is supplied.
                flContent.visibility = if (content.isBlank()) View.GONE else View.VISIBLE
                // The title is bold only when there is body text. For example, content "" gives a
                // normal-weight title.
                tvTitle.typeface =
                    if (content.isBlank()) {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    } else {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        // When isSurportBackKey is true, back finishes the host activity and
                        // returns true, which consumes the event. When it is false, the listener
                        // returns false and the dialog's own back handling proceeds.
                        if (keyCode == KeyEvent.KEYCODE_BACK) { //判断按钮类型
                            if (isSurportBackKey) {

                                activity?.finish() //直接销毁
                            }
                            return isSurportBackKey //不监听取消当前dialog
                        }
                        return false //丢给后续的监听处理
                    }
                })
            }
        }
        replaceChildView()
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.tvCancel.onClick { cancel?.invoke(this, null) }
        mViewBinding.tvSubmit.onClick { submit?.invoke(this, null) }
    }

    /**
     * A provider of the same class as the current one is ignored, so the first instance of each
     * class is kept. A provider of a different class replaces it.
     */
    fun childView(dialogContentChildViewProvider: ICommonDialogChildViewProvider): CommonDialogFragment {
        if (mDialogContentChildViewProvider == null ||
            mDialogContentChildViewProvider?.javaClass != dialogContentChildViewProvider.javaClass
        ) {
            mDialogContentChildViewProvider = dialogContentChildViewProvider
        }
        return this
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : ICommonDialogChildViewProvider> childView(clazz: Class<T>): CommonDialogFragment {
        // Needs a public no-argument constructor. Reflection failures propagate as the declared
        // exceptions.
        return childView(clazz.newInstance())
    }

    /**
     * The frame is cleared first so repeated calls do not stack child views. If the provider
     * returns null, the frame stays empty and keeps its earlier visibility.
     */
    private fun replaceChildView() {
        mDialogContentChildViewProvider?.also { provider ->
            mViewBinding.flContent.removeAllViews()
            provider.getChildView(
                this, mData?.childData, layoutInflater, mViewBinding.flContent
            )?.also {
                mViewBinding.flContent.addView(it)
                mViewBinding.flContent.visibility = View.VISIBLE
            }
        }
    }

}
