/*
 * Shows a full-width drop-down popup listing three campaign filters, keeps one of them selected
 * and reports the chosen filter to a caller-supplied callback. The adapter is built with its data
 * and click handling before the view binding, and the init block then attaches both. Calling
 * `showAsDropDown` while the popup is open closes it instead, and the show callback fires only
 * when it opens.
 */
package com.torbenia.module.account.user.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.screen.getScreenSize
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.databinding.DialogCampaignsFilterBinding
import com.torbenia.module.account.user.databinding.DialogCampaignsFilterItemBinding

class CampaignsFilterDialog(val context: Context) : PopupWindow(context) {

    /**
     * The first entry, with a null `channelType`, starts selected, so `getSelectContent` finds a
     * match before any tap.
     */
    private val mAdapter: FilterAdapter = FilterAdapter().apply {
        setNewInstance(
            mutableListOf(
                OpFilterContent(
                    content = "全部活动",
                    channelType = null,
                    selected = true
                ),
                OpFilterContent(
                    content = "线上活动",
                    channelType = 0,
                    selected = false
                ),
                OpFilterContent(
                    content = "线下活动",
                    channelType = 1,
                    selected = false
                )
            )
        )
        // Clears every flag except the tapped one so a single entry stays selected, then redraws
        // all rows so `convert` repaints colour and weight. The listener is read at click time, so
        // it may be set after construction.
        setOnItemClickListener { _, _, position ->
            data.forEachIndexed { index, opFilterContent ->
                opFilterContent.selected = index == position
            }
            notifyDataSetChanged()
            onItemClickListener?.invoke(data[position])
        }
    }

    private var mViewBinding: DialogCampaignsFilterBinding? =
        DialogCampaignsFilterBinding.inflate(LayoutInflater.from(context))

    private var onItemClickListener: ((OpFilterContent) -> Unit)? = null

    private var onShowListener: (() -> Unit)? = null

    /**
     * Kotlin runs initializers in source order, so this block must stay after `mAdapter` and
     * `mViewBinding`, which `initView` reads.
     */
    init {
        setContentView(mViewBinding?.root)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        initView()
    }

    /**
     * Throws NoSuchElementException if no entry is selected; the initial data and the click
     * handler keep one flag set.
     */
    fun getSelectContent(): OpFilterContent = mAdapter.data.first { it.selected }

    fun initView() {
        mViewBinding?.run {
            // Tapping the shadow area closes the popup.
            selectShadow.onClick {
                this@CampaignsFilterDialog.dismiss()
            }
            selectRv.adapter = mAdapter
        }
    }

    override fun showAsDropDown(anchor: View?) {
        if (isShowing) {
            dismiss()
        } else {
            // Height is the screen-size value at index 1 minus `dp_44`. For example, with 2000 and
            // a `dp_44` value of 132, the popup is 1868 tall.
            val screenHeight = context.getScreenSize()[1];
            height = (screenHeight - R.dimen.dp_44.dimenRes)
            super.showAsDropDown(anchor)
            onShowListener?.invoke()
        }
    }

    fun setOnItemClickListener(listener: ((OpFilterContent) -> Unit)?): CampaignsFilterDialog {
        onItemClickListener = listener
        return this
    }

    fun setOnShowListener(listener: (() -> Unit)?): CampaignsFilterDialog {
        onShowListener = listener
        return this
    }


    class FilterAdapter() :
        BaseBindingAdapter<OpFilterContent, DialogCampaignsFilterItemBinding>() {
        override fun convert(
            holder: BaseBindingViewHolder<DialogCampaignsFilterItemBinding>,
            item: OpFilterContent
        ) {
            holder.viewBinding.selectText.text = item.content

            if (item.selected) {
                holder.viewBinding.selectText.setTextColor(context.getColor(R.color.black))
                holder.viewBinding.selectText.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.viewBinding.selectText.setTextColor(context.getColor(R.color.black_333))
                holder.viewBinding.selectText.typeface = Typeface.DEFAULT
            }
        }
    }

    data class OpFilterContent(
        val content: String,
        val channelType: Int? = null,
        var selected: Boolean = false
    )

}
