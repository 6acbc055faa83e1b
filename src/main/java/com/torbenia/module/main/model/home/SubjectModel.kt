/*
 * Holds one subject page's items, tab name, campaign fields and target, plus exposure-tracking
 * state; isCanExposed throttles an exposure callback for each instance.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.Meta

/**
 * Desc：专题页-对应数据model
 */
data class SubjectModel(
    val content: MutableList<HomeItemModel> = arrayListOf(),
    val tabName: String,
    var meta: Meta? = Meta(),
    var name: String? = null,
    var campaignId: String? = "",
    var campaignName: String? = "",
    //专题的 goto
    var target: String? = "",
    //是否曝光埋点 [初始为false]
    var isExposed: Boolean = false,
    //上一次曝光的时间 [初始为0]
    var exposedTime: Long = 0L
) : IPriority {

    /**
     * Runs block and stamps exposedTime only when more than 5000 ms have passed, and returns true
     * only then. With exposedTime at 0, the first call fires; a call 3000 ms after a stamp returns
     * false.
     */
    fun isCanExposed(block: () -> Unit): Boolean {
        var isExposed: Boolean = false
        //距上次曝光时间间隔 > 5秒
        if (System.currentTimeMillis() - exposedTime > 5 * 1000) {
            block.invoke()
            //记录本次曝光时间
            exposedTime = System.currentTimeMillis()
            isExposed = true
        }
        return isExposed
    }

    override val priority: Int get() = 0
}
