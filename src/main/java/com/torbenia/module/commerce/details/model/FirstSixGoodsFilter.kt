package com.torbenia.module.commerce.details.model

import com.torbenia.module.commerce.details.bean.resp.ProductDetailsGoodsCommonResp.GoodsInfo

// Keeps only the first six goods
internal object FirstSixGoodsFilter : (Int, GoodsInfo) -> Boolean {

    /**
     * index is zero-based, so 0 through 5 pass. The item itself is never inspected.
     */
    override fun invoke(index: Int, v: GoodsInfo) = index < 6
}
