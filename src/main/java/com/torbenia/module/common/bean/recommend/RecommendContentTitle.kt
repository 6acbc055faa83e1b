/*
 * Data holder for a recommendation section heading, with a fixed default title string.
 */
package com.torbenia.module.common.bean.recommend

data class RecommendContentTitle(val title:String= "为您推荐") {
}
