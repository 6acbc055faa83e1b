/*
 * Wraps inflated floating content in a draggable frame that turns drag gestures into clamped
 * screen coordinates and hands them to a move callback instead of moving itself. The shared
 * position maps and the screen and bar sizes come from MoveViewHelper, so its init must have run
 * before a drag gives sensible bounds. Each instance with the same tag reads the last stored
 * position after layout, which lets a floating view keep its spot across activities.
 */
package com.torbenia.module.common.ext

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.torbenia.module.common.ext.MoveViewHelper.lastX
import com.torbenia.module.common.ext.MoveViewHelper.lastY
import com.torbenia.module.common.ext.MoveViewHelper.navigationBarHeight
import com.torbenia.module.common.ext.MoveViewHelper.screenHeight
import com.torbenia.module.common.ext.MoveViewHelper.screenWidth
import com.torbenia.module.common.ext.MoveViewHelper.statusBarHeight

class MoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    private val tag: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    var gestureDetector: GestureDetector
    private var clickListener: OnClickListener? = null
    private var onMoveCallback: OnMoveCallback? = null

    init {
        // Setting x and y changes the translation relative to the view's laid-out left and top, so
        // this is posted to run after layout; done earlier, the translation would be worked out
        // from a left and top of zero.
        post {
            lastX[tag]?.let { x = it }
            lastY[tag]?.let { y = it }
        }
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (e1 == null) return false
                // 横向移动。不允许超出屏幕
                var rawX = e2.rawX - e1.x
                // rawX is the finger's screen position minus the point first touched inside the
                // view, so the view's left edge follows the finger. For example, a grab 30px in
                // with the finger at 500 gives 470, which is then clamped to 0..maxX. screenWidth
                // holds the portrait width, so landscape uses screenHeight as the horizontal
                // extent.
                var maxX = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenWidth - width
                } else {
                    screenHeight - width
                }.toFloat()
                rawX = when {
                    rawX < 0 -> 0f
                    rawX > maxX -> maxX
                    else -> rawX
                }

                // 纵向移动 ，不允许超出屏幕
                var rawY = e2.rawY - e1.y
                // The top edge is kept below the status bar and the bottom edge above the
                // navigation bar, with the same portrait and landscape swap of the stored sizes.
                val minY = statusBarHeight.toFloat()
                var maxY = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenHeight - navigationBarHeight - height
                } else {
                    screenWidth - navigationBarHeight - height
                }
                rawY = when {
                    rawY < minY -> minY
                    rawY > maxY -> maxY.toFloat()
                    else -> rawY
                }
                // The callback applies the position to every view sharing this tag. Returning
                // false leaves the scroll unconsumed.
                onMoveCallback?.onMove(tag, rawX, rawY)
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                clickListener?.onClick(this@MoveView)
                return true
            }
        })
    }

    fun setOnMoveCallback(onMoveCallback: OnMoveCallback) {
        this.onMoveCallback = onMoveCallback
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    /**
     * Every touch goes to the gesture detector, and its return value decides whether this view
     * keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rawY = lastY[tag] ?: return
        val rawX = lastX[tag] ?: return
        onMoveCallback?.onMove(tag, rawY, rawX)
    }
}
