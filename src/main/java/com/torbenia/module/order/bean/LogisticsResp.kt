/*
 * Holds a logistics entry's name and code, without the first letter that LogisticsBean carries.
 */
package com.torbenia.module.order.bean

data class LogisticsResp(
  val name: String,
  val code: String
)
