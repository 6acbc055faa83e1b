/*
 * Draws one dot for each page of a linked ViewPager, with the current page's dot dark and the
 * others light. setUpViewPager moves the page listener from any previous pager to the new one,
 * stores the page count and works out the starting dot. After that, each page selection sets the
 * dot to the position modulo the count. The view measures itself to fit the dots plus padding.
 */
package com.torbenia.module.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.torbenia.android.extension.dp.dp

/**
 * ViewPager 的页码指示器：一排圆点，当前页的点为深色（循环的 ViewPager 按页数取余）
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 3.dp.toFloat()
    private val spacing = 6.dp.toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0
    private var viewPager: ViewPager? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (count > 0) {
                current = position % count
                invalidate()
            }
        }
    }

    /**
     * @param viewPager 关联的 ViewPager
     * @param count 真实页数
     * @param isLoop ViewPager 是否循环（其位置要按 [count] 取余）
     */
    fun setUpViewPager(viewPager: ViewPager, count: Int, isLoop: Boolean) {
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        this.count = count
        // Example: with count 4, a looping pager at item 10 starts on dot 2 and a non-looping
        // pager at item 6 is clamped to dot 3; count 0 gives dot 0, and no dots are drawn.
        current = if (count > 0) (if (isLoop) viewPager.currentItem % count else viewPager.currentItem.coerceAtMost(count - 1)) else 0
        viewPager.addOnPageChangeListener(pageChangeListener)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 3 dots with a 3 dp radius and 6 dp spacing need 3 × 6 + 2 × 6 = 30 dp of width
        // before padding.
        val width = if (count > 0) (count * radius * 2 + (count - 1) * spacing).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dots are centred vertically in the padded area and laid out from the left padding.
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.parseColor("#333333") else Color.parseColor("#DDDDDD")
            canvas.drawCircle(paddingLeft + radius + i * (radius * 2 + spacing), cy, radius, paint)
        }
    }
}
