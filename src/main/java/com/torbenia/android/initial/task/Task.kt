/*
 * Base class for startup tasks that supplies defaults for the ITask options it overrides, plus a
 * latch that gates execution on dependencies. The latch count is the size of dependsOn(), so
 * await() blocks until satisfy() has been called once per listed dependency. With no dependencies
 * it returns at once. The context is read from Initial when the task is constructed.
 */
package com.torbenia.android.initial.task

import android.content.Context
import com.torbenia.android.initial.Initial
import com.torbenia.android.initial.thread.TaskExecutor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

abstract class Task : ITask {


    @Volatile
    internal var mIsSend = false

    val isSend: Boolean
        get() = mIsSend

    internal lateinit var mStatus: Status

    val status: Status
        get() = mStatus

    /**
     * Lazy, so dependsOn() is first read on await or satisfy rather than during base-class
     * construction, before subclass fields exist.
     */
    private val mDepends: CountDownLatch by lazy { CountDownLatch(dependsOn()?.size ?: 0) }

    private val mContext: Context = Initial.getContext()

    fun await() {
        try {
            mDepends.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    fun satisfy() {
        mDepends.countDown()
    }


    override fun runOnMainProcess(): Boolean {
        return Initial.runOnMainProcess
    }

    override fun runOn(): ExecutorService {
        return TaskExecutor.getIOExecutor()
    }

    override fun dependsOn(): List<Class<out Task>>? {
        return null
    }


    override fun needCall(): Boolean {
        return false
    }

    override fun needRunAsSoon(): Boolean {
        return false
    }


    override fun needWait(): Boolean {
        return false
    }

    override fun priority(): Int {
        return 10
    }

    override fun runOnMainThread(): Boolean {
        return false
    }

    override fun runTail(): Runnable? {
        return null
    }

    /**
     * Final and empty, so subclasses cannot receive a callback through this method.
     */
    final override fun setTaskCallBack(callBack: TaskCallBack) {
    }

    override fun getContext(): Context {
        return mContext
    }
}
