/*
 * Shows a full-width dialog at the bottom of the window, listing the options of a CommonSelectBean
 * above one submit button. newInstance stores the bean in the arguments, initData reads it back,
 * and initView fills the button text and the list from it, so an instance built without
 * newInstance shows an empty list. Option clicks go to the listener given to
 * setOnItemClickListener, and the dialog stays open unless that listener dismisses it. The button
 * calls the submit listener with null data and then dismisses the dialog.
 */
package com.torbenia.module.common.ui.dailog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.bean.CommonSelectBean
import com.torbenia.module.common.bean.CommonSelectContentBean
import com.torbenia.module.common.databinding.DialogCommonSelectBinding
import com.torbenia.module.common.ui.adapter.CommonSelectAdapter

/**
 * 描述 :
 * 底部选择弹窗：一列选项和一个按钮（如 "拍照 / 从相册中选择 / 取消"）
 */
class CommonSelectDialogFragment : BaseBindingDialogFragment<DialogCommonSelectBinding>() {
    companion object {

        private const val KEY = "key"

        fun newInstance(data: CommonSelectBean): CommonSelectDialogFragment {
            val fragment = CommonSelectDialogFragment()
            val bundle = Bundle()
            // Passing the bean through arguments lets it survive the fragment being recreated.
            bundle.putParcelable(KEY, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mData: CommonSelectBean? = null
    private val mAdapter = CommonSelectAdapter()
    private var onItemClick: ((dialog: DialogFragment, position: Int, item: CommonSelectContentBean) -> Unit)? = null

    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 选项被点击
     */
    fun setOnItemClickListener(listener: (dialog: DialogFragment, position: Int, item: CommonSelectContentBean) -> Unit): CommonSelectDialogFragment {
        onItemClick = listener
        return this
    }

    /**
     * 底部按钮被点击
     */
    fun setOnSubmitListener(listener: (dialog: DialogFragment, data: Any?) -> Unit): CommonSelectDialogFragment {
        // submit is inherited from the base dialog class; this setter only stores the listener
        // there and returns the dialog for chaining.
        submit = listener
        return this
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mData = arguments?.getParcelable(KEY)
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvContent.adapter = mAdapter
        mData?.run {
            mViewBinding.tvSubmit.text = submitName
            mAdapter.setList(list)
        }
    }

    override fun initListener() {
        super.initListener()
        // The listener receives this dialog along with the tapped position and item, so the caller
        // decides whether to dismiss after a choice.
        mAdapter.setOnItemClickListener { _, _, position ->
            onItemClick?.invoke(this, position, mAdapter.getItem(position))
        }
        mViewBinding.tvSubmit.onClick {
            submit?.invoke(this, null)
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
