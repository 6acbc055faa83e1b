/*
 * Composite view that pairs an input box with a counter label showing typed length against a
 * maximum. The constructor inflates the binding, reads the hint and the maximum from XML
 * attributes, then calls initView. initView caps input with a length filter and adds a watcher
 * that refreshes the counter and forwards each change to the callback set through
 * afterTextChanged.
 */
package com.torbenia.module.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbenia.android.extension.other.showSoftKeyBoard
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.ViewLimitEditTextBinding

/**
 * 可设置文本最大长度的文本框
 *
 */
class LimitEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object{
        const val DEFAULT_LIMIT = 200 // 默认限制文本输入长度
    }

    private var viewBinding: ViewLimitEditTextBinding? = null
    private var hintStr: String? = null // 设置 EditText 中 Hint 的值
    private var limit = DEFAULT_LIMIT // 限制长度
    private var action : ((Editable?)->Unit)? =null // EditText文本态值的监听

    init {
        viewBinding = ViewLimitEditTextBinding.inflate(LayoutInflater.from(context),this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LimitEditTextView)
        hintStr = array.getString(R.styleable.LimitEditTextView_android_hint)
        // The maximum comes from the pageSize attribute and falls back to 200 when that attribute
        // is unset.
        limit = array.getInt(R.styleable.LimitEditTextView_pageSize, DEFAULT_LIMIT)
        array.recycle()
        // Must run after hintStr and limit are read, because initView copies both into the
        // EditText once.
        initView()
    }

    // 初始化布局并设置 EditText 监听
    private fun initView(){
        viewBinding?.editText?.also {
            it.requestFocus()
            it.hint = hintStr
            // Typed or pasted text past limit is cut off, so the counter never shows more than
            // limit.
            it.filters = arrayOf(InputFilter.LengthFilter(limit))
            it.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // With limit 200, typing a third character passes "3" and "200" into the
                    // counter string resource.
                    setLimitText(s?.length?:0,limit)
                    // Does nothing until afterTextChanged has registered a callback.
                    action?.invoke(s)
                }
            })
        }
        // Shows a count of 0 before any input.
        setLimitText(0,limit)
    }

    // 显示已输入长度与限制长度
    private fun setLimitText(count: Int, limit: Int) {
        viewBinding?.limitText?.also {
            it.text = context.getString(R.string.text_common_splash_placeholder, count.toString(), limit.toString())
        }
    }

    // 代码可设置 EditText 显示这个设置的内容
    fun setText(content:String) {
        viewBinding?.editText?.setText(content)
        viewBinding?.editText?.let { it.setSelection(it.length()) }
        // The length is read after setText, so it reflects any cut made by the length filter.
        setLimitText(viewBinding?.editText?.length() ?: 0,limit)

    }

    // 设置文本变化后的监听
    fun afterTextChanged(action:(Editable?)->Unit) {
        // Only one callback is kept, and each call replaces the previous one.
        this.action=action
    }

    // 显示软键盘
    fun showSoftKeyBoard(){
        viewBinding?.editText?.also { it.showSoftKeyBoard() }
    }

}
