/*
 * Defines a source-only annotation whose companion object holds integer codes for the home page's
 * tab module kinds; the annotation is not kept after compilation.
 */
package com.torbenia.module.main.model

import kotlin.annotation.AnnotationRetention

/**
 * 首页类型常量定义
 */
@Retention(AnnotationRetention.SOURCE)
public annotation class TabHolderType {
    /**
     * Codes are not contiguous: 0 marks an unknown module, 8 the recommend module, and 202 to 209
     * the other module kinds.
     */
    companion object {
        // 未知推荐模块
        const val HOLDER_BUSINESS_UNKNOWN_TYPE = 0
        // 推荐
        const val HOLDER_RECOMMEND_TYPE = 8
        // 全屏图
        const val HOLDER_FULL_ADS_TYPE = 202
        // 频道
        const val HOLDER_TAB_CHANNEL_TYPE = 203
        // 专题图
        const val HOLDER_SUBJECT_IMG_TYPE = 204
        // 哈蕊新品
        const val HOLDER_HARM_NEW_TYPE = 205
        // 哈蕊精选
        const val HOLDER_HARM_SELECTION_TYPE = 206
        // 品牌精选
        const val HOLDER_HOT_BRAND_TYPE = 207
        // 热销必备
        const val HOLDER_HOT_NEWS_TYPE = 208
        // 实验室
        const val HOLDER_LABORATORY_TYPE = 209
    }
}
