/*
 * Builds cold flows that count down from a given value to zero, emitting once per interval. One
 * flow emits the plain remaining count. The other treats the value as seconds and splits it into
 * days, hours, minutes and seconds. Each flow has two wrappers: a suspend function that collects
 * it in the caller, and a CoroutineScope extension that launches collection and returns its Job.
 * Producers run on Dispatchers.Default or IO through flowOn, while the callbacks run in the
 * collector's context.
 */
package com.torbenia.android.extension.date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 倒计时工具
 */

fun countdownSeconds(time: Long, interval: Long = 1000L): Flow<Long> =
    flow {
        val startMillis = time
        var count = 0L
        // Emits time, time-1, …, 0, so time=3 gives 3,2,1,0 (four values); a negative time emits
        // nothing and completes at once. The delay also follows the final 0, so completion comes
        // one interval later.
        while (startMillis - count >= 0) {
            emit(startMillis - count)
            count++
            delay(interval)
        }
    }.flowOn(Dispatchers.Default)

/**
 * Suspends the caller until the countdown finishes; completion runs on normal end, cancellation or
 * error.
 */
suspend fun countdownSeconds(
    time: Long, interval: Long = 1000L,
    completion: (() -> Unit)? = null,
    each: (secondsLeft: Long) -> Unit
) = countdownSeconds(time, interval)
    .onEach { each.invoke(it) }
    .onCompletion { completion?.invoke() }
    .collect()

/**
 * Returns at once; cancelling the returned Job stops the countdown and still triggers completion.
 */
fun CoroutineScope.countdownSeconds(
    time: Long, interval: Long = 1000L,
    completion: (() -> Unit)? = null,
    each: (secondsLeft: Long) -> Unit
): Job = countdownSeconds(time, interval)
    .onEach { each.invoke(it) }
    .onCompletion { completion?.invoke() }
    .launchIn(this)


fun countdown(time: Long, interval: Long = 1000L): Flow<LongArray> =
    flow {
        var startMillis = time
        while (startMillis >= 0) {
            //以下为核心算法--倒计时
            val minute = startMillis / 60       //1.先把秒转化为分钟
            val hour = minute / 60              //2.把分钟转化为小时
            val day = hour / 24                 //3.再把小时转化为天
            // For 90061 seconds: minute 1501, hour 25, day 1, giving [1, 1, 1, 1].
            val intArray = longArrayOf(
                day,                 //天
                hour % 24,          //小时
                minute % 60,        //分钟
                startMillis % 60     //秒
            )
            // A fresh array is built each tick, so arrays kept by a collector are not overwritten
            // later.
            emit(intArray)
            startMillis--
            delay(interval)
        }
    }.flowOn(Dispatchers.IO)

suspend fun countdown(
    time: Long, interval: Long = 1000L,
    completion: (() -> Unit)? = null, each: (secondsLeft: LongArray) -> Unit
) = countdown(time, interval)
    .onEach { each.invoke(it) }
    .onCompletion { completion?.invoke() }
    .collect()

fun CoroutineScope.countdown(
    time: Long, interval: Long = 1000L,
    completion: (() -> Unit)? = null, each: (secondsLeft: LongArray) -> Unit
): Job = countdown(time, interval)
    .onEach { each.invoke(it) }
    .onCompletion { completion?.invoke() }
    .launchIn(this)
