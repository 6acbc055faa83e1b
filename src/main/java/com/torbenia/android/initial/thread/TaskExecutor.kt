/*
 * Supplies two shared, lazily built thread pools: a fixed-size pool for compute work and a cached
 * pool for IO work. Both name their threads through the one TaskThreadFactory, and each pool is
 * created on its getter's first call and reused after that.
 */
package com.torbenia.android.initial.thread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Description: 任务执行器，计算型任务和IO型任务的线程池，外部提供对应的线程池
 */
object TaskExecutor {

    // CPU核心数
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    // 计算型任务核心线程池数量
    @JvmField
    internal val CORE_POOL_SIZE = (CPU_COUNT - 1).coerceAtMost(5).coerceAtLeast(2)

    // 计算型任务最大线程池数量
    @JvmField
    internal val MAXIMUM_POOL_SIZE = CORE_POOL_SIZE

    // keep live时长 5秒
    private const val KEEP_ALIVE_SECONDS = 5

    // 任务队列
    @JvmField
    internal val mPoolWorkQueue: BlockingQueue<Runnable> = LinkedBlockingQueue()

    // 自定义线程名
    @JvmField
    internal val mThreadFactory = TaskThreadFactory()

    // 拒绝策略，重新创建一个线程池来执行此Runnable任务
    @JvmField
    internal val mHandler = RejectedExecutionHandler { r, _ ->
        Executors.newCachedThreadPool().execute(r)
    }

    /**
     * Core and maximum size are equal, so the size is fixed. With 8 cores, 8 − 1 = 7 is clamped
     * down to 5 threads; with 2 cores, 1 is raised to 2. The unbounded queue holds any tasks
     * beyond that.
     */
    private val mCPUThreadPoolExecutor: ThreadPoolExecutor by lazy {
        // Letting core threads time out means idle threads end after 5 seconds, so the pool can
        // shrink to zero.
        ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS.toLong(),
            TimeUnit.SECONDS, mPoolWorkQueue, mThreadFactory, mHandler
        ).apply { allowCoreThreadTimeOut(true) }
    }

    private val mIOThreadPoolExecutor: ExecutorService by lazy {
        // Creates threads on demand and reuses idle ones. Because it shares the factory, compute
        // and IO threads draw numbers from the same counter.
        Executors.newCachedThreadPool(mThreadFactory)
    }

    fun getCPUExecutor(): ThreadPoolExecutor = mCPUThreadPoolExecutor

    /**
     * Returns the same cached pool instance on every call.
     */
    fun getIOExecutor(): ExecutorService = mIOThreadPoolExecutor

}
