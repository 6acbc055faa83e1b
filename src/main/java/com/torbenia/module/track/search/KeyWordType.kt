/*
 * Marks Int parameters that hold a search keyword source code and is kept at runtime; the allowed
 * codes are the constants in its companion.
 */
package com.torbenia.module.track.search

/**
 * 关键字类型
 */
@Retention(value = AnnotationRetention.RUNTIME)
annotation class KeyWordType {
    companion object {
        const val MANUAL_INPUT = 0   //手动输入
        const val HISTORY_RECORD = 1 //历史记录
        const val HOT_SEARCH = 2     //热门搜索
        const val HOT_CATEGORY = 3   //热门分类
        const val TURN_WORD = 4      //搜索框的轮播词
        const val ASSOCIATIVE_WORDS = 5  //联想词
    }
}
