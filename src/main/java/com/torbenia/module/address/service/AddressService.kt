/*
 * AddressService declares the address backend endpoints for Retrofit. Each suspend function
 * returns the deserialized response body directly. getPCD is the only GET, and the id-based calls
 * send an AddressIdReq body.
 */
package com.torbenia.module.address.service

import com.torbenia.module.address.bean.AddressIdReq
import com.torbenia.module.address.bean.Province
import com.torbenia.module.common.bean.address.AddressInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AddressService {

    /**
     * 获取收货地址列表
     */
    @POST("/api/digital/address/list")
    suspend fun getAddressList(): List<AddressInfo>

    /**
     * 添加收货地址
     */
    @POST("/api/digital/address/add")
    suspend fun addAddress(@Body addressInfo: AddressInfo): AddressInfo

    /**
     * 编辑收货地址信息
     */
    @POST("/api/digital/address/edit")
    suspend fun editAddress(@Body addressInfo: AddressInfo): AddressInfo

    /**
     * 编辑设置默认地址
     */
    @POST("/api/digital/address/default")
    suspend fun defaultAddress(@Body addressIdReq: AddressIdReq): Boolean

    /**
     * 编辑删除地址
     */
    @POST("/api/digital/address/delete")
    suspend fun delAddress(@Body addressIdReq: AddressIdReq): Boolean

    /**
     * 获取省市区数据
     */
    @GET("/api/digital/address/province-city-district")
    suspend fun getPCD(): List<Province>

    /**
     * 根据id搜索地址详情
     */
    @POST("/api/digital/address/search")
    suspend fun search(@Body addressIdReq: AddressIdReq): AddressInfo
}
