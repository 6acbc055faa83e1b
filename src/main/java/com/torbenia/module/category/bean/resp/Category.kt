/*
 * Serializable category-page response whose fields all default to empty, so it can be built with
 * no arguments; only categories can be reassigned.
 */
package com.torbenia.module.category.bean.resp

import com.torbenia.module.category.bean.CategoryBody
import com.torbenia.module.common.bean.OperateContent
import java.io.Serializable

data class Category(
    val header: List<OperateContent> = emptyList(), //头部轮播
    val hotBrands: OperateContent = OperateContent(),   //品牌列表
    var categories: List<CategoryBody> = emptyList(),    //分类列表
    val footer: List<OperateContent> = emptyList()
) : Serializable
