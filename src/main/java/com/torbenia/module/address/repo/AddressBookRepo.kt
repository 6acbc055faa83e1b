/*
 * Wraps the address web service in suspend calls that turn thrown exceptions and, where asked,
 * empty replies into HttpResultException values. Each call goes through one of two private safeRun
 * helpers. The first returns the data and the error as a pair. The second passes any error to a
 * handler and returns only the data. getPCD, on the companion, also caches the
 * province/city/district list in AddressMMKV and reshapes it into nested SourceData for
 * ProvinceCityDistrictManager.
 */
package com.torbenia.module.address.repo

import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.exception.HttpSuccessEmptyException
import com.torbenia.module.address.ProvinceCityDistrictManager
import com.torbenia.module.address.SourceData
import com.torbenia.module.address.bean.AddressIdReq
import com.torbenia.module.address.mmkv.AddressMMKV
import com.torbenia.module.address.service.AddressService
import com.torbenia.module.common.bean.address.AddressInfo
import kotlin.KotlinNullPointerException

class AddressBookRepo {
    companion object {
        /**
         * Held in the companion, so one service is shared by every instance and built on first
         * access.
         */
        private val service: AddressService by lazy(AddressServiceFactory)

        //获取省市区
        suspend fun getPCD(): Boolean {
            var result = false
            // With checkEmpty false, a null reply gives (null, null), so the method returns false
            // and leaves the cache and manager untouched.
            val (pcds, _) = safeRun(checkEmpty = false) { service.getPCD() }
            pcds?.let { list ->
                AddressMMKV.PCD = list
                //格式化pcd
                val pCDList = list.map { p ->
                    SourceData(
                        p.province,
                        p.provinceId,
                        p.cityList.map { c ->
                            SourceData(
                                c.city,
                                c.cityId,
                                c.districtList.map { d ->
                                    SourceData(d.district, d.districtId)
                                }
                            )
                        }
                    )
                }
                ProvinceCityDistrictManager.setData(pCDList)
                // An empty list still overwrites the cache and manager data, but reports false.
                result = pCDList.isNotEmpty()
            }
            return result
        }
    }

    //获取地址列表
    suspend fun getAddressList(): Pair<List<AddressInfo>?, HttpResultException?> =
        safeRun(checkEmpty = false) { service.getAddressList() }

    //新增
    suspend fun addAddress(addressInfo: AddressInfo): AddressInfo? =
        safeRun(checkEmpty = false, errorHandler = AddAddressError) {
            service.addAddress(addressInfo)
        }

    //编辑
    suspend fun editAddress(addressInfo: AddressInfo): AddressInfo? =
        safeRun(checkEmpty = false, errorHandler = EditAddressError) {
            service.editAddress(addressInfo)
        }

    //删除
    suspend fun delAddress(addressId: String): Boolean? =
        safeRun(checkEmpty = false, errorHandler = DeleteAddressError) {
            // Returns null on any failure, after DeleteAddressError has been called with the
            // error.
            service.delAddress(AddressIdReq(addressId))
        }

    //设置默认
    suspend fun defaultAddress(addressId: String): Boolean? =
        safeRun(checkEmpty = false, errorHandler = SetDefaultAddressError) {
            service.defaultAddress(AddressIdReq(addressId))
        }

    //获取地址详情
    suspend fun search(addressId: String): AddressInfo? =
        safeRun(checkEmpty = true, errorHandler = SearchAddressError) {
            // This is the only call that sets checkEmpty, so a null detail reply reaches
            // SearchAddressError as the code-513 empty-success error.
            service.search(AddressIdReq(addressId))
        }
}

// Runs the request and returns its data or the error; with checkEmpty, a null or empty result counts as an error
private inline fun <T> safeRun(checkEmpty: Boolean, block: () -> T?): Pair<T?, HttpResultException?> {
    //默认错误,如果服务器返回的成功但是数据没有
    val reqException = HttpResultException.build(HttpSuccessEmptyException(513))
    return try {
        val data = block()
        // For example, an empty list with checkEmpty gives (null, reqException); the same list
        // without checkEmpty gives (emptyList, null).
        if (checkEmpty && (null == data || (data is Collection<*> && data.isEmpty()) || (data is Map<*, *> && data.isEmpty()))) {
            Pair(null, reqException)
        } else {
            Pair(data, null)
        }
    } catch (e: Exception) {
        // A KotlinNullPointerException means no data rather than a failure: it yields the
        // empty-success error only when checkEmpty is set.
        if (e is KotlinNullPointerException) {
            if (checkEmpty) Pair(null, reqException) else Pair(null, null)
        } else {
            // Every other exception is wrapped into an HttpResultException and returned with null
            // data.
            Pair(null, HttpResultException.build(e))
        }
    }
}

// Same as above, but hands any error to errorHandler and returns only the data
private inline fun <T> safeRun(
    checkEmpty: Boolean,
    noinline errorHandler: ((HttpResultException) -> Unit)?,
    block: () -> T?
): T? {
    val (data, error) = safeRun(checkEmpty, block)
    // A null handler means the error is dropped, and the caller sees only null data.
    if (error != null && errorHandler != null) {
        errorHandler.invoke(error)
    }
    return data
}
