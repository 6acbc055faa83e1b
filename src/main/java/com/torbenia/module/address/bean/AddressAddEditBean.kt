package com.torbenia.module.address.bean

import android.text.InputFilter
import android.text.InputType

/**
 * A row of the address form: its key ("name", "phone", "area", "address"), title, hint and content, the input's
 * type and filters, whether it can be typed in (the area is picked), and the messages shown under it when its
 * content is wrong (subtitle: the one shown now).
 */
data class AddressAddEditBean(
    val key: String,
    val title: String = "",
    val hint: String = "",
    var content: String = "",
    var subtitle: String = "",
    val contentError: List<String> = emptyList(),
    val contentType: Int = InputType.TYPE_CLASS_TEXT,
    val inputFilter: List<InputFilter> = emptyList(),
    val isFocusEditText: Boolean = true
)
