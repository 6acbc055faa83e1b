/*
 * Coroutine helpers started in the owner's lifecycleScope, so every Job they return ends when the
 * owner is destroyed. lifecycle runs its block once, pausing through whenStateAtLeast while below
 * the state. lifecycleRepeat watches lifecycle events and restarts its block each time the state
 * is entered. The collect helpers wrap these two around Flow.collect.
 */
package com.torbenia.android.extension.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 在生命周期至少为 [state] 时执行一次 [block]，低于 [state] 时挂起，销毁时取消
 */
fun LifecycleOwner.lifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch {
    lifecycle.whenStateAtLeast(state, block)
}

/**
 * 每次生命周期进入 [state] 时执行 [block]，离开 [state] 时取消，销毁时结束
 */
fun LifecycleOwner.lifecycleRepeat(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch {
    // If the owner is already destroyed, no observer is added and the Job completes at once.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@launch
    var job: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Suspends until ON_DESTROY resumes it or the scope is cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // upTo(state) is the event that enters state and downFrom(state) the one that
                    // leaves it. For STARTED these are ON_START and ON_STOP. The inner launch is a
                    // child of this coroutine, so it also ends when this coroutine does.
                    Lifecycle.Event.upTo(state) -> job = launch(block = block)
                    Lifecycle.Event.downFrom(state) -> {
                        job?.cancel()
                        job = null
                    }
                    // The isActive check keeps the continuation from being resumed after it has
                    // been cancelled or already resumed.
                    Lifecycle.Event.ON_DESTROY -> if (cont.isActive) cont.resumeWith(Result.success(Unit))
                    else -> {}
                }
            }
            // addObserver sends the events that lead up to the current state, so the block starts
            // at once if the owner is already in state.
            lifecycle.addObserver(observer!!)
        }
    } finally {
        // This runs on destruction and on cancellation alike. It stops the running block and
        // detaches the observer.
        job?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * 按生命周期收集 [flow]：生命周期至少为 [state] 时收集，销毁时取消
 */
fun <T> LifecycleOwner.collectOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = lifecycle(state) { flow.collect(collector) }

/**
 * 按生命周期重复收集 [flow]：每次进入 [state] 时重新收集，离开时取消
 */
fun <T> LifecycleOwner.collectRepeatOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = lifecycleRepeat(state) { flow.collect(collector) }
