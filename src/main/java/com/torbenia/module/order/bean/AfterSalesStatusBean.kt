/*
 * Pairs a status description with a flag marking whether that step is selected.
 */
package com.torbenia.module.order.bean

data class AfterSalesStatusBean(
  val desc: String,
  val selected: Boolean
)
