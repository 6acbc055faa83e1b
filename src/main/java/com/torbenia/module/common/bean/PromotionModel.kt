/*
 * Holds one promotion's data as a Serializable value and derives display text from it. The two
 * timestamps become MM.dd strings that join into a range only when both are positive, and the
 * discount text loses its square brackets while the parts they enclosed are colored red.
 */
package com.torbenia.module.common.bean

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.torbenia.android.extension.date.toStringTime
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.common.R
import com.torbenia.module.common.ext.indexList
import java.io.Serializable
import java.util.Date

/**
 * 活动的基本公用数据
 */
data class PromotionModel(
    /** 开始时间 */
    val beginTime: Long = -1L,
    /** 条件？ */
    val condition: Boolean = false,
    /** 优惠描述 (优惠券)*/
    val discountDesc: String = "",
    /** 优惠价格 金币 */
    val discountPrice: Double = 0.0,
    /** 结束时间 */
    val endTime: Long = -1L,
    /** 满减 满折类型 */
    val limitedType: Int = 0,
    /** 满减 满折数额 */
    val limitedValue: String = "",
    /** 活动id */
    val promotionId: String = "",
    /** 名称 */
    val promotionName: String = "",
    /** 类型 */
    val promotionType: Int? = null,
// 没计算好的值 -1 计算最低值 与最低值相同 =最低 不同则可用
    var index: Int = -1,
    /** 所属活动类型*/
    var mTabType: Int = -1
):Serializable{
    /**
     * A beginTime of zero or less, including the -1 default, gives an empty string, as does
     * endTime below, which in turn leaves timeInterval empty.
     */
    val startTimeString
        get() = if (beginTime > 0) Date(beginTime).toStringTime("MM.dd") else ""
    val endTimeString
        get() = if (endTime > 0) Date(endTime).toStringTime("MM.dd") else ""
    val timeInterval
        get() = if (startTimeString.isNotBlank() && endTimeString.isNotBlank()) "$startTimeString-$endTimeString" else ""

    /**
     * 优惠描述
     */
    val showDiscountDesc: CharSequence
        get() {
            val start = discountDesc.indexList("[")
            val end = discountDesc.indexList("]")
            // The bracket counts must match so that each opening index pairs with the closing one
            // at the same position; otherwise the raw text is returned with its brackets kept.
            return if (start.size == end.size) {
                try {
                    val content = discountDesc.replace("[", "").replace("]", "")
                    SpannableStringBuilder(content).apply {
                        start.forEachIndexed { index, value ->
                            // 因为 优惠的地方  "前面 没有 [ ] "  循环加2 避免抵消
                            val startAjust = ((index + 1) * 2).run {
                                val ii = (value - (this - 1))
                                if (ii >= 0) ii else 0
                            }
                            val endAjust = ((index + 1) * 2).run {
                                val ii = (end[index] - (this - 1))
                                if (ii >= 0) ii else 0
                            }
                            setSpan(
                                ForegroundColorSpan(R.color.red_ca373e.colorRes),
                                startAjust + 1,
                                endAjust,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } catch (e: Exception) {
                    discountDesc
                }
            } else {
                discountDesc
            }

        }
}
