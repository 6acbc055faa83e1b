/*
 * Home-page item that can nest child items in content and acts as a banner entry, giving meta's
 * image URL and an empty title.
 */
package com.torbenia.module.main.model

import com.stx.xhb.androidx.entity.BaseBannerInfo

import java.io.Serializable

data class HomeItemModel(
    var campaignName: String? = "",
    var content: List<HomeItemModel>? = emptyList(),
    var id: String? = "",
    var meta: Meta = Meta(),
    var metaType: String? = "",
    var name: String? = null,
    var subType: String? = "",
    var target: String? = "",
    var type: String? = "",
    var campaignId: String = "",

    var showMore:Boolean = false,
    var isExposed:Boolean = false,
    var exposedTime:Long = 0L
) : BaseBannerInfo, Serializable {
    // Runs the block at most once per 5 seconds and records when it last ran
    fun isCanExposed(block: () -> Unit):Boolean{
        // The difference must be strictly over 5000 ms, so the default exposedTime of 0 lets the
        // first call run.
        return if(System.currentTimeMillis() - exposedTime > 5000){
            block()
            // Stamped after the block, so the window counts from its end; if the block throws, the
            // next call retries.
            exposedTime = System.currentTimeMillis()
            true
        }else{
            false
        }
    }

    override fun getXBannerUrl(): Any? {
        return meta.imageUrl
    }

    override fun getXBannerTitle(): String {
        return ""
    }
}
