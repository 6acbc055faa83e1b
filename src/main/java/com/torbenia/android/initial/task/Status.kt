/*
 * Closed set of task lifecycle states: waiting, running or finished.
 */
package com.torbenia.android.initial.task

sealed class Status {

    /**
     *
     * Task处于等待中，包括了没有执行、依赖没有执行完等状态
     */
    object Waiting : Status()
    object Running : Status()
    object Finished : Status()

}
