/*
 * Describes a brand section with its home items, tab, campaign details and meta, and throttles how
 * often its exposure callback runs.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.Meta

data class BrandModel(
    val content: List<HomeItemModel> = arrayListOf(),
    val tabName: String,
    var meta: Meta? =Meta(),
    var name:String ?=null,
    var campaignId: String? = "",
    var campaignName: String? = "",
    var target: String? = "",   //外跳目标地址
    var isExposed:Boolean=false,
    var exposedTime:Long=0
) : IPriority {
    override val priority: Int get() = 0

    fun isCanExposed( block:()->Unit):Boolean{
        var canExpose=false
        // The block runs only when more than 5000 ms have passed since exposedTime. The first call
        // runs because exposedTime starts at 0. If the last run was at 10000 ms, a call at 14000
        // ms returns false and a call at 15001 ms runs.
        if (System.currentTimeMillis()-exposedTime>5000){
            block.invoke()
            canExpose=true
            exposedTime=System.currentTimeMillis()
        }
        return canExpose
    }
}
