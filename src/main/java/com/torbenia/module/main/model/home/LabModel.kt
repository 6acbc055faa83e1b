/*
 * Holds a lab section's items, tab name and campaign fields, plus a time gate that throttles
 * exposure callbacks.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.Meta

data class LabModel constructor(
    val content: MutableList<HomeItemModel> = mutableListOf(),
    val tabName: String,
    var meta: Meta? = Meta(),
    var name: String? = null, var campaignId: String? = "", var campaignName: String? = "", var target: String? = "",
    var isExposed: Boolean = false,
    var exposedTime: Long = 0L
) : IPriority {
    /**
     * Runs block and returns true only when over 5000 ms have passed since exposedTime; it is set
     * after block, so a throwing block leaves the gate open.
     */
    fun isCanExposed(block: () -> Unit): Boolean {
        return if (System.currentTimeMillis() - exposedTime > 5000L) {
            block()
            exposedTime = System.currentTimeMillis()
            true
        } else false
    }

    /**
     * Priority is fixed at 0 for every instance.
     */
    override val priority: Int get() = 0
}
