/*
 * Wraps the real-name service's auth, edit and search calls in suspend functions that return null
 * on any exception; auth and edit also toast the error message unless it is a
 * KotlinNullPointerException.
 */
package com.torbenia.module.realname.repo

import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.bean.realname.RealNameInfo
import com.torbenia.module.realname.service.RealNameService
import kotlin.KotlinNullPointerException

class RealNameRepo {
    /**
     * Built lazily, so the service is created on the first call.
     */
    private val service by lazy { RealNameService::class.createService() }

    suspend fun auth(
        name: String, idCard: String,
    ): Boolean? = try {

        // Packs both strings into one RealNameInfo for the request.
        with(RealNameInfo(name, idCard)) {
            service.auth(this)
        }

    } catch (e: Exception) {
        if (e !is KotlinNullPointerException) {
            toast(HttpResultException.build(e).message ?: "")
        }
        // Null means failure, distinct from a false reply.
        null
    }

    suspend fun edit(
        realNameInfo: RealNameInfo
    ): Boolean? = try {
        service.edit(realNameInfo)
    } catch (e: Exception) {
        if (e !is KotlinNullPointerException) toast(HttpResultException.build(e).message ?: "")
        null
    }

    // Failures are swallowed silently here, without a toast.
    suspend fun search(): RealNameInfo? = try {
        service.search()
    } catch (e: Exception) {
        null
    }
}
