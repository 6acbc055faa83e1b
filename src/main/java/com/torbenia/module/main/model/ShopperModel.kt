package com.torbenia.module.main.model

import java.io.Serializable

/***
 * 门店Model数据类
 */
data class ShopperModel(
        // HARMAY集合
        var TORBENIA: List<ShopperItemModel> = listOf(),
        // INTROLEMON的集合
        var INTROLEMON: List<ShopperItemModel> = listOf(),
        // MARIENBAD的集合
        var MARIENBAD: List<ShopperItemModel> = listOf(),
        var count: Int = 0
) : Serializable
