/*
 * Describes one labelled after-sales attribute, whose content can be replaced later; flags and
 * defaults set copying, editing, hint, input type and filters.
 */
package com.torbenia.module.order.bean

import android.text.InputFilter
import com.torbenia.module.common.bean.IPriority

data class AfterSalesAttrsBean(
    val name: String,
    var content: CharSequence,
    val icon: Any? = null,
    val canCopy: Boolean = false,
    val hint: String = "",
    val inputType: Int = 0,
    val editable: Boolean = false,
    val filter: List<InputFilter> = listOf()
) : IPriority {
    override val priority = 5
}
