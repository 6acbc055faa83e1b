/*
 * Shows a dialog fragment through a transaction committed with state loss allowed, so a call made
 * after the host's state is saved does not throw. The activity and fragment overloads only pick a
 * fragment manager and pass to the manager overload.
 */
package com.torbenia.android.extension.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field

fun DialogFragment.showAllowingStateLoss(
    activity: FragmentActivity,
    tag: String = javaClass.simpleName,
) {
    val manager = activity.supportFragmentManager
    showAllowingStateLoss(manager, tag)
}

/**
 * The child fragment manager ties the dialog to this fragment rather than to its activity.
 */
fun DialogFragment.showAllowingStateLoss(
    fragment: Fragment,
    tag: String = javaClass.simpleName,
) {
    val manager = fragment.childFragmentManager
    showAllowingStateLoss(manager, tag)
}

fun DialogFragment.showAllowingStateLoss(
    manager: FragmentManager,
    tag: String = javaClass.simpleName,
) {
    // An already added dialog returns here, so repeated calls add no second transaction.
    if (isAdded) return
    try {
        // Set the same private flags that DialogFragment.show() sets, then commit allowing state loss.
        val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissed.isAccessible = true
        dismissed[this] = false
        dismissed.isAccessible = false
        val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shown.isAccessible = true
        shown[this] = true
        shown.isAccessible = false
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    } catch (e: Exception) {
        try {
            // Reached when reflection fails; falls back to the plain show, and any exception it
            // throws is swallowed, leaving the dialog unshown.
            show(manager, tag)
        } catch (_: Exception) {
        }
    }
}
