/*
 * Confirmation dialog for clearing all search history: it puts its own title and button texts into
 * a shared common content layout, and the confirm button closes the dialog before invoking the
 * submit callback.
 */
package com.torbenia.module.search.ui.dialog

import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.module.common.databinding.DialogCommonContentBinding

class SearchClearHistoryDialog :
    BaseBindingDialogFragment<DialogCommonContentBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val binding = mViewBinding
        binding.tvTitle.text = "确认删除全部历史记录?"
        binding.tvSubmit.text = "确定"
        binding.tvCancel.text = "取消"

        binding.tvSubmit.setOnClickListener {
            dismiss()
            // The callback gets this dialog and a null second argument; if no callback is set,
            // confirming only closes the dialog.
            submit?.invoke(this@SearchClearHistoryDialog, null)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

    }


}
