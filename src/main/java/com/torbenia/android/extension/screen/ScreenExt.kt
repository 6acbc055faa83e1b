/*
 * Computes screen dimensions in pixels as two-element arrays of width then height, either for the
 * full display or for the area left after system bars and cutouts. The Context versions query
 * WindowManager and pick an API by SDK level. The Fragment versions delegate to the fragment's
 * context, and the top-level versions use the application context. On API 30 and above,
 * getScreenSize starts from getRealScreenSize and subtracts the window insets from it.
 */
package com.torbenia.android.extension.screen

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.torbenia.android.extension.application

/**
 * 获取实际屏幕宽高（包括statusBar）
 */

fun Context.getRealScreenSize(): IntArray {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    // On API 30 and above, the bounds of the current window metrics are returned directly, and the
    // DisplayMetrics object is left unused.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowBounds = wm.currentWindowMetrics.bounds
        return intArrayOf(windowBounds.width(), windowBounds.height())
    }
    // getRealMetrics reports the display size without subtracting system decorations; before API
    // 17 only getMetrics is available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        wm.defaultDisplay.getRealMetrics(displayMetrics)
    } else {
        wm.defaultDisplay.getMetrics(displayMetrics)
    }
    return intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

fun Fragment.getRealScreenSize(): IntArray {
    // A fragment that is not attached has no context, so both dimensions come back as 0.
    return context?.getRealScreenSize() ?: intArrayOf(0, 0)
}

fun getRealScreenSize(): IntArray {
    return application.getRealScreenSize()
}

/**
 * 获取屏幕可用宽高
 */

fun Context.getScreenSize(): IntArray {
    val screenSize: IntArray
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The inset types are OR-ed into one bitmask so a single getInsets call sums status bar,
        // navigation bar and cutout; e.g. 1080x2400 with top 80 and bottom 120 gives 1080x2200.
        var type = WindowInsets.Type.statusBars()
        type = type.or(WindowInsets.Type.navigationBars())
        type = type.or(WindowInsets.Type.displayCutout())
        val insets =
            wm.currentWindowMetrics.windowInsets.getInsets(type)
        val realScreenSize = this.getRealScreenSize()
        screenSize =
            intArrayOf(
                realScreenSize[0] - insets.left - insets.right,
                realScreenSize[1] - insets.top - insets.bottom
            )
    } else {
        val displayMetrics = DisplayMetrics()
        // Below API 30, getMetrics already excludes the decor areas, so no insets are subtracted.
        wm.defaultDisplay.getMetrics(displayMetrics)
        screenSize = intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
    return screenSize
}

fun Fragment.getScreenSize(): IntArray {
    return context?.getScreenSize() ?: intArrayOf(0, 0)
}

fun getScreenSize(): IntArray {
    return application.getScreenSize()
}
