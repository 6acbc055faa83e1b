/*
 * Holds a titled list of goods; the class is open so it can be extended, and each Item carries
 * ids, display text and optional fields that default to empty values.
 */
package com.torbenia.module.common.bean

open class GoodsCommonListBean {

    var title: String = ""
    var subtitle: String = ""
    var logo: Any = "" //icon
    var item: List<Item> = listOf()


    /**
     * className and favourite have no defaults and must be passed, even as null; equality covers
     * every constructor field, including the mutable favourite.
     */
    data class Item(
        val spuId: String,
        val skuId: String, //商品ID
        val shopId: String,
        val brand: String,
        val category: String,
        val name: String,
        val image: Any,
        val price: String,
        val priceLine: String = "",
        val isOverseas: Boolean = false,
        val selectSpec: List<String> = listOf(),
        val tags: List<TagBean> = listOf(),
        val shopName: String = "", //店鋪名
        val discountRate: String = "", //折扣率
        val className: String?,
        var favourite: Boolean?
    )

}
