/*
 * Schedules startup tasks by dependency. addTask files each task under the classes it depends on.
 * start sorts the unsent tasks, hands background ones to each task's own executor, then runs
 * main-thread ones in turn on the caller's thread. finish marks a class done and calls satisfy on
 * its registered dependents, and tasks not flagged needRunAsSoon call await before running. A
 * latch sized to the background needWait tasks lets await hold the caller for up to ten seconds.
 */
package com.torbenia.android.initial

import android.app.Application
import android.content.Context
import android.os.Process
import com.torbenia.android.initial.ext.d
import com.torbenia.android.initial.ext.isMainProcesses
import com.torbenia.android.initial.stat.TaskStatBean
import com.torbenia.android.initial.task.Status
import com.torbenia.android.initial.task.Task
import com.torbenia.android.initial.task.TaskCallBack
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 启动任务调度：按依赖关系排序后，主线程任务在调用 start 的线程依次执行，
 * 其余任务交给各自的线程池；任务在其依赖全部完成后才开始执行。
 */
class Initial private constructor() {

    private val mTasks = mutableListOf<Task>()

    // 被依赖的任务类 -> 依赖它的任务
    private val mChildren = HashMap<Class<out Task>, MutableList<Task>>()

    private val mFinished = HashSet<Class<out Task>>()

    // 需要在 await 中等待的任务（非主线程且 needWait）
    private val mNeedWait = mutableListOf<Task>()

    /**
     * Volatile because start replaces it under the lock while await reads it without one.
     */
    @Volatile
    private var mNeedWaitLatch = CountDownLatch(0)

    // 已完成的任务数
    private val mStat = TaskStatBean("finished tasks")

    /**
     * If a dependency class has already finished, satisfy is called here, since finish only
     * notifies dependents registered before it ran.
     */
    @Synchronized
    fun addTask(task: Task) = this.apply {
        task.mStatus = Status.Waiting
        task.dependsOn()?.forEach {
            mChildren.getOrPut(it) { mutableListOf() }.add(task)
            if (it in mFinished) task.satisfy()
        }
        mTasks.add(task)
    }

    /**
     * 开始执行已添加的任务
     * @param await 是否等待需要等待的异步任务完成
     */
    fun start(await: Boolean = true) {
        val mainTasks = mutableListOf<Task>()
        val tasks = synchronized(this) {
            sort(mTasks.filter { !it.isSend }).also { tasks ->
                mNeedWait.addAll(tasks.filter { !it.runOnMainThread() && it.needWait() })
                mNeedWaitLatch = CountDownLatch(mNeedWait.size)
            }
        }
        tasks.forEach { task ->
            task.mIsSend = true
            when {
                // Outside the main process the task is marked finished without running, so its
                // dependents are not held up.
                task.runOnMainProcess() && !isMainProcess -> finish(task)
                task.runOnMainThread() -> {
                    mainTasks.add(task)
                    // Such a task finishes when it invokes the callback, not when run returns;
                    // execute skips finish for it.
                    if (task.needCall()) {
                        task.setTaskCallBack(object : TaskCallBack {
                            override fun call() = finish(task)
                        })
                    }
                }
                else -> task.runOn().execute { execute(task) }
            }
        }
        // Background tasks were already handed off above, so they run alongside these.
        mainTasks.forEach { execute(it) }
        if (await) await()
    }

    /**
     * 等待需要等待的异步任务完成，最多等待 [WAIT_TIME] 毫秒
     */
    fun await() {
        try {
            mNeedWaitLatch.await(WAIT_TIME, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        "stat: $mStat".d()
    }

    private fun execute(task: Task) {
        if (!task.runOnMainThread()) Process.setThreadPriority(task.priority())
        if (!task.needRunAsSoon()) task.await()
        "${task.javaClass.simpleName} run on ${Thread.currentThread().name}".d()
        task.mStatus = Status.Running
        try {
            task.run()
            task.runTail()?.run()
        } finally {
            // Every other task finishes here, even if run throws.
            if (!task.runOnMainThread() || !task.needCall()) finish(task)
        }
    }

    private fun finish(task: Task) {
        // remove succeeds once per task, so the latch is counted down at most once, and only after
        // the lock is released.
        synchronized(this) {
            task.mStatus = Status.Finished
            mFinished.add(task.javaClass)
            mChildren[task.javaClass]?.forEach { it.satisfy() }
            mStat.count++
            if (mNeedWait.remove(task)) mNeedWaitLatch else null
        }?.countDown()
        "${task.javaClass.simpleName} finished".d()
    }

    /**
     * 拓扑排序：被依赖的任务在前，其次是 needRunAsSoon 的任务，最后是其余任务
     */
    private fun sort(tasks: List<Task>): List<Task> {
        val depended = tasks.flatMap { it.dependsOn().orEmpty() }.toSet()
        val sorted = mutableListOf<Task>()
        val done = HashSet<Class<out Task>>(mFinished)
        val rest = tasks.toMutableList()
        while (rest.isNotEmpty()) {
            val ready = rest.filter { task -> task.dependsOn().orEmpty().all { it in done } }
            // Each pass takes all tasks whose dependencies are done. A dependency outside this
            // batch counts only once it has finished; otherwise check throws
            // IllegalStateException.
            check(ready.isNotEmpty()) { "Dependencies not added or circular: ${rest.map { it.javaClass.simpleName }}" }
            sorted.addAll(ready)
            rest.removeAll(ready)
            ready.forEach { done.add(it.javaClass) }
        }
        // Example: A, B depending on A, and C with needRunAsSoon give layers [A, C], [B] and the
        // order A, C, B; dependencies still precede their dependents.
        val (high, low) = sorted.partition { it.javaClass in depended }
        val (soon, others) = low.partition { it.needRunAsSoon() }
        return high + soon + others
    }

    companion object {

        // await 的最长等待时间
        private const val WAIT_TIME = 10_000L

        private lateinit var mContext: Application

        private var isMainProcess = true

        var debug = false

        /**
         * 是否只在主进程运行任务，作为 Task.runOnMainProcess 的默认值
         */
        var runOnMainProcess = true

        val instance: Initial by lazy { Initial() }

        fun newInstance() = Initial()

        /**
         * Call before getContext, which fails on the unset lateinit, and before start, since
         * isMainProcess defaults to true.
         */
        fun init(application: Application) {
            mContext = application
            isMainProcess = application.isMainProcesses()
        }

        fun getContext(): Context = mContext

        fun isDebug() = debug
    }
}
