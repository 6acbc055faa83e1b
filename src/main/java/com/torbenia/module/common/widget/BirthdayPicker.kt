/*
 * Shows a bottom-anchored dialog with year, month and day wheels, and passes the chosen date to
 * the callback on confirm. Instances come only from with(). callback() and currentDate() are
 * chained before show(), which builds a new dialog and binding on each call. The day wheel is
 * refilled after each year or month change, so its length matches the chosen month.
 */
package com.torbenia.module.common.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.torbenia.module.common.databinding.ItemCommonBirthdayBinding
import java.util.Calendar
import java.util.Date

/**
 * 生日选择：底部弹出年、月、日三列滚轮，确定后回调所选日期
 *
 * BirthdayPicker.with(activity).callback { date -> }.currentDate(date).show()
 */
class BirthdayPicker private constructor(private val activity: Activity) {

    companion object {
        /**
         * Year index 0 is 1900, so index 95 is 1995.
         */
        private const val START_YEAR = 1900

        fun with(activity: Activity): BirthdayPicker = BirthdayPicker(activity)
    }

    private var callback: ((Date) -> Unit)? = null
    private var currentDate: Date = Date()

    fun callback(block: (Date) -> Unit): BirthdayPicker {
        callback = block
        return this
    }

    fun currentDate(date: Date?): BirthdayPicker {
        if (date != null) currentDate = date
        return this
    }

    fun show() {
        val binding = ItemCommonBirthdayBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val selected = Calendar.getInstance().apply { time = currentDate }
        val endYear = Calendar.getInstance().get(Calendar.YEAR)
        binding.run {
            hour.visibility = View.GONE
            min.visibility = View.GONE
            second.visibility = View.GONE
            year.setItems((START_YEAR..endYear).map { "${it}年" }, selected.get(Calendar.YEAR) - START_YEAR)
            // Calendar months count from 0, so March selects index 2, the label 3月.
            month.setItems((1..12).map { "${it}月" }, selected.get(Calendar.MONTH))
            fun updateDays() {
                // clear() leaves only the year, the month and day 1 set. getActualMaximum then
                // gives 29 for February 2000 and 28 for February 2001.
                val days = Calendar.getInstance().apply {
                    clear()
                    set(START_YEAR + year.currentItem, month.currentItem, 1)
                }.getActualMaximum(Calendar.DAY_OF_MONTH)
                // An empty day wheel marks the first fill, which takes the preselected day. Later
                // fills keep the current day.
                val dayIndex = if (day.itemsCount == 0) selected.get(Calendar.DAY_OF_MONTH) - 1 else day.currentItem
                // Day 31 moved into a 30-day month clamps to index 29, the 30th.
                day.setItems((1..days).map { "${it}日" }, minOf(dayIndex, days - 1))
            }
            updateDays()
            year.setOnValueChangedListener { _, _, _ -> updateDays() }
            month.setOnValueChangedListener { _, _, _ -> updateDays() }
            ivCancel.setOnClickListener { dialog.dismiss() }
            tvOk.setOnClickListener {
                // Builds a midnight date from the wheel indexes, adding 1 because day indexes
                // start at 0.
                val date = Calendar.getInstance().apply {
                    clear()
                    set(START_YEAR + year.currentItem, month.currentItem, day.currentItem + 1)
                }.time
                callback?.invoke(date)
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
