package com.torbenia.android.extension.dp

import android.content.res.Resources
import android.util.TypedValue
import com.torbenia.android.extension.Extension

// <editor-fold defaultstate="collapsed" desc="输出">
/**
 * 资源
 */
private val resources: Resources get() = Extension.application.resources

/**
 * Float dp
 * 单位：dp -> px
 */
val Float.dp: Int get() = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics
).toInt()

/**
 * Double dp
 * 单位：dp -> px
 */
val Double.dp: Int get() = toFloat().dp

/**
 * Int dp
 * 单位：dp -> px
 */
val Int.dp: Int get() = toFloat().dp

/**
 * Float px2dp
 * 单位：px -> dp
 */
val Float.px2dp: Int get() = (this / resources.displayMetrics.density).toInt()

/**
 * Double px2dp
 * 单位：px -> dp
 */
val Double.px2dp: Int get() = toFloat().px2dp

/**
 * Int px2dp
 * 单位：px -> dp
 */
val Int.px2dp: Int get() = toFloat().px2dp

/**
 * Float sp
 * 单位：sp -> px
 */
val Float.sp: Int get() = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_SP, this, resources.displayMetrics
).toInt()

/**
 * Double sp
 * 单位：sp -> px
 */
val Double.sp: Int get() = toFloat().sp

/**
 * Int sp
 * 单位：sp -> px
 */
val Int.sp: Int get() = toFloat().sp

/**
 * Float px2sp
 * 单位：px -> sp
 */
val Float.px2sp: Int get() = (this / resources.displayMetrics.scaledDensity).toInt()

/**
 * Double px2sp
 * 单位：px -> sp
 */
val Double.px2sp: Int get() = toFloat().px2sp

/**
 * Int px2sp
 * 单位：px -> sp
 */
val Int.px2sp: Int get() = toFloat().px2sp

/**
 * Int dimen
 * @Deprecated
 */
@Deprecated("use Int.dimenRes", ReplaceWith("Int.dimenRes"))
val Int.dimen: Int get() = resources.getDimensionPixelSize(this)
// </editor-fold>
