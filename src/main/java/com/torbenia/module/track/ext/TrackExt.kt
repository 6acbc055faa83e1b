/*
 * Holds helpers for exposure tracking. One is a ticking flow that samples and clears a
 * scroll-distance counter. Another walks a RecyclerView's visible items. Two visibility checks
 * fire a callback once enough of a view's height is on screen. The time-limited check keeps its
 * last firing time in a view tag, so repeated calls on the same view are throttled to one per five
 * seconds.
 */
package com.torbenia.module.track.ext

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbenia.android.extension.dp.dp
import com.torbenia.module.track.R

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

private const val MIN_ITEM_SHOW_PERCENT = 0.7f
const val MIN_INTERVAL_TIME_MILLIS = 5 * 1000L
private const val TIME_HOLD_MILLIS = 500L

/**
 * Every 500 ms this reads the distance and then resets it, so each value covers one interval. For
 * example, -10dp is emitted as 10dp, while 20dp is dropped as faster than the 15dp limit.
 */
fun sensorsDataFlow(
    distancePerSecond: () -> Int,
    resetDistance: () -> Unit,
): Flow<Int> {
    val maxDisRate = 15.dp
    return flow {//ticks every half second; each tick reads and resets the scrolled distance
        // The first sample waits a full interval, so it is not taken before any scrolling could be
        // counted.
        delay(TIME_HOLD_MILLIS)
        while (true) {
            emit(1)
            delay(TIME_HOLD_MILLIS)
        }
    }.map {
        val dis = abs(distancePerSecond.invoke())
        resetDistance.invoke()
        dis
    }.filter {
        it <= maxDisRate
    }
}

/**
 * 根据布局方向，获取真正展示到用户显示屏上的view对象和位置
 */
fun retrieveItemShowPos(
    recyclerView: RecyclerView,
    itemFullVisible: Boolean = false, //默认按照halfItem算
    block: (Int, View) -> Unit
) {
    val layoutManager = recyclerView.layoutManager
    layoutManager ?: return
    var first = -1
    var last = -1
    // Only a LinearLayoutManager or a subclass gives positions. Any other manager leaves both
    // values at -1 and the next check returns.
    if (layoutManager is LinearLayoutManager) {
        if (itemFullVisible) {
            first = layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            first = layoutManager.findFirstVisibleItemPosition()
        }
        if (itemFullVisible) {
            last = layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            last = layoutManager.findLastVisibleItemPosition()
        }
    }
    // An empty or unlaid list reports -1 here, so block is never called.
    if (first < 0 || last < 0) {
        return
    }
    if (first > last) {
        return
    }
    for (i in first..last) {
        // A position with no attached view returns null and is skipped.
        val view = layoutManager.findViewByPosition(i)
        view?.let {
            block(i, it)
        }
    }
}

fun andCheckViewExposure(
    view: View,
    percent: Float = MIN_ITEM_SHOW_PERCENT,
    block: () -> Unit
) {
    view.run {
        val ret = Rect()
        // For a view 200px high with 140px on screen, the ratio is 140/200 = 0.7, which passes the
        // default. A view fully off screen fails at getGlobalVisibleRect.
        if (this.getGlobalVisibleRect(ret) && ret.height() * 1f / this.height >= percent) {
            block.invoke()
        }
    }
}

fun andCheckViewExposureByLimitTime(
    view: View,
    block: () -> Unit
) {
    view.run {
        // With no stored time, 0 is used, so the first check on a view always passes the interval
        // test.
        val time = (this.getTag(R.id.data_show_time_view) as? Long) ?: 0L
        if (System.currentTimeMillis() - time < MIN_INTERVAL_TIME_MILLIS) {
            return
        }
        val ret = Rect()
        if (this.getGlobalVisibleRect(ret) && ret.height() * 1f / this.height >= MIN_ITEM_SHOW_PERCENT) {
            block.invoke()
            // The time is saved only after block runs, so a view that was not visible enough can
            // be checked again at once.
            this.setTag(R.id.data_show_time_view, System.currentTimeMillis())
        }
    }
}
