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
 * Page dots of a ViewPager: one dot a page, the current one dark; on a looping pager the page is position % count.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3.dp.toFloat()
    private val gap = 6.dp.toFloat()
    private var count = 0
    private var current = 0

    fun setUpViewPager(viewPager: ViewPager, count: Int, isLoop: Boolean) {
        this.count = count
        current = if (count > 0) viewPager.currentItem % count else 0
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (this@IndicatorView.count <= 0) return
                current = if (isLoop) position % this@IndicatorView.count else position.coerceAtMost(this@IndicatorView.count - 1)
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (count > 0) (count * radius * 2 + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        var cx = (width - (count * radius * 2 + (count - 1) * gap)) / 2 + radius
        for (i in 0 until count) {
            paint.color = if (i == current) Color.parseColor("#FF333333") else Color.parseColor("#FFDDDDDD")
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + gap
        }
    }
}
