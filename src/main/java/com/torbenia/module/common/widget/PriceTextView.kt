/*
 * Formats a price, given as a string or double, into a yuan amount with exactly two decimals and
 * shows it as this view's text; color, size and strike-through come from XML attributes read at
 * construction.
 */
package com.torbenia.module.common.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torbenia.module.common.R
import com.torbenia.module.common.extenstion.setCommonFont

class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var color = 0
    var leftSize = 0f
    var rightSize = 0f
    var isShowClearLine = false
    var isTextBolded = false
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var data = arrayListOf<String>()
    var rect = Rect()
    var boldType: Typeface? = null

    init {
        // When an attribute is absent, color falls back to the current text color and the sizes to
        // 14 and 10 pixels.
        context.obtainStyledAttributes(attrs, R.styleable.PriceTextView).let {
            color = it.getColor(R.styleable.PriceTextView_textColor, currentTextColor)
            leftSize = it.getDimension(R.styleable.PriceTextView_leftTextSize, 14f)
            rightSize = it.getDimension(R.styleable.PriceTextView_rightTextSize, 10f)
            isShowClearLine = it.getBoolean(R.styleable.PriceTextView_isShowClearLine, false)
            isTextBolded = it.getBoolean(R.styleable.PriceTextView_isBoldType, true)
            it.recycle()
        }
        setTextColor(color)
        init()
    }

    /**
     * Runs from the init block after the attributes are read, applying the shared font.
     */
    fun init() {
        setCommonFont()
    }

    fun setPrice(price: String) {
        var price = price
        // Empty input returns early and leaves the current text unchanged.
        if (price.isEmpty()) return
        data.clear()
        paint.textSize = leftSize
        if (!price.contains("¥")) {
            price = "¥$price"
        }
        // The fraction is padded or truncated, not rounded: "12" becomes "¥12.00", "12.5" becomes
        // "¥12.50", "12.345" becomes "¥12.34".
        price = if (!price.contains(".")) {
            "$price.00"
        } else {
            // Only the first two dot-separated parts are kept.
            var priceList = price.split(".").toMutableList()
            if (priceList[1].length == 1) {
                priceList[1] = priceList[1] + "0"
            } else if (priceList[1].length > 2) {
                priceList[1] = priceList[1].substring(0, 2)
            }
            priceList[1] = ".${priceList[1]}"
            "${priceList[0]}${priceList[1]}"
        }
        text = price
        // The strike-through flag is only added here, never cleared.
        if (isShowClearLine) {
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }

    }

    fun setPrice(price: Double) {
        // Double.toString supplies the text, so 9.9 becomes "¥9.90".
        setPrice(price.toString())
    }


}
