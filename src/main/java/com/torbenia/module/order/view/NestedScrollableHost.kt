/*
 * Wraps one scrollable child inside a ViewPager2 page and toggles whether its parents may
 * intercept touches. The nearest ViewPager2 ancestor then takes only gestures the child cannot
 * use. onInterceptTouchEvent always returns the FrameLayout result. It records the down position,
 * then on each move weighs the drag along and across the pager against touchSlop before deciding.
 */
package com.torbenia.module.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 包住 ViewPager2 页面里可滚动的子 View: 子 View 还能朝手势方向滚动时, 不让外层 ViewPager2 拦截触摸事件。
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2; when there is none this is null
            // and the host does nothing.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Content moves opposite to the finger: a drag of dx = +30 gives direction -1, asking
        // whether the child can still scroll toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // 子 View 不能朝这个方向滚动时, 交给 ViewPager2 处理
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Asks ancestors not to intercept from the first touch, before the direction is known;
            // later moves may hand the gesture back.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // 假设 ViewPager2 的 touchSlop 是子 View 的两倍
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            // With a horizontal pager and touchSlop 8, dx 20 and dy 4 scale to 10 and 4, which is
            // past the slop and parallel, so the child decides. dx 12 and dy 6 scale to 6 and 6,
            // so nothing changes yet.
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 手势与 ViewPager2 方向垂直
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 手势与 ViewPager2 方向平行
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // 子 View 可以滚动, 不让 ViewPager2 拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 子 View 不能再滚动, 让 ViewPager2 拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
