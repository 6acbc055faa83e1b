/*
 * A quantity stepper that shows a number between an add image and a minus image, keeping curNum
 * clamped into the range minNum to maxNum. A click on either image checks the bound and the
 * enabled flag, then launches a coroutine on a main-thread scope. That coroutine awaits the
 * optional suspend veto, steps curNum and reports through the result callbacks. initOpposite then
 * picks the enabled or plain icon for each button. The scope is cancelled only in onDestroy, so
 * the view must be added as an observer to a lifecycle for that to happen.
 */
package com.torbenia.module.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torbenia.module.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class QuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),DefaultLifecycleObserver {
    private val tvNum: TextView
    private val ivAdd: ImageView
    private val ivMinus: ImageView


    /**
     * Gets curNum after the attempt and true whenever the coroutine ran, even if the click handler
     * refused the step; gets false when the bound or the enabled flag blocked the click.
     */
    var onAddResult: ((value: Int,result: Boolean) -> Unit)? = null
    var onMinusResult: ((value: Int, result: Boolean) -> Unit)? = null
    // Decides whether the change is applied; a null handler or null result counts as yes
    var onAddClick: (suspend (value: Int) -> Boolean?)? = null
    var onMinusClick: (suspend (value: Int) -> Boolean?)? = null

    /**
     * Negative values become 0, otherwise the value is raised to at least minNum; with minNum 5,
     * setting 3 stores 5.
     */
    var maxNum = 99
        set(value) {
            field = if (value < 0) {
                0
            } else {
                value.coerceAtLeast(minNum)
            }
        }
    /**
     * Negative values become 0, otherwise the value is capped at maxNum; with maxNum 99, setting
     * 120 stores 99.
     */
    var minNum = 1
        set(value) {
            field = if (value < 0) {
                0
            } else {
                value.coerceAtMost(maxNum)
            }
        }

    /**
     * With the range 1..99, assigning 0 stores 1 and 150 stores 99. The initializer writes the
     * field directly, so this setter, which touches tvNum, does not run before init.
     */
    var curNum = 1
        set(value) {
            var realValue =
                if (value > maxNum) maxNum else if (value < minNum) minNum else value
            field = realValue
            tvNum.text = field.toString()
            initOpposite()
        }

    /**
     * These icon setters only redraw when the button is in the matching state; otherwise the id is
     * just stored for initOpposite.
     */
    @DrawableRes
    var srcAddEnableRes = R.mipmap.icon_common_cart_add_enable
        set(value) {
            field = value
            if (curNum < maxNum) {
                ivAdd.setImageResource(value)
            }
        }

    @DrawableRes
    var srcAddRes = R.mipmap.icon_common_cart_add
        set(value) {
            field = value
            if (curNum >= maxNum) {
                ivAdd.setImageResource(value)
            }
        }

    @DrawableRes
    var srcMinusEnableRes = R.mipmap.icon_common_cart_minus_enable
        set(value) {
            field = value
            if (curNum > minNum) {
                ivMinus.setImageResource(value)
            }
        }

    @DrawableRes
    var srcMinusRes = R.mipmap.icon_common_cart_minus
        set(value) {
            field = value
            if (curNum <= minNum) {
                ivMinus.setImageResource(value)
            }
        }

    /**
     * false forces the plain icon and makes initAdd refuse clicks; true recomputes both icons.
     */
    var addEnabled = true
        set(value) {
            field = value
        if (value){
            initOpposite()
        }else{
            ivAdd.setImageResource(srcAddRes)
        }  }

    var minusEnabled = true
        set(value) {
            field = value
            if(value){
                initOpposite()
            }else{
                ivMinus.setImageResource(srcMinusRes)
            }
        }


    init {
        // Inflated without a parent, then added below with centered wrap_content params.
        val rootView = FrameLayout.inflate(context, R.layout.item_common_cart_add_minus, null)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        tvNum = rootView.findViewById<TextView>(R.id.tv_num)!!

        ivAdd = rootView.findViewById<ImageView>(R.id.iv_add)!!
        ivAdd.setOnClickListener {
             // The block runs after the coroutine finishes, which may be after a suspend, or at
             // once when the click is refused; tracking does not wait for it.
             initAdd{
                 onAddResult?.invoke(curNum,it)
                 initOpposite()
             }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivMinus = rootView.findViewById<ImageView>(R.id.iv_minus)!!
        ivMinus.setOnClickListener {
             initMinus{
                 onMinusResult?.invoke(curNum,it)
                 initOpposite()
             }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initUi()
        addView(rootView, params)
    }

    @ColorInt
    var backgroundAddColor = 0
        set(value) {
            field = value
            ivAdd.setBackgroundColor(value)
        }

    @ColorInt
    var backgroundMinusColor = 0
        set(value) {
            field = value
            ivMinus.setBackgroundColor(value)
        }

    private fun initUi(){
        initOpposite()
        backgroundAddColor = Color.TRANSPARENT
        backgroundMinusColor =  Color.TRANSPARENT
    }

    /**
     * Runs on the main dispatcher, so the view updates inside launch happen on the UI thread. Once
     * cancelled, launch no longer runs its body, so clicks within bounds stop calling the result
     * callbacks.
     */
    private var scope: CoroutineScope = MainScope()
    private fun initAdd(block:((Boolean) -> Unit) ?= null) {
        if (curNum < maxNum && addEnabled) {
            scope.launch{
                // The handler receives the count before the step; a false answer leaves curNum
                // unchanged.
                val canAdd = onAddClick?.invoke(curNum) ?: true
                if (canAdd) {
                    // Goes through the curNum setter, which clamps the value and refreshes the
                    // icons.
                    curNum++
                }
                tvNum.text = curNum.toString()
                block?.invoke(true)
            }
        }else{
            block?.invoke(false)
        }
    }

    private fun initMinus(block:((Boolean) -> Unit) ?= null) {
        if (curNum > minNum  && minusEnabled) {
            scope.launch{
                val canMinus = onMinusClick?.invoke(curNum) ?: true
                if (canMinus) {
                    curNum--
                }
                tvNum.text = curNum.toString()
                block?.invoke(true)
            }
        }else{
            block?.invoke(false)
        }
    }

    /**
     * Example with the range 1..99 and curNum 1: add shows srcAddEnableRes and minus shows
     * srcMinusRes.
     */
    private fun initOpposite(){
        if (curNum<maxNum  && addEnabled){
            ivAdd.setImageResource(srcAddEnableRes)
        }else{
            ivAdd.setImageResource(srcAddRes)
        }
        if (curNum > minNum  && minusEnabled) {
            ivMinus.setImageResource(srcMinusEnableRes)
        } else {
            ivMinus.setImageResource(srcMinusRes)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels any click coroutine still suspended in onAddClick or onMinusClick.
        scope.cancel()
    }
}
