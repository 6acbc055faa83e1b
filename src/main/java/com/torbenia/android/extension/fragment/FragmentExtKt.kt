/*
 * Extensions that find the topmost visible fragment, read a fragment's container view, and attach
 * arguments while keeping the fragment's concrete type for chaining.
 */
package com.torbenia.android.extension.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Walks the fragment list from last to first, so the latest visible fragment wins; yields null
 * when none is visible.
 */
val FragmentManager.topVisibleFragment: Fragment?
    get() = fragments.asReversed().firstOrNull { it.isVisible }

val FragmentActivity.topVisibleFragment: Fragment?
    get() = supportFragmentManager.topVisibleFragment

val Fragment.topVisibleFragment: Fragment?
    get() = childFragmentManager.topVisibleFragment

// Reads the fragment's private container field via reflection.
val Fragment.container: ViewGroup?
    get() = Fragment::class.java.getDeclaredField("mContainer")
        .run {
            // Access is enabled only for the read and switched off again afterwards.
            isAccessible = true
            val container = get(this@container) as ViewGroup?
            isAccessible = false
            container
        }

fun <T : Fragment> T.withArguments(bundle: Bundle) = apply { arguments = bundle }

/**
 * Replaces any existing arguments with a new Bundle filled by block.
 */
fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit) =
    apply { arguments = Bundle().apply(block) }
