/*
 * Inflates a layout with hour, minute and second fields and counts a given number of milliseconds
 * down, refreshing the fields every second and calling an optional listener when it reaches zero.
 * Only one timer runs at a time, and stop or detaching the view cancels it.
 */
package com.torbenia.module.cart.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.torbenia.module.cart.R

/**
 * 显示指定时间的倒计时
 */
class CartCounterDownView:RelativeLayout{
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_counter_down_layout,this)
    }
    /**
     * Calling start again cancels this timer before replacing it, so two timers never write to the
     * same fields.
     */
    private var countDownTimer:CountDownTimer? = null
    /**
     * time 为毫秒
     */
    fun start(time:Long,endListener:(()->Unit)? = null){
        showView(time)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(time: Long) {
                // The update is posted through the hours field's message queue rather than applied
                // directly in the callback.
                findViewById<TextView>(R.id.hoursTv)!!.post {
                    showView(time)
                }
            }
            override fun onFinish() {
                endListener?.run {
                    invoke()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * True for a positive time under 48 whole hours; 172,799,999 ms gives 47 hours and passes,
     * while 172,800,000 gives 48 and fails.
     */
    fun isVisible(timer:Long):Boolean{
        return timer/1000/3600 < 48 && timer >0
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds and pads each value below 10 with
     * a zero. Hours do not wrap at 24, so 90,061,000 ms shows 25:01:01.
     */
    @SuppressLint("SetTextI18n")
    fun showView(timer: Long){
        val value = timer / 1000
        val hours = value / 3600

        val minutes = (value - hours*3600)/60

        val seconds = value%60
        if (hours<10){
            findViewById<TextView>(R.id.hoursTv)!!.text ="0$hours"
        }else{
            findViewById<TextView>(R.id.hoursTv)!!.text ="$hours"
        }
        if (minutes<10){
            findViewById<TextView>(R.id.minuteTv)!!.text ="0$minutes"
        }else{
            findViewById<TextView>(R.id.minuteTv)!!.text ="$minutes"
        }
        if (seconds<10){
            findViewById<TextView>(R.id.secondTv)!!.text ="0$seconds"
        }else{
            findViewById<TextView>(R.id.secondTv)!!.text ="$seconds"
        }
    }
    fun stop(){
        countDownTimer?.cancel()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }
}
