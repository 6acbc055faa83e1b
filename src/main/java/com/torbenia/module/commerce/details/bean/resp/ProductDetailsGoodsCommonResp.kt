/*
 * Holds one page of product listings from a response, each item with its prices kept as strings.
 * GoodsInfo works out percentage discounts from those strings and turns each item into a
 * ProductCard, with the discounts computed at that moment.
 */
package com.torbenia.module.commerce.details.bean.resp

import com.torbenia.module.track.bean.ProductCard
import kotlin.math.roundToInt

/**
 * The paging fields are passed through as received, and every field has a default so a missing key
 * still yields a usable object.
 */
data class ProductDetailsGoodsCommonResp(
    val list: List<GoodsInfo> = emptyList(),
    val recordsCount: Int = 0,
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val pageFooter: Boolean = false
) {
    data class GoodsInfo(
        val brandInfo: BrandInfo = BrandInfo(),
        val goodsName: String = "",
        val backgroupCategoryFirstId: String = "",
        val image: String = "",
        val images: List<String> = emptyList(),
        val torbeniaPrice: String = "0.0",
        val officialPrice: String = "0.0",
        val promotionPrice: String = "0.0",
        val price: String = "0.0",
        val shopInfo: ShopInfo = ShopInfo(),
        val spuId: String = "",
        val skuId: String = "",
        val stock: Int = 0,
        val favourite: Boolean = false,
        val internationalProducts: Boolean = false,
        val categoryThirdId: String = "",
        val className: String = "",
        val classType: String = "",
        val specDisplayName: String = "",
        val status: Int = 0,
        val type: String = ""
    ) {
        data class BrandInfo(
            val enName: String = "",
            val id: String = ""
        )

        data class ShopInfo(
            val id: String = "",
            val logo: String = "",
            val name: String = "",
            val slogan: String = ""
        )
        /**
         * Percent saved going from officialPrice to price, computed again on each read. Official
         * "100" and price "80" give (1 - 0.8) * 100 = 20. It is null when either string fails to
         * parse, official is not positive, or price is not below official.
         */
        val discount : Int?
            get() {
                val orig = this.officialPrice.toDoubleOrNull()
                val curr = this.price.toDoubleOrNull()
                if (orig == null || curr == null) return null
                if (!(orig > 0 && orig > curr)) return null
                val x : Double = (1 - curr / orig) * 100
                // 20%
                return (x).roundToInt()
            }

        /**
         * Same formula, with price as the base and promotionPrice as the lower figure. Price "50"
         * and promotion "40" give 20, and a promotion equal to price gives null.
         */
        val promotionDiscount : Int?
            get() {
                val orig = this.price.toDoubleOrNull()
                val curr = this.promotionPrice.toDoubleOrNull()
                if (orig == null || curr == null) return null
                if (!(orig > 0 && orig > curr)) return null
                val x : Double = (1 - curr / orig) * 100
                // 20%
                return (x).roundToInt()
            }

        /**
         * promotionPrice is the only price converted to a Double here, and an unparsable string
         * becomes null. The other prices stay as strings.
         */
        fun toProductCard() = ProductCard(
            spuId = spuId,
            skuId = skuId,
            imageUrl = image,
            name = goodsName,
            brandId = brandInfo.id,
            brandName = brandInfo.enName,
            price = price,
            officialPrice = officialPrice,
            promotionPrice = promotionPrice.toDoubleOrNull(),
            internationalProducts = internationalProducts,
            favourite = favourite,
            className = className,
            classType = classType,
            shopId = shopInfo.id,
            shopName = shopInfo.name,
            frontCategoryLevelOneIds = backgroupCategoryFirstId,
            discount = discount,
            promotionDiscount = promotionDiscount
        )
    }
}
