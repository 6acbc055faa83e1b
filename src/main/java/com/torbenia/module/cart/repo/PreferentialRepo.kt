/*
 * Fetches the product search list for a promotion and the promotion's details through a lazily
 * created CartApiService, turning failures into null results. loadData builds a SearchReq keyed by
 * coupon ids or by activity ids, depending on the promotion type. It returns the response paired
 * with an optional error. promotionInfo returns only the model.
 */
package com.torbenia.module.cart.repo

import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.exception.HttpSuccessEmptyException
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.cart.model.PromotionReq
import com.torbenia.module.cart.model.SearchModel
import com.torbenia.module.cart.model.SearchReq
import com.torbenia.module.common.bean.PromotionModel

object PreferentialRepo {

    /**
     * Built on first access and then reused by every call of this singleton.
     */
    private val service by lazy { CartApiService::class.createService() }

    /**
     * 获取优惠活动>>搜索列表
     * @promotionId 优惠活动id
     */
    suspend fun loadData(
        pageIndex: Int, promotionId: String?, promotionType: Int, promotionSubtype: Int,
        sortId: String?, asc: Boolean
    ): Pair<SearchModel?, HttpResultException?> {
        val now = HttpResultException.build(HttpSuccessEmptyException(513))
        return try {
            // Type 0 searches by user coupon id and any other type by activity id. For example,
            // type 0 with subtype 50 sends userCouponIds = [], and type 0 with subtype 1 and id
            // "7" sends ["7"].
            val body = if (promotionType == 0) {
                SearchReq(
                    userCouponIds = if (promotionSubtype == 50) listOf() else listOf(promotionId.orEmpty()),
                    pageIndex = pageIndex, sort = SearchReq.Sort(sortId.orEmpty(), asc)
                )
            } else {
                SearchReq(
                    activityIds = listOf(promotionId.orEmpty()),
                    pageIndex = pageIndex, sort = SearchReq.Sort(sortId.orEmpty(), asc)
                )
            }
            // A null body from the service comes back as Pair(null, null).
            Pair(service.requestSearch(body), null)
        } catch (e: Exception) {
            // A KotlinNullPointerException also yields neither data nor error.
            if (e is KotlinNullPointerException) {
                Pair(null, null)
            } else {
                // Any other exception is wrapped by HttpResultException.build and returned as the
                // second element.
                Pair(null, HttpResultException.build(e))
            }
        }
    }

    /**
     * 获取活动信息
     */
    suspend fun promotionInfo(
        promotionId: String? = "",
        promotionType: Int = 0
    ): PromotionModel? {
        val now = HttpResultException.build(HttpSuccessEmptyException(513))
        return try {
            service.requestPromotion(PromotionReq(promotionId.orEmpty(), promotionType))
        } catch (e: Exception) {
            if (e !is KotlinNullPointerException) {
                HttpResultException.build(e)
            }
            // Every caught exception ends in a null return.
            null
        }
    }


}
