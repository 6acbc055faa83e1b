/*
 * Extension functions that hide the soft keyboard for an activity, show it for a view, clear
 * InputMethodManager's references to this activity's views, and report keyboard height changes.
 * Both height listeners go through one private View function: it registers a global layout
 * listener on a decor view and calls the block only when the computed height differs from the last
 * one. The Fragment variant removes that listener at ON_DESTROY, while the Activity variant
 * returns it to the caller.
 */
package com.torbenia.android.extension.other

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 隐藏软键盘
 */
fun Activity.hideSoftKeyBoard() {
    // When nothing has focus, the decor view is used so that a window token is still available.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 弹出软键盘
 */
fun View.showSoftKeyBoard() {
    // The view is made focusable first because requestFocus does nothing on a view that cannot
    // take focus, and showSoftInput works on the focused view.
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
    // A missing service returns quietly. Each listed private field is read by reflection and
    // cleared only when it holds a View whose context is this activity. Any failure, such as a
    // field absent on the running platform, is swallowed and the next name is tried.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    arrayOf("mCurRootView", "mServedView", "mNextServedView").forEach { name ->
        try {
            val field = InputMethodManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            // A null or non-View value skips to the next field name.
            val view = field.get(imm) as? View ?: return@forEach
            if (view.context == this) field.set(imm, null)
        } catch (_: Throwable) {
        }
    }
}

/**
 * 监听软键盘高度变化，[block] 收到键盘高度（收起时为 0）
 */
fun Activity.onKeyBoardListener(block: (height: Int) -> Unit) = window.decorView.onKeyBoardListener(block)

/**
 * Uses the dialog's decor view for a DialogFragment that has a window, and otherwise the host
 * activity's. requireActivity throws if the fragment is not attached.
 */
fun Fragment.onKeyBoardListener(block: (height: Int) -> Unit) =
    ((this as? DialogFragment)?.dialog?.window?.decorView ?: requireActivity().window.decorView).let { decorView ->
        val listener = decorView.onKeyBoardListener(block)
        // 页面销毁时移除，不再回调已销毁的 Fragment
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        })
    }

private fun View.onKeyBoardListener(block: (height: Int) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    // Each registered listener has its own lastHeight, starting at 0, so a first layout with the
    // keyboard closed reports nothing.
    var lastHeight = 0
    return ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        // 导航栏在可见区域之下，不算键盘高度
        val navigationBar = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Example: a root height of 2400, a visible frame bottom of 1500 and a navigation bar
        // inset of 120 give a height of 780. Negative results are clamped to 0, which is the value
        // reported when the keyboard closes.
        val height = (rootView.height - rect.bottom - navigationBar).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            block(height)
        }
    }.also { viewTreeObserver.addOnGlobalLayoutListener(it) }
}
