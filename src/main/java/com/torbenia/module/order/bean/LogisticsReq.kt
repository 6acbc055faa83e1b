/*
 * Bundles an after-sale number, logistics company, tracking number and mobile number; only the
 * last two are mutable.
 */
package com.torbenia.module.order.bean

data class LogisticsReq(
  val afterSaleNo: String = "",
  val companyCode: String = "",
  val companyName: String = "",
  var logisticsNo: String = "",
  var userMobile: String = ""
)
