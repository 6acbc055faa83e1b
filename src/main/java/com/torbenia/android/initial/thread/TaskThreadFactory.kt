/*
 * Builds pool threads whose names are a fixed prefix plus a rising number. Each thread is forced
 * to be non-daemon with normal priority, whatever the calling thread has.
 */
package com.torbenia.android.initial.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Description: 自定义线程名
 */
class TaskThreadFactory : ThreadFactory {

    /**
     * Atomic, so concurrent newThread calls get distinct numbers starting at 1.
     */
    private val mThreadNumber: AtomicInteger = AtomicInteger(1)
    private val mNamePrefix: String = "InitialPool-${AtomicInteger(1).getAndIncrement()}-Thread-"

    override fun newThread(r: Runnable): Thread {
        val t = Thread(Thread.currentThread().threadGroup, r,
            mNamePrefix + mThreadNumber.getAndIncrement(), 0)
        // A new thread inherits daemon state and priority from the thread creating it, so both are
        // reset here.
        if (t.isDaemon)
            t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY)
            t.priority = Thread.NORM_PRIORITY
        return t
    }
}
