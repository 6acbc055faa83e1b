/*
 * Backs an editable address form whose rows are bean objects shared between editing and
 * validation. For each row, convert configures the EditText and swaps in a fresh watcher. That
 * watcher writes trimmed text back into the row's bean and re-checks whether any row is blank. The
 * save-button callback fires only when that blank state flips. updateArea fills the "area" row,
 * and check validates the "phone" and "address" rows by writing error subtitles and refreshing
 * them.
 */
package com.torbenia.module.address.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.regular.isMobileSimple
import com.torbenia.module.address.R
import com.torbenia.module.address.bean.AddressAddEditBean
import com.torbenia.module.address.bean.PCD
import com.torbenia.module.address.databinding.ItemAddressAddAndEditBinding
import com.torbenia.module.common.helper.CommonInputFilter

class AddressAddEditAdapter : BaseBindingAdapter<AddressAddEditBean, ItemAddressAddAndEditBinding>() {
    /**
     * Receives true when every row has non-blank content.
     */
    var onSaveBtnStatus: ((Boolean) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.et_input)
    }

    /**
     * Last reported blank state; null until the first check, so the first evaluation always
     * invokes the callback.
     */
    private var _hasBlank: Boolean? = null
    override fun convert(
        holder: BaseBindingViewHolder<ItemAddressAddAndEditBinding>,
        item: AddressAddEditBean
    ) {
        holder.viewBinding.etInput.run {
            isFocusable = item.isFocusEditText
            isFocusableInTouchMode = item.isFocusEditText
            inputType = item.contentType
            (tag as? MyTextWatcher).apply(this::removeTextChangedListener)
            MyTextWatcher(item, holder.layoutPosition).let {
                addTextChangedListener(it)
                tag = it
            }
            // An empty filter list leaves the view's current filters untouched.
            if (item.inputFilter.isNotEmpty()) filters = item.inputFilter.toTypedArray()
        }
        holder.viewBinding.apply {
            tvTitle.text = item.title
            tvTips.text = item.subtitle
            tvTips.isVisible = item.subtitle.isNotBlank()
            // The new watcher is already attached, so this setText fires afterTextChanged, storing
            // the trimmed content and re-evaluating the save button on every bind.
            etInput.setText(item.content)
            etInput.hint = item.hint
            try {
                // With an empty filter list the index throws, and with a different filter type the
                // cast throws; both fall back to placing the cursor at the end of the text.
                etInput.setSelection((item.inputFilter[0] as CommonInputFilter).cursorPosition)
            } catch (e: Exception) {
                etInput.setSelection(etInput.length())
            }
        }
    }

    private fun checkBtnStatus() {
        // Example: three rows with one blank gives true, so the callback receives false.
        val hasBlank = data.any { it.content.isBlank() }
        if (_hasBlank != hasBlank) {
            _hasBlank = hasBlank
            onSaveBtnStatus?.invoke(!hasBlank)
        }
    }

    fun updateArea(pcd: PCD) {
        data.forEachIndexed { index, it ->
            if (it.key == "area") {
                // Example: "P", "C", "D" become "P C D " with a trailing space, which is never
                // blank.
                it.content = "${pcd.province} ${pcd.city} ${pcd.district} "
                notifyItemChanged(index)
            }
        }
    }

    fun check(): Boolean {
        var ret = true
        // All rows are checked without stopping at the first failure, so every error subtitle gets
        // updated.
        data.forEachIndexed { index, item ->
            when (item.key) {
                "phone" -> {
                    if (!isMobileSimple(item.content)) {
                        // contentError must be non-empty for phone and address rows, or first()
                        // throws.
                        item.subtitle = item.contentError.first()
                        ret = false
                    } else {
                        item.subtitle = ""
                    }
                    notifyItemChanged(index)
                }
                "address" -> {
                    // Example: "abc" fails, while "ab c" has trimmed length 4 and passes.
                    if (item.content.trim().length < 4) {
                        item.subtitle = item.contentError.first()
                        ret = false
                    } else item.subtitle = ""
                    notifyItemChanged(index)
                }
            }
        }
        return ret
    }

    private inner class MyTextWatcher(private val data: AddressAddEditBean, private val position: Int): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is stored as an empty string.
            data.content = s?.toString()?.trim() ?: ""
            // trigger check button status
            checkBtnStatus()
        }
    }
}
