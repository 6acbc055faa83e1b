package com.torbenia.module.category.ui.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

// Shows each emitted word; once the index runs past the list, it is reset and the turn restarts after the delay.
internal class TurnWordCollector(
    private val fragment: CategoryFragment,
    private val index: AtomicReference<Int?>,
    private val list: List<String>,
    private val timeMillis: Long,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.mViewBinding.categorySearch.setText(value)
        // A null index counts as 0. With an empty list, every emitted word resets the index and
        // restarts the turn.
        if ((index.get() ?: 0) >= list.size) {
            index.set(0)
            // The word just set stays on screen for the whole delay before the turn restarts.
            delay(timeMillis)
            fragment.intervalTurnWord(list, timeMillis)
        }
    }
}
