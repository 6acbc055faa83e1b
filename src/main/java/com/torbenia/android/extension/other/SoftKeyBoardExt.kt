/*
 * Soft keyboard helpers. Hiding and showing go through InputMethodManager. Another helper clears
 * InputMethodManager view references that belong to a given activity. The keyboard height is
 * reported from global layout passes of a window's decor view.
 */
package com.torbenia.android.extension.other

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * 隐藏软键盘
 */
fun Activity.hideSoftKeyBoard() {
    // With nothing focused, the decor view still supplies a window token.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 弹出软键盘
 */
fun View.showSoftKeyBoard() {
    // The view is made focusable first so that requestFocus can succeed on views that are not
    // focusable by default.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 解除 InputMethodManager 对已销毁页面 View 的引用
 */
fun Activity.fixInputMethodManagerLeak() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // These fields are looked up by name through reflection. A missing field or refused access is
    // swallowed, and the next name is tried.
    arrayOf("mCurRootView", "mServedView", "mNextServedView").forEach { name ->
        try {
            val field = InputMethodManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            val view = field.get(imm) as? View ?: return@forEach
            // Only a view whose context is this activity is cleared; references to other windows
            // stay.
            if (view.context == this) field.set(imm, null)
        } catch (_: Throwable) {
        }
    }
}

/**
 * 监听软键盘高度变化，[block] 收到键盘高度（收起时为 0）
 */
fun Activity.onKeyBoardListener(block: (height: Int) -> Unit) = window.decorView.onKeyBoardListener(block)

fun Fragment.onKeyBoardListener(block: (height: Int) -> Unit) =
    ((this as? DialogFragment)?.dialog?.window?.decorView ?: requireActivity().window.decorView).onKeyBoardListener(block)

private fun View.onKeyBoardListener(block: (height: Int) -> Unit) {
    // lastHeight starts at 0, so block is not called until the keyboard first appears. Each call
    // adds a separate listener with its own lastHeight.
    var lastHeight = 0
    viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        // For example, a root height of 2400 and a frame bottom of 1500 give 900. Negative results
        // are clamped to 0.
        val height = (rootView.height - rect.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            block(height)
        }
    })
}
