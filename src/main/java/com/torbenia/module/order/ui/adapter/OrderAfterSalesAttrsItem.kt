/*
 * Shows one after-sales attribute as a row with a title, a text field that may be read-only and an
 * optional icon, and copies typed text back into the bean. Each row's text watcher is kept in the
 * field's tag so that a recycled row can drop it on rebind. Taps on the field or the icon go to
 * onClick.
 */
package com.torbenia.module.order.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.databinding.ItemOrderAttrsBinding

class OrderAfterSalesAttrsItem : BaseBindingItem<AfterSalesAttrsBean, ItemOrderAttrsBinding>() {

  /**
   * Called with the owning adapter, the bean and the row position; it does nothing by default.
   */
  var onClick: (BaseBinderAdapter, AfterSalesAttrsBean, Int) -> Unit = { _, _, _ -> }

  init {
    addChildClickViewIds(R.id.et_content, R.id.iv_image)
  }

  override fun convert(
    holder: BaseBindingViewHolder<ItemOrderAttrsBinding>,
    data: AfterSalesAttrsBean
  ) {
    holder.viewBinding.apply {
      tvTitle.text = data.name
      etContent.isFocusable = data.editable
      etContent.isFocusableInTouchMode = data.editable

      // A recycled row still holds the previous bean's watcher, so removing it first keeps edits
      // from reaching that bean and keeps watchers from piling up.
      etContent.removeTextChangedListener(etContent.tag as? MyTextWatcher)
      MyTextWatcher(data).let {
        etContent.addTextChangedListener(it)
        etContent.tag = it
      }

      if (data.filter.isNotEmpty()) {
        etContent.filters = data.filter.toTypedArray()
      } else {
        // Clears filters left over from a bean that was bound earlier.
        etContent.filters = arrayOf()
      }

      // The new watcher is already attached, so this call writes the displayed text back into
      // content. Filters are set first and may shorten that text.
      etContent.setText(data.content)
      etContent.hint = data.hint
      etContent.inputType = data.inputType
      ivImage.load(data.icon)
      ivImage.visibility = if (data.icon == null) View.GONE else View.VISIBLE
    }
  }

  override fun onItemChildClick(
    holder: BaseBindingViewHolder<ItemOrderAttrsBinding>,
    view: View,
    data: AfterSalesAttrsBean,
    position: Int
  ) {
    super.onItemChildClick(holder, view, data, position)
    onClick.invoke(adapter, data, position)
  }

  private inner class MyTextWatcher(private val data: AfterSalesAttrsBean) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
      // A null Editable is stored as an empty string.
      data.content = s?.toString() ?: ""
    }
  }
}
