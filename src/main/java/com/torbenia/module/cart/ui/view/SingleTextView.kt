/*
 * Cuts its text to the characters that fit on one line inside the padded width, on every measure
 * pass before normal measuring.
 */
package com.torbenia.module.cart.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SingleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height are zero before the first layout, so the first measure keeps the full
        // text.
        if (!TextUtils.isEmpty(text) && width > 0 && height > 0){
            val maxWidth = width - paddingLeft - paddingRight
            val textWidth = paint.measureText(this.text.toString())
            if (textWidth > maxWidth){
                var lineAllText = 0f
                val stringBuffer = StringBuffer()
                // 只保留能在一行内显示的字符
                for (it in text.toString().toCharArray()) {
                    lineAllText += paint.measureText(it.toString())
                    // With a 100 px limit and 30 px characters, three fit (90 px); the fourth
                    // reaches 120 px, so it and everything after it are dropped.
                    if (lineAllText>=maxWidth){
                        break
                    }else{
                        stringBuffer.append(it.toString())
                    }
                }
                text = stringBuffer.toString()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
