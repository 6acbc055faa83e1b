/*
 * Tracks whether the app process as a whole is in the foreground by observing the process
 * lifecycle, and passes each change on to registered callbacks. initialize must run once before
 * any change is seen; repeat calls return early. Callbacks live in a copy-on-write list, so
 * registering or unregistering during a dispatch does not disturb the loop in progress.
 */
package com.torbenia.module.common.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

object AppStatusMonitor {

    private var isInited = false

    /**
     * App是否在前台
     */
    var isAppForeground = false

    private val mCallbacks: MutableList<Callback> = CopyOnWriteArrayList()

    /**
     * Only the first call adds the observer; without the isInited guard, each call would add
     * another observer and every callback would fire once per observer.
     */
    fun initialize() {
        if (isInited) {
            return
        }
        registerLifecycle()
        isInited = true
    }

    private fun registerLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // The flag is set before callbacks run, so a callback reading isAppForeground
                    // sees the new state.
                    Lifecycle.Event.ON_START -> {
                        isAppForeground = true
                        mCallbacks.forEach {
                            it.onAppForeground()
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        isAppForeground = false
                        mCallbacks.forEach {
                            it.onAppBackground()
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Duplicates are ignored, so each callback gets at most one call per lifecycle event.
     */
    fun register(callback: Callback) {
        if (mCallbacks.contains(callback)) {
            return
        }
        mCallbacks.add(callback)
    }

    fun unRegister(callback: Callback) {
        if (!mCallbacks.contains(callback)){
            return
        }
        mCallbacks.remove(callback)
    }

    interface Callback {

        fun onAppForeground()

        fun onAppBackground()

    }

}
