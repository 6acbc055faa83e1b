/*
 * Wraps a single after-sale number into a request object.
 */
package com.torbenia.module.order.bean

data class AfterSalesReq(
  val afterSaleNo: String
)
