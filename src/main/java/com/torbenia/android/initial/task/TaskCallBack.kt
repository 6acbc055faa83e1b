/*
 * Single-method callback; call takes no arguments and returns nothing.
 */
package com.torbenia.android.initial.task

interface TaskCallBack {


    fun call()
}
