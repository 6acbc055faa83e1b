/*
 * Builds a chain of four tasks, A then B then C then D, adds them in reverse order and checks from
 * a shared log that each ran after the task it depends on. It also checks that each ran on the
 * thread its base class stands for: MainTask subclasses log "on main" and plain Task subclasses
 * log "on worker".
 */
package com.torbenia.android.initial

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.torbenia.android.initial.ext.initial
import com.torbenia.android.initial.task.MainTask
import com.torbenia.android.initial.task.Task
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitialTest {

    class A : MainTask() {
        override fun run() = record("A")
    }

    class B : Task() {
        override fun dependsOn() = listOf(A::class.java)
        override fun run() {
            Thread.sleep(100)
            record("B")
        }
    }

    class C : MainTask() {
        override fun dependsOn() = listOf(B::class.java)
        override fun run() = record("C")
    }

    class D : Task() {
        override fun needWait() = true
        override fun dependsOn() = listOf(C::class.java)
        override fun run() {
            Thread.sleep(100)
            record("D")
        }
    }

    @Test
    fun runsTasksInDependencyOrderOnTheirThreads() {
        // Adding D first and A last shows that the run order comes from dependsOn, not from the
        // order of addTask.
        RuntimeEnvironment.getApplication().initial(singleton = false) {
            addTask(D())
            addTask(C())
            addTask(B())
            addTask(A())
        }

        // The assertion runs right after initial returns, so D, marked needWait, is expected to
        // have logged by then despite its 100 ms sleep.
        assertEquals(listOf("A on main", "B on worker", "C on main", "D on worker"), log)
    }

    companion object {
        /**
         * Synchronized because the main thread and worker threads both append to it. It sits in
         * the companion so the nested task classes can reach it.
         */
        val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

        fun record(name: String) {
            // A worker thread with no looper gets null from myLooper, which never equals the main
            // looper, so it counts as worker.
            log.add(name + if (Looper.myLooper() == Looper.getMainLooper()) " on main" else " on worker")
        }
    }
}
