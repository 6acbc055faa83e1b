/*
 * Section kinds, each with a tab label; several share or lack labels.
 */
package com.torbenia.module.commerce.details.bean

enum class Priority(val tab:String) {
    //不可改变序号
    GOODS("商品"),COMBINATION(""),DETAILS("详情"),BRAND("推荐"),RECOMMEND_TITLE("推荐"),RECOMMEND(""),NO_DATA("")
}
