/*
 * Wraps a single phone string as a data class value, so equality and copies depend on that field
 * alone.
 */
package com.torbenia.module.order.bean.resp

data class PhoneResp(val phone: String)
