/*
 * Runs work on or off the main thread using coroutines and a shared cached thread pool.
 * runInDispatcher launches on a main-dispatcher scope, switches to the given dispatcher for the
 * task, then calls success or error and finally back on that scope. The Bg and Main helpers and
 * delay choose a dispatcher from the calling thread. bindLifeCircle cancels a returned Job when
 * its owner is destroyed.
 */
package com.torbenia.android.extension.thread

import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

private val executors = Executors.newCachedThreadPool()
/**
 * SupervisorJob keeps one failing launch from cancelling the others, and the empty handler
 * swallows any uncaught exception.
 */
private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

suspend fun <T> suspendThread(block: () -> T): T = suspendCancellableCoroutine {
    val future = executors.submit {
        try {
            it.resume(block())
        } catch (e: Exception) {
            // a failing block resumes with null instead of an exception
            it.resume(null as T)
        }
    }
    it.invokeOnCancellation {
        // Passing true interrupts the pool thread running the block when the coroutine is
        // cancelled.
        future.cancel(true)
    }
}

fun <T> runInDispatcher(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    success: (T) -> Unit = {},
    error: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    task: suspend () -> T
) = uiScope.launch {
    try {
        val result = withContext(dispatcher) { task.invoke() }
        success.invoke(result)
    } catch (e: Exception) {
        // Cancellation arrives as CancellationException, which is an Exception, so it reaches
        // error too.
        error.invoke(e)
    } finally {
        `finally`.invoke()
    }
}

fun <T> runInBg(task: suspend () -> T) = runInDispatcher(Dispatchers.IO, task = task)
fun <T> runInMain(task: suspend () -> T) = runInDispatcher(Dispatchers.Main, task = task)

/**
 * On the main thread the task runs at once and null is returned; otherwise the launched Job is
 * returned.
 */
fun <T> runInMainIfBg(task: () -> T): Job? = if (isMainThread()) {
    task()
    null
} else runInMain(task)

fun <T> runInBgIfMain(task: () -> T): Job? = if (isMainThread()) runInBg(task) else {
    task()
    null
}

/**
 * Called from the main thread, both the wait and the task run on Main; from any other thread, both
 * run on IO.
 */
fun delay(time: Long, task: () -> Unit) = runInDispatcher(if (isMainThread()) Dispatchers.Main else Dispatchers.IO) {
    delay(time)
    task.invoke()
}

fun LifecycleOwner.delay(time: Long, task: () -> Unit) {
    // The qualified name makes this call the top-level delay rather than this extension itself.
    com.torbenia.android.extension.thread.delay(time, task).bindLifeCircle(this)
}

fun Job.bindLifeCircle(owner: LifecycleOwner) = owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        this@bindLifeCircle.cancel()
    }
})

fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
