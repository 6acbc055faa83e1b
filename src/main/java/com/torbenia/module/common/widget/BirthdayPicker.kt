package com.torbenia.module.common.widget

import android.app.Activity
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import java.util.Calendar
import java.util.Date

/**
 * 生日选择器：年、月、日三列联动，可选至今天
 *
 * BirthdayPicker.with(activity).callback { date -> }.currentDate(date).show()
 */
class BirthdayPicker private constructor(private val activity: Activity) {

    companion object {
        private const val START_YEAR = 1900

        fun with(activity: Activity) = BirthdayPicker(activity)
    }

    private var callback: ((Date) -> Unit)? = null
    private var currentDate: Date = Date()

    fun callback(callback: (Date) -> Unit) = apply { this.callback = callback }

    fun currentDate(date: Date) = apply { currentDate = date }

    fun show() {
        val today = Calendar.getInstance()
        val years = (START_YEAR..today[Calendar.YEAR]).toList()
        val months = years.map { year -> (1..lastMonth(year, today)).toList() }
        val days = years.mapIndexed { i, year -> months[i].map { month -> (1..lastDay(year, month, today)).toList() } }

        val picker: OptionsPickerView<Int> = OptionsPickerBuilder(activity) { options1, options2, options3, _ ->
            val date = Calendar.getInstance().apply {
                clear()
                set(years[options1], months[options1][options2] - 1, days[options1][options2][options3])
            }.time
            callback?.invoke(date)
        }
            .setContentTextSize(14)
            .setTitleBgColor(Color.WHITE)
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setItemVisibleCount(5)
            .setOutSideCancelable(true)
            .build()
        picker.setPicker(years, months, days)

        val current = Calendar.getInstance().apply { time = currentDate }
        val y = (current[Calendar.YEAR] - START_YEAR).coerceIn(0, years.lastIndex)
        val m = current[Calendar.MONTH].coerceIn(0, months[y].lastIndex)
        val d = (current[Calendar.DAY_OF_MONTH] - 1).coerceIn(0, days[y][m].lastIndex)
        picker.setSelectOptions(y, m, d)
        picker.show()
    }

    private fun lastMonth(year: Int, today: Calendar) =
        if (year == today[Calendar.YEAR]) today[Calendar.MONTH] + 1 else 12

    private fun lastDay(year: Int, month: Int, today: Calendar): Int {
        if (year == today[Calendar.YEAR] && month == today[Calendar.MONTH] + 1) return today[Calendar.DAY_OF_MONTH]
        return Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
