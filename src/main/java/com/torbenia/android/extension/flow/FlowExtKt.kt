/*
 * Each extension lets a Flow begin collection bound to an Activity's or Fragment's lifecycle. It
 * does this by passing the flow itself, the target state (STARTED by default) and the collector to
 * the owner-side helper of the same name. It returns that helper's Job so the caller can cancel
 * the collection.
 */
package com.torbenia.android.extension.flow

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.lifecycle.collectRepeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<T>.collectRepeatOnLifecycle(
    activity: ComponentActivity,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = activity.collectRepeatOnLifecycle(this, state, collector)

fun <T> Flow<T>.collectOnLifecycle(
    activity: ComponentActivity,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = activity.collectOnLifecycle(this, state, collector)

/**
 * Fragment overloads mirror the Activity ones exactly, so any lifecycle choice is made inside the
 * helpers.
 */
fun <T> Flow<T>.collectRepeatOnLifecycle(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = fragment.collectRepeatOnLifecycle(this, state, collector)

fun <T> Flow<T>.collectOnLifecycle(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): Job = fragment.collectOnLifecycle(this, state, collector)
