/*
 * Draws a filled shape bounded by two cubic Bézier curves that run from the top-right corner,
 * bulge to the midpoint of the left edge and return to the bottom-right corner. Callers change the
 * width through updateWidth, which writes the new width into the layout params and so triggers a
 * new layout. onMeasure uses the stored width and height when the parent leaves the size open, and
 * onSizeChanged keeps both fields equal to the real size that onDraw reads.
 */
package com.torbenia.module.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class LoadMoveBezierView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    //高度，随尺寸变化更新
    private var viewHeight = 0

    //宽度，可通过updateWidth更新
    private var viewWidth = 0

    //初始宽度
    private var originWidth = 0
    private val mPaint = Paint()
    /**
     * Reused on every draw and reset at the start of onDraw, so frames do not allocate a new path.
     */
    private val mPath = Path()
    private fun setViewWidth(width: Int) {
        viewWidth = width
        val m = layoutParams
        // Only MarginLayoutParams are updated; any other type, or no params yet, leaves just the
        // viewWidth field changed.
        val lp = if (m is ViewGroup.MarginLayoutParams) m else null
        if (lp == null) {
            return
        }
        lp.width = width
        // Reassigning the params is what requests a new layout pass with the changed width.
        layoutParams = lp
    }

    fun updateWidth(width: Int){
        // Skips the layout request when the width is unchanged.
        if (viewWidth==width ){
            return
        }
        setViewWidth(width)
    }


    fun setColor(color: Int) {
        mPaint.setColor(color)
    }

    fun reset() {
        // Copies originWidth into viewHeight and redraws; onDraw uses that height until the next
        // size change overwrites it.
        viewHeight = originWidth
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthmode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The spec variables are reused to hold plain sizes. For example, AT_MOST with viewWidth
        // 120 and a limit of 80 gives 80, while UNSPECIFIED gives 120.
        when (widthmode) {
            MeasureSpec.AT_MOST -> widthMeasureSpec =
                viewWidth.coerceAtMost(widthSize)

            MeasureSpec.EXACTLY -> widthMeasureSpec =
                widthSize

            MeasureSpec.UNSPECIFIED -> widthMeasureSpec =
                viewWidth
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> heightMeasureSpec =
                viewHeight.coerceAtMost(heightSize)

            MeasureSpec.EXACTLY -> heightMeasureSpec =
                heightSize

            MeasureSpec.UNSPECIFIED -> heightMeasureSpec =
                viewHeight
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the layout params and the fields in step with the size actually assigned by the
        // parent.
        setViewWidth(w)
        viewHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        // 绘制贝塞尔曲线
        mPaint.xfermode = null
        // The colour is set on every draw.
        mPaint.color = 0xFF005FAE.toInt()
        val p1 = PointF(
            viewWidth * 1.0f, 0f
        )
        val p2 = PointF(0f, viewHeight / 2.toFloat())
        val p3 = PointF(viewWidth * 1.0f, viewHeight.toFloat())
        mPath.moveTo(p1.x, p1.y)
        // First curve ends at the left-edge midpoint. For a height of 800 its control points sit
        // at y 100 and 250, and it ends at y 400.
        mPath.cubicTo(
            viewWidth * 1.0f,
            viewHeight / 8.toFloat(),
            0.toFloat(),
            viewHeight / 8 * 2.5f,
            p2.x,
            p2.y
        )
        // viewHeight / 8 is integer division here, so a height of 803 still gives y 550 and 700
        // for the control points, just as 800 would.
        mPath.cubicTo(
            0.toFloat(),
            viewHeight / 8 * 5.5f,
            viewWidth * 1.0f,
            viewHeight / 8 * 7.toFloat(),
            p3.x,
            p3.y
        )
        // Starting a new contour leaves the curve open; the fill still closes it with a straight
        // edge from the bottom-right corner back to the top-right corner.
        mPath.moveTo(p1.x, p1.y)
        mPath.close()
        canvas.drawColor(0)
        canvas.drawPath(mPath, mPaint)
    }

    init {
        // init runs after the property initialisers above, so originWidth already holds its
        // initial value here.
        mPaint.isAntiAlias = true
        // 初始高度取初始宽度
        viewHeight = originWidth
    }
}
