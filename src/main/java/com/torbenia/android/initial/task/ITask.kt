package com.torbenia.android.initial.task

import android.content.Context
import java.util.concurrent.Executor

interface ITask {

    fun needWait(): Boolean

    /**
     * 开关
     * @return
     */
    fun needCall(): Boolean

    /**
     *
     * 任务所需要运行的线程池
     * @return
     */
    fun runOn(): Executor

    /**
     *
     * 任务优先级
     * @return
     */
    fun priority(): Int


    /**
     *
     * 任务依赖
     * @return
     */
    fun dependsOn(): List<Class<out Task>>?


    /**
     *
     * 任务尾处理
     * @return
     */
    fun runTail(): Runnable?

    /**
     *
     * 获取设置的 Context
     * @return Context
     */
    fun getContext(): Context?


    /**
     *
     * 设置任务回调
     * @param callBack
     */
    fun setTaskCallBack(callBack: TaskCallBack)


    /**
     * 是否只在主进程运行
     * - true 只在主进程运行
     * - false 在所有进程中运行
     * @return true 是否只在主进程运行
     */
    fun runOnMainProcess(): Boolean

    /**
     * 是否在主线程运行
     * @return true 在主线程
     */
    fun runOnMainThread(): Boolean

    /**
     * 是否需要执行。
     * - true  无视依赖条件，立即执行。
     * - false 不会立即执行。
     * @return boolean
     */
    fun needRunAsSoon(): Boolean

    /**
     * 任务执行体
     */
    fun run()
}
