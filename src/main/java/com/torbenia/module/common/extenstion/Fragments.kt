/*
 * Extension functions that run fragment transactions and find fragments by tag. The Fragment and
 * FragmentActivity variants pick a FragmentManager and hand off to the FragmentManager variant.
 * addByName tags each fragment with its class's canonical name, so the reified findFragment and
 * removeFragment calls can locate it by type alone. Every commit here uses
 * commitAllowingStateLoss, apart from the fallback path in showNewAllowingStateLoss. That path
 * shows a dialog by setting DialogFragment's private fields through reflection.
 */
package com.torbenia.module.common.extenstion

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torbenia.module.common.ui.fragment.PrivacyPolicyFragment
import java.lang.reflect.Field

/**
 * This uses the host activity's manager, not the child manager. A null fragment, or one with no
 * activity, makes this a no-op.
 */
fun Fragment?.transaction(func: FragmentTransaction.() -> Unit) {
    this?.activity.transaction(func)
}

fun Fragment?.transactionChild(func: FragmentTransaction.() -> Unit) {
    this?.childFragmentManager.transaction(func)
}

fun FragmentActivity?.transaction(func: FragmentTransaction.() -> Unit) {
    this?.supportFragmentManager.transaction(func)
}

fun FragmentManager?.transaction(func: FragmentTransaction.() -> Unit) {
    // With a null manager this returns before func runs, so none of the lambda's calls happen.
    val transaction = this?.beginTransaction() ?: return
    transaction.func()
    // Committing with state loss avoids the exception thrown after onSaveInstanceState, but the
    // change can be lost if the state is restored.
    transaction.commitAllowingStateLoss()
}

fun <T : Fragment> Fragment.transactChildOnce(containerId: Int = 0, fragment: T) =
    childFragmentManager.transactOnce(containerId, fragment)

fun <T : Fragment> FragmentActivity.transactOnce(containerId: Int = 0, fragment: T) =
    supportFragmentManager.transactOnce(containerId, fragment)

fun <T : Fragment> FragmentManager.transactOnce(containerId: Int = 0, fragment: T) {
    // The tag is the class name, so this keeps at most one added instance per fragment class.
    val oldFragment = findFragmentByTag(fragment::class.java.canonicalName)
    // A fragment that is found but not added is ignored, and the new instance is added with the
    // same tag.
    if (oldFragment?.isAdded == true) {
        // already added, nothing to do
    } else {
        beginTransaction()?.apply {
            addByName(containerId, fragment)
            commitAllowingStateLoss()
        }
    }
}


fun <T : Fragment> FragmentActivity.transactFragment(containerId: Int = 0, fragment: T) {
    val fm = supportFragmentManager
    val oldFragment = fm.findFragmentByTag(fragment::class.java.canonicalName)
    // Only an added old fragment is removed first, in the same transaction as the add. A missing
    // fragment and a non-added one both lead to a plain add.
    if (oldFragment == null) {
        fm?.beginTransaction()?.apply {
            addByName(containerId, fragment)
            commitAllowingStateLoss()
        }
    } else if (oldFragment.isAdded) {
        fm?.beginTransaction()?.apply {
            remove(oldFragment)
            addByName(containerId, fragment)
            commitAllowingStateLoss()
        }
    } else {
        fm?.beginTransaction()?.apply {
            addByName(containerId, fragment)
            commitAllowingStateLoss()
        }
    }
}

inline fun <reified T : Any> FragmentManager.removeFragment() {
    val fragment = findFragmentByTag(T::class.java.canonicalName)
    fragment?.removeFragment()
}

inline fun <reified T : Any> FragmentActivity.removeFragment() {
    val fm = supportFragmentManager
    fm.removeFragment<T>()
}

fun Fragment.removeFragment() {
    if (isAdded) {
        // parentFragmentManager throws when the fragment has no manager, and the isAdded check
        // keeps that call from running then.
        parentFragmentManager.beginTransaction().also {
            it.remove(this)
            it.commitAllowingStateLoss()
        }
    }
}

fun Fragment.showFragment() {
    if (isAdded && isHidden) {
        // The activity's manager is used, so a null activity skips the show.
        activity?.supportFragmentManager?.beginTransaction()?.also {
            it.show(this)
            it.commitAllowingStateLoss()
        }
    }
}


fun Fragment.hideFragment() {
    // Unlike showFragment, this has no isAdded check.
    if (isHidden.not()) {
        activity?.supportFragmentManager?.beginTransaction()?.also {
            it.hide(this)
            it.commitAllowingStateLoss()
        }
    }
}

fun FragmentManager.removeFragmentByPath(path: String) {
    val fragment = findFragmentByTag(path)
    fragment?.run {
        if (isAdded) {
            beginTransaction()?.apply {
                remove(fragment)
                commitAllowingStateLoss()
            }
        }
    }
}

fun FragmentActivity.removeFragmentByPath(path: String) {
    val fm = supportFragmentManager
    fm.removeFragmentByPath(path)
}

inline fun <reified T : Any> FragmentActivity?.findFragment(): T? {
    // as? yields null when no fragment has the tag or when it is not a T.
    return this?.supportFragmentManager?.findFragmentByTag(T::class.java.canonicalName) as? T
}

fun FragmentActivity?.findFragmentByTag(path: String): Fragment? {
    return this?.supportFragmentManager?.findFragmentByTag(path) as? Fragment
}

inline fun <reified T : Any> Fragment?.findFragment(): T? {
    return this?.activity?.supportFragmentManager?.findFragmentByTag(T::class.java.canonicalName) as? T
}

inline fun <reified T : Any> Fragment?.findChildFragment(): T? {
    return this?.childFragmentManager?.findFragmentByTag(T::class.java.canonicalName) as? T
}

fun <T : Fragment> FragmentTransaction.addByName(containerId: Int = 0, fragment: T) {
    // A containerId of 0 adds the fragment without a view container, tagged only. This is the
    // default for transactOnce and transactFragment.
    if (containerId == 0) {
        add(fragment, fragment::class.java.canonicalName)
    } else {
        add(containerId, fragment, fragment::class.java.canonicalName)
    }
}

fun FragmentActivity.showPrivacyPolicyFragment(listener: () -> Unit) {
    Log.e("PrivacyLog", "PrivacyPolicyFragment----show")
    PrivacyPolicyFragment().apply {
        registerAgreementListener(listener)
    }.showNewAllowingStateLoss(this.supportFragmentManager)
}

fun DialogFragment.showNewAllowingStateLoss(
    manager: FragmentManager,
    tag: String = this::class.java.simpleName
) {
    // Returning when already added stops the same dialog from being added twice.
    if (this.isAdded) {
        return
    }

    // These fields are set here because this path skips DialogFragment.show(). A missing field
    // throws and sends control to the catch.
    try {
        // Set the dialog's internal shown state via reflection, then commit allowing state loss
        val field: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
        field.isAccessible = true
        field.set(this, false)
        field.isAccessible = false

        val field2: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
        field2.isAccessible = true
        field2.set(this, true)
        field2.isAccessible = false

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    } catch (e: Exception) {
        Log.e("PrivacyLog", "PrivacyPolicyFragment---->showNewAllowingStateLoss:${e.message}")

        // The fallback show() commits normally and can throw after state is saved. That error is
        // caught and only logged.
        try {
            Log.e("PrivacyLog", "PrivacyPolicyFragment---->show normal--->")
            this.show(manager, tag)
        } catch (e: Exception) {
            Log.e("PrivacyLog", "PrivacyPolicyFragment---->showNewAllowingStateLoss inner${e.message}")
        }

    }
}
