/*
 * Draws letters in a vertical strip, one per fixed-size row, and marks the selected letter with a
 * filled circle and contrasting text. Touches map to a row, which updates the selection and
 * reports it through the callback. Setting the letters copies them in and selects the first one.
 * Measuring makes the strip one item wide and as tall as all rows, unless the parent sets a size.
 */
package com.torbenia.module.category.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.dp.sp
import kotlin.math.min

class IndexBar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : View(context, attr) {

    private val selectedBgColor = Color.BLACK

    private val selectedTextColor = Color.WHITE

    private val mTextColor = Color.BLACK

    private val itemSize: Int = 20.dp

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.textSize = 12.sp.toFloat()
        it.color = mTextColor
        it.isFakeBoldText = true
    }

    /**
     * Half the item size, so the highlight circle fills one row's square cell.
     */
    private val radius = (itemSize / 2).toFloat()

    /**
     * Lifts the text baseline by half the font descent so glyphs sit nearer the row's centre.
     */
    private val textOffset = paint.fontMetrics.descent / 2

    private val rect = Rect()

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.textSize = 12.sp.toFloat()
        it.color = selectedTextColor
        it.isFakeBoldText = true
    }

    private val selectedBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = selectedBgColor
    }

    var selectedLetter: String = ""
        set(value) {
            val old = field
            field = value
            // Layout is requested for any non-empty value or any change, so only setting empty
            // again to empty is skipped.
            if (value.isNotEmpty() || old != value) {
                requestLayout()
            }
        }

    var letters: ArrayList<String> = arrayListOf()
        set(value) {
            // An empty list is ignored, which keeps the previous letters and selection.
            if (value.isEmpty()) return
            field.clear()
            field.addAll(value)
            // Goes through the selectedLetter setter, so the new first letter also requests a
            // layout.
            selectedLetter = field.first()
            invalidate()
        }

    var callBack: SelectedCallBack? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var y = 0f
        canvas?.let { c ->
            letters.forEach {
                paint.getTextBounds(it, 0, it.length, rect)
                if (it == selectedLetter) {
                    c.drawCircle(0f + radius, y + radius, radius, selectedBgPaint)
                    // Centres the glyph horizontally on the circle's centre, using its measured
                    // bounds.
                    c.drawText(it, 0f + radius - rect.width() / 2, y + itemSize - rect.height() / 2 - textOffset, selectedPaint)
                } else {
                    c.drawText(it, 0f + radius - rect.width() / 2, y + itemSize - rect.height() / 2 - textOffset, paint)
                }
                y += itemSize
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                (((event.y - paddingTop) / itemSize).toInt()).let { idx ->
                    val index = when {
                        // Clamps the row index into range. With itemSize 60px and no top padding,
                        // y=130 gives row 2, and touches past the last row select the last letter.
                        idx < 0 -> 0
                        idx >= letters.size -> letters.size - 1
                        else -> idx
                    }
                    // With no letters, the clamp gives -1, so nothing is selected or reported.
                    if (index > -1 && index < letters.size) {
                        selectedLetter = letters[index]
                        callBack?.selected(index, letters[index])
                    }
                }
            }
            else -> {
                // Any other action, such as up or cancel, ends the drag.
                callBack?.finish()
            }
        }
        // Returning true for every event keeps later moves coming to this view.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthModeSpec = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightModeSpec = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For example, 26 letters at 20dp each need 520dp of height.
        val itemTotalSize = itemSize * letters.size

        when (widthModeSpec) {
            MeasureSpec.EXACTLY -> {
                // nothing
            }
            MeasureSpec.AT_MOST -> widthSize = min(itemSize, widthSize)
            MeasureSpec.UNSPECIFIED -> widthSize = itemSize
        }

        when (heightModeSpec) {
            MeasureSpec.EXACTLY -> {
                // nothing
            }
            MeasureSpec.AT_MOST -> heightSize = min(itemTotalSize, heightSize)
            MeasureSpec.UNSPECIFIED -> heightSize = itemTotalSize
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    interface SelectedCallBack {
        fun selected(index: Int, item: String)
        fun finish()
    }
}
