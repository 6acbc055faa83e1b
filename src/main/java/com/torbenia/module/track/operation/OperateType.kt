/*
 * Holds numeric-string codes for operation content types as constants. A StringDef annotation
 * limits annotated String values to those codes, and ofName maps a code back to a Chinese display
 * label. The codes run from "1" to "13", with "0" as the default. Callers pass one of the
 * constants to ofName to get text for display.
 */
package com.torbenia.module.track.operation

import androidx.annotation.StringDef

/**
 * UNKNOWN_TYPE is not in this list, so lint flags "0" where this annotation is applied. ofName
 * still has a branch for it.
 */
@StringDef(
    OperateType.FULL_ADS_TYPE,
    OperateType.TAB_TYPE,
    OperateType.SUBJECT_TYPE,
    OperateType.NEW_PRODUCT_TYPE,
    OperateType.SELECTION_TYPE,
    OperateType.LAB_TYPE,
    OperateType.HOT_BRAND_TYPE,
    OperateType.NEWER_TYPE,
    OperateType.HOT_RECOMMEND_TYPE,
    OperateType.SEARCH_CAROUSEL_TYPE,
    OperateType.HOT_SEARCH_TYPE,
    OperateType.HOT_CATEGORIES_TYPE,
    OperateType.FUNCTION_ENTRY_TYPE
)
/**
 * RUNTIME retention keeps the annotation visible through reflection after compilation.
 */
@Retention(
    AnnotationRetention.RUNTIME
)
/**
 * When applied to a String, this annotation limits the value to the codes listed in the StringDef
 * above. Its companion object holds both the codes and the lookup.
 */
annotation class OperateType {
    companion object {
        /**
         * 默认名称
         */
        const val UNKNOWN_TYPE = "0"

        /**
         * 1.全屏广告
         */
        const val FULL_ADS_TYPE = "1"

        /**
         * 2.频道标签
         */
        const val TAB_TYPE = "2"

        /**
         * 3.话梅主题
         */
        const val SUBJECT_TYPE = "3"

        /**
         * 4.话梅上新
         */
        const val NEW_PRODUCT_TYPE = "4"

        /**
         * 5.话梅精选
         */
        const val SELECTION_TYPE = "5"

        /**
         * 6.话梅实验室
         */
        const val LAB_TYPE = "6"

        /**
         * 7.热门品牌
         */
        const val HOT_BRAND_TYPE = "7"

        /**
         * 8.话梅事件
         */
        const val NEWER_TYPE = "8"

        /**
         * 9.热门推荐
         */
        const val HOT_RECOMMEND_TYPE = "9"

        /**
         * 10.搜索框轮播词
         */
        const val SEARCH_CAROUSEL_TYPE = "10"

        /**
         * 11.热门搜索
         */
        const val HOT_SEARCH_TYPE = "11"

        /**
         * 12.热门分类
         */
        const val HOT_CATEGORIES_TYPE = "12"

        /**
         * 13.功能入口
         */
        const val FUNCTION_ENTRY_TYPE = "13"

        /**
         * Compares the input with each constant using string equality in a when expression. For
         * example, "7" returns the hot-brand label. Any input that no branch matches, including a
         * padded form such as " 7", falls through to else and returns an empty string.
         */
        fun ofName(type: String): String {
            return when (type) {
                UNKNOWN_TYPE -> "未定义名称"
                FULL_ADS_TYPE -> "全屏广告"
                TAB_TYPE -> "频道标签"
                SUBJECT_TYPE -> "话梅主题"
                NEW_PRODUCT_TYPE -> "话梅上新"
                LAB_TYPE -> "话梅实验室"
                HOT_BRAND_TYPE -> "热门品牌"
                NEWER_TYPE -> "话梅事件"
                HOT_RECOMMEND_TYPE -> "热门推荐"
                SEARCH_CAROUSEL_TYPE -> "搜索框轮播词"
                HOT_SEARCH_TYPE -> "热门搜索"
                HOT_CATEGORIES_TYPE -> "热门分类"
                FUNCTION_ENTRY_TYPE -> "功能入口"
                else -> ""
            }
        }

    }
}
