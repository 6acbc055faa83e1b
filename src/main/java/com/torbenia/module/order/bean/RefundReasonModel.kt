package com.torbenia.module.order.bean

import java.io.Serializable

/**
 * Holds one refund reason's name and id plus a mutable selection flag, and is Serializable.
 */
data class RefundReasonModel(
  val name:String="",
  val id:String="",
  var isSelected:Boolean=false)

  : Serializable
