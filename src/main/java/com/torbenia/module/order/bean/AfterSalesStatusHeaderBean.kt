/*
 * Holds a header's title, description, cancel and logistics permissions, and a list of progress
 * steps; every field defaults to empty or false.
 */
package com.torbenia.module.order.bean

data class AfterSalesStatusHeaderBean(
  val title: String = "",
  val isAllowCancel: Boolean = false,
  val isAllowLogistics: Boolean = false,
  val desc: String = "",
  val statusProgress: List<AfterSalesStatusBean> = listOf()
)
