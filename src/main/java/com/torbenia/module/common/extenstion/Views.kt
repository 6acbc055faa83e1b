/*
 * Null-tolerant visibility setters, two slide animations and text styling helpers for views. The
 * visibility helpers skip the write when the view already has the target state. Each slide
 * animation moves the view by its own height over 300 ms and calls the caller's callbacks at start
 * and end. The TextView helpers change the typeface or the paint flags.
 */
package com.torbenia.module.common.extenstion

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

/**
 * A null receiver is a no-op; an already GONE view is left alone.
 */
fun View?.letGone() {
    if (this?.visibility == View.GONE) return
    this?.visibility = View.GONE
}

fun View?.letVisible() {
    if (this?.visibility == View.VISIBLE) return
    this?.visibility = View.VISIBLE
}

/**
 * The block runs whenever the view was not already VISIBLE, and that includes a null receiver,
 * where nothing is set but the block still runs.
 */
inline fun View?.letVisible(block: () -> Unit) {
    if (this?.visibility == View.VISIBLE) return
    this?.visibility = View.VISIBLE
    block()
}

/**
 * Unlike the other setters, this one writes even when the view is already INVISIBLE.
 */
fun View?.letInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Slides from the layout position down by 100% of the view's own height without changing
 * visibility. Without fillAfter, the offset is dropped once the animation ends.
 */
fun View.hideBottomAnimation(
        animationStartListener: () -> Unit = {}, animationEndListener: () -> Unit = {}
) {
    val hiddenAction =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        )

    hiddenAction.duration = 300
    hiddenAction.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(current: Animation?) {
            animationStartListener()
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEndListener()
        }

        override fun onAnimationRepeat(current: Animation?) {
        }
    })
    startAnimation(hiddenAction)
}

/**
 * Starts one full height below the layout position and slides up into place.
 */
fun View.openUpAnimation(
        animationStartListener: () -> Unit = {}, animationEndListener: () -> Unit = {}
) {
    val translateAnimation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f
        )
    translateAnimation.duration = 300
    translateAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(current: Animation?) {
            // Makes the view visible before the caller's start callback, so a GONE view can slide
            // in.
            letVisible()
            animationStartListener()
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEndListener()
        }

        override fun onAnimationRepeat(current: Animation?) {
        }
    })
    startAnimation(translateAnimation)
}

fun TextView.setCommonFont() {
    // Loads a new Typeface from the assets folder on every call, with no caching.
    this.typeface = Typeface.createFromAsset(
        this.context.assets,
        "fonts/AdobeCleanBlackIt.otf"
    )
}

fun TextView.addUnderLine() {
   this.paint.apply {
       // Assigning flags replaces every existing paint flag rather than adding underline;
       // anti-aliasing is then turned back on.
       flags = Paint.UNDERLINE_TEXT_FLAG
       isAntiAlias = true
   }
}

fun TextView.addClearMidLine() {
    this.paint.apply {
        // This also replaces all flags, so an underline set by addUnderLine is removed.
        flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        isAntiAlias = true
    }

}
