/*
 * Suspend action bound to the return goods logistics screen. It passes "refundLogisticsForm" as
 * the entry tag to the customer page call and ignores its scope argument.
 */
package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager
import kotlinx.coroutines.CoroutineScope

//打开退货物流表单的客服页面
internal class OpenReturnLogisticsCustomerService(
  private val activity: ReturnGoodsLogisticsActivity
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    CustomProviderManager.goCustomerPage(activity, "refundLogisticsForm")
  }
}
