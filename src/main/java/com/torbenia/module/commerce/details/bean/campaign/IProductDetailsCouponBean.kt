/*
 * Gives every campaign entry a type label, returned as fixed text by each implementing bean.
 */
package com.torbenia.module.commerce.details.bean.campaign

interface IProductDetailsCouponBean{

    val type: String
}
