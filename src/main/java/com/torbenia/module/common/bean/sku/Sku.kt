/*
 * Builds a map from spec-value key combinations to SKU data, so that a partial choice of spec
 * values can be looked up. skuCollection takes each SKU's keys and asks combInArray for every
 * proper non-empty subset of them, which combInArray picks with getCombFlags bitmasks.
 * add2SKUResult then records each subset and sums the stock of SKUs that share it, and every
 * stored value is a copy with its spec list removed.
 */
package com.torbenia.module.common.bean.sku

import android.text.TextUtils

object Sku {
    /**
     * 规格组合
     */

    @JvmStatic
    fun skuCollection(skus: List<SpecSkuModel.Sku>): MutableMap<String, SpecSkuModel.Sku> {
        // Keys are spec keys joined with ";" in the SKU's own spec order, so the same values in
        // another order give a different key.
        val result: MutableMap<String, SpecSkuModel.Sku> = LinkedHashMap()
        skus.forEach { sku ->
            val allKeyList: MutableList<String> = ArrayList()
            sku.spec.forEach { spec ->
                allKeyList.add(spec.specValue.key)
            }
            val newKeyListArray: List<List<String>> = combInArray(allKeyList)
            for (j in 0 until newKeyListArray.size) {
                val newKeyList: List<String> = newKeyListArray[j]
                add2SKUResult(
                    result, newKeyList, sku
                )
            }
            // The full combination is assigned directly instead of summed, so a later SKU with the
            // same full key replaces the earlier one.
            result[allKeyList.joinToString (";")] = filterSku(sku)
        }
        return result
    }

    /**
     * 生成规格键的所有组合（不含完整组合）
     */
    private fun combInArray(skuKeyAttrs: List<String>): List<List<String>> {
        if (skuKeyAttrs.isEmpty()) {
            return emptyList()
        }
        val len = skuKeyAttrs.size
        val result: MutableList<List<String>> = ArrayList()
        // Sizes run from 1 to len - 1, so a single-spec SKU yields no subsets and gets only its
        // full-key entry.
        for (i in 1 until len) {
            val flags = getCombFlags(len, i)
            flags.forEach {flag->
                var tempList: MutableList<String> = ArrayList()
                for (j in flag.indices) {
                    if (flag[j] == 1) {
                        tempList.add(skuKeyAttrs[j])
                    }
                }
                result.add(tempList)
            }
        }
        return result
    }

    /**
     * @param len  0101：len=4 ，表示字符串的长度。
     * @param n    01 : n=2, 表示字符串中1的个数
     * @return List<Array<Int>>
     */
    private fun getCombFlags(len: Int, n: Int): List<Array<Int>> {
        if (n <= 0) {
            return emptyList()
        }
        // The ones start packed to the left: len=3, n=2 gives 110, then 101, then 011.
        val flags = Array(len) { i -> if (i >= n) 0 else 1 }
        val result: MutableList<Array<Int>> = ArrayList()
        result.add(flags.clone())
        var end = false
        while (!end) {
            var leftCnt = 0
            // Turns the first "10" into "01" and packs the ones to its left back to the start; it
            // is called only with n below len.
            for (k in 0 until len - 1) {
                if (flags[k] == 1 && flags[k + 1] == 0) {
                    for (i in 0 until k) {
                        flags[i] = if (i < leftCnt) 1 else 0
                    }
                    flags[k] = 0
                    flags[k + 1] = 1
                    val tempFlag = flags.clone()
                    result.add(tempFlag)
                    val temp = TextUtils.join("", tempFlag)
                    // Ends once the last n flags are all ones.
                    if (temp.substring(len - n).indexOf("0") == -1) {
                        end = true
                    }
                    break
                }
                if (flags[k] == 1) {
                    leftCnt++
                }
            }
        }
        return result
    }

    private fun add2SKUResult(
        result: MutableMap<String, SpecSkuModel.Sku>,
        newKeyList: List<String>,
        skuModel: SpecSkuModel.Sku,
    ) {
        val newKey = TextUtils.join(";", newKeyList)
        // The stored value is a copy, so adding stock here leaves the input SKUs unchanged.
        if (result.keys.contains(newKey)) {
            result[newKey]!!.stock += skuModel.stock
        } else {
            result[newKey] = filterSku(skuModel)
        }
    }

    /**
     * 过滤掉不必要的内容
     */
    private fun filterSku(sku: SpecSkuModel.Sku): SpecSkuModel.Sku {
        return sku.copy(spec = listOf())
    }

}
