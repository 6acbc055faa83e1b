/*
 * Holds a serializable promotion record with its products and turns the promotion's bracket-marked
 * description into colored text. WelfareModel carries promotion limits and a list of Product
 * entries, each nesting shop and spec data. Every field has a default, so an instance can be built
 * from partial data. Only showDiscountDesc computes anything, and it rebuilds its result on every
 * read.
 */
package com.torbenia.module.common.bean

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.common.R
import com.torbenia.module.common.ext.indexList
import java.io.Serializable

data class WelfareModel(
    val condition: Boolean = true,
    val limitedDesc: String = "",
    val limitedType: Int = 0,
    val limitedValue: Int = 0,
    val products: List<Product> = emptyList(),
    val promotionId: String = "",
    val promotionType: Int = 0,
    val restrictionDesc: String = "",
    val restrictionQuantity: Int = 0,
    val selectedQuantity: Int = 0
) : Serializable {

    /**
     * Colors the inner text of each bracket pair red in a copy of limitedDesc with all square
     * brackets removed; nothing is cached between reads.
     */
    val showDiscountDesc: CharSequence
        get() {
            val leftBracketList = limitedDesc.indexList("[")
            val rightBracketList = limitedDesc.indexList("]")
            // Opening and closing brackets are paired only by their order in the two lists, so
            // differing counts leave the text plain.
            return if (leftBracketList.size != rightBracketList.size) limitedDesc
            else {
                try {
                    SpannableStringBuilder(limitedDesc.replace("[", "").replace("]", "")).apply {
                        leftBracketList.forEachIndexed { index, i ->
                            // shift positions by the brackets removed before them
                            val left = ((i - ((index + 1) * 2) + 1).takeIf { it >= 0 } ?: 0)
                            // Example: "ab[cd]e" gives positions 2 and 5; in the stripped "abcde",
                            // left becomes 1 and right 4, so the span runs from 2 to 4 and covers
                            // "cd".
                            val right = ((rightBracketList[index] - ((index + 1) * 2) + 1).takeIf { it >= 0 } ?: 0)
                            // left + 1 is the span's inclusive start and right its exclusive end.
                            setSpan(ForegroundColorSpan(R.color.red_ca373e.colorRes), left + 1, right,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }catch (e: Exception) {
                    // Any exception while building the spans returns the raw description, brackets
                    // included.
                    limitedDesc
                }
            }
        }

    /**
     * quantity is the only var in Product, so it can change after construction; fields typed Any
     * default to a bare object.
     */
    data class Product(
        val brandInfo: BrandInfo = BrandInfo(),
        val deleted: Any = Any(),
        val discountPrice: Double = 0.0,
        val goodsName: String = "",
        val torbeniaPrice: Any = Any(),
        val id: Any = Any(),
        val image: Any = Any(),
        val images: List<String> = emptyList(),
        val isLowStock: Any = Any(),
        val lowStock: Any = Any(),
        val officialPrice: Double = 0.0,
        val originalPrice: Double = 0.0,
        val presentPrice: Double = 0.0,
        val price: Double = 0.0,
        val promotionId: Any = Any(),
        val promotionPrice: Double = 0.0,
        val promotionType: Any = Any(),
        var quantity: Int = 0,
        val selected: Boolean = false,
        val shopInfo: ShopInfo = ShopInfo(),
        val skuId: String = "",
        val spec: List<Spec> = emptyList(),
        val spuId: String = "",
        val spuStock: Int = 0,
        val status: Int = 0,
        val stock: Int = 0,
        val type: String = ""
    ) : Serializable {
        data class ShopInfo(
            val id: String = "",
            val isSevenDaysWithoutReason: Any = Any(),
            val logo: String = "",
            val name: String = "",
            val slogan: Any = Any(),
            val type: String = ""
        ) : Serializable

        data class Spec(
            val displayType: String = "",
            val specKeyId: String = "",
            val specKeyName: String = "",
            val specValue: SpecValue = SpecValue()
        ) : Serializable {
            data class SpecValue(
                val specValueId: String = "",
                val valueName: String = "",
                val valueUrl: Any = Any()
            ) : Serializable
        }
    }
}
