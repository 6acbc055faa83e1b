/*
 * Returns a headless fragment of type T under a tag, creating and adding it when the manager has
 * none. The commit is asynchronous, so findFragmentByTag cannot see the new fragment at first; the
 * instance is kept in pendingFragments under its manager and returned by repeat calls. A message
 * posted to the main-thread handler then clears that entry. The three extensions work on a
 * manager, an activity's support manager or a fragment's child manager.
 */
package com.torbenia.android.extension.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Created on first use; every message it receives goes to handle.
 */
val handler: Handler by lazy {
    Handler(Looper.getMainLooper()) { handle(it) }
}
/**
 * Holds one fragment per manager, so a new fragment for another tag replaces the earlier entry.
 */
val pendingFragments = mutableMapOf<FragmentManager, Any>()

/**
 * T needs a public no-argument constructor, because a new instance is built by reflection.
 */
inline fun <reified T : Fragment> FragmentManager.emptyFragment(tag: String): T {
    // A pending fragment is reused only if its tag matches the requested one.
    return findFragmentByTag(tag) as T? ?: (pendingFragments[this] as? T)?.takeIf { it.tag == tag }
    ?: T::class.java.newInstance().also {
        pendingFragments[this] = it
        beginTransaction().add(it, tag).commitAllowingStateLoss()
        // The message's what is the manager's identity hash and its obj is the manager, which
        // handle checks against each other.
        handler.obtainMessage(System.identityHashCode(this), this).sendToTarget()
    }
}

inline fun <reified T : Fragment> FragmentActivity.emptyFragment(tag: String): T {
    return supportFragmentManager.findFragmentByTag(tag) as T?
        ?: (pendingFragments[supportFragmentManager] as? T)?.takeIf { it.tag == tag } ?: T::class.java.newInstance()
            .also {
                pendingFragments[supportFragmentManager] = it
                supportFragmentManager.beginTransaction().add(it, tag).commitAllowingStateLoss()
                handler.obtainMessage(System.identityHashCode(supportFragmentManager), supportFragmentManager).sendToTarget()
            }
}

inline fun <reified T : Fragment> Fragment.emptyFragment(tag: String): T {
    val childFragmentManager = childFragmentManager
    return childFragmentManager.findFragmentByTag(tag) as T?
        ?: (pendingFragments[childFragmentManager] as? T)?.takeIf { it.tag == tag } ?: T::class.java.newInstance().also {
            pendingFragments[childFragmentManager] = it
            childFragmentManager.beginTransaction().add(it, tag)
                .commitAllowingStateLoss()
            handler.obtainMessage(
                System.identityHashCode(childFragmentManager),
                childFragmentManager
            ).sendToTarget()
        }
}

// Drops the pending fragment of a manager once its posted message arrives.
fun handle(msg: Message): Boolean {
    val obj = msg.obj as FragmentManager?
    if (obj != null) {
        val key = System.identityHashCode(obj)
        // Messages whose what does not match their manager's hash are left alone and return false.
        if (msg.what == key) {
            pendingFragments.remove(obj)
            // Removes any other queued messages for this manager, since its entry is already gone.
            handler.removeMessages(key)
            return true
        }
    }
    return false
}
