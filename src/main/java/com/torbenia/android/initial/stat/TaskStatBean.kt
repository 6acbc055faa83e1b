/*
 * Mutable holder pairing a task's situation text with a count, defaulting to null and zero.
 */
package com.torbenia.android.initial.stat

data class TaskStatBean(var situation: String? = null, var count: Int = 0)
