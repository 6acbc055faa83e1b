package com.torbenia.module.commerce.details.bean.campaign

interface IProductDetailsCouponBean{

    fun getType() : String
}
