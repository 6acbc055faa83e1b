package com.torbenia.module.main.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import com.torbenia.module.main.databinding.ViewBezierFooterLayoutBinding

/**
 * A horizontal row (a RecyclerView inside) with a footer beyond its right end: once the list can't scroll further,
 * dragging on pulls the footer (a bezier bulge) into view; on release it springs back.
 */
class DZStickyNavLayouts @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), NestedScrollingParent {

    /**
     * Inflated without a parent; it joins this layout in onFinishInflate.
     */
    private val footer = ViewBezierFooterLayoutBinding.inflate(LayoutInflater.from(context))

    private var footerWidth = 0

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the XML children are inflated, so the footer always sits last, past the
        // row's right end.
        addView(footer.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Unspecified width lets the footer take its natural width, which then caps how far it can
        // be pulled; height matches this layout.
        footer.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
        )
        footerWidth = footer.root.measuredWidth
    }

    /**
     * Only horizontal nested scrolls are accepted; vertical ones pass by this layout.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean =
        nestedScrollAxes and ViewCompat.SCROLL_AXIS_HORIZONTAL != 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // pulling left at the list's end shows the footer; pulling back right hides it first
        val pull = dx > 0 && scrollX < footerWidth && !target.canScrollHorizontally(1)
        val push = dx < 0 && scrollX > 0
        if (pull || push) {
            // Clamped to 0..footerWidth and only the used part is consumed: scrollX 50, dx 30,
            // footerWidth 60 gives x 60 and consumes 10.
            val x = (scrollX + dx).coerceIn(0, footerWidth)
            consumed[0] = x - scrollX
            scrollTo(x, 0)
            footer.bezierView.updateWidth(x)
        }
    }

    override fun onStopNestedScroll(child: View) {
        // Footer already hidden, so there is nothing to animate back.
        if (scrollX == 0) return
        // Each frame moves both the scroll offset and the bezier width, keeping them equal until
        // both reach 0.
        ValueAnimator.ofInt(scrollX, 0).apply {
            addUpdateListener {
                val x = it.animatedValue as Int
                scrollTo(x, 0)
                footer.bezierView.updateWidth(x)
            }
            start()
        }
    }

    override fun getNestedScrollAxes(): Int = ViewCompat.SCROLL_AXIS_HORIZONTAL
}
