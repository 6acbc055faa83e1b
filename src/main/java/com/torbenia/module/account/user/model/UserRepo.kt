/*
 * Singleton repository for the user page. It fetches user info and operating content through a
 * lazily built UserService, stores both in UserMMKV, and turns them into a list of IPriority beans
 * with handleData. loadCache builds that list from the stored values only. initData builds it from
 * fresh loads run in the given scope. Most request methods convert failures other than
 * KotlinNullPointerException into HttpResultException and hand it to a matching error class; a
 * KotlinNullPointerException yields an empty result with nothing reported.
 */
package com.torbenia.module.account.user.model

import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.module.account.user.bean.req.PageIndexReq
import com.torbenia.module.account.user.bean.req.UserUploadReq
import com.torbenia.module.account.user.bean.resp.IntegrationResp
import com.torbenia.module.account.user.bean.resp.VipLevelResp
import com.torbenia.module.account.user.bean.resp.VipQrCodeResp
import com.torbenia.module.account.user.ext.toUserFunctionBean
import com.torbenia.module.account.user.ext.toUserCategoryBean
import com.torbenia.module.account.user.ext.toUserInfoBean
import com.torbenia.module.account.user.ext.toUserOrderBean
import com.torbenia.module.account.user.ext.toUserVipBean
import com.torbenia.module.account.user.net.UserService
import com.torbenia.module.account.user.save.UserMMKV
import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.model.BaseRepo
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.model.UserValue
import com.torbenia.module.track.model.mapAge
import com.torbenia.module.track.model.mapGender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.KotlinNullPointerException
import kotlin.collections.filterNotNull
import kotlin.collections.mutableListOf

/**
 * 数据请求类
 */
object UserRepo : BaseRepo() {
    // region 内部变量
    private val hasLogin: Boolean
        get() = LoginProviderManager.hasLogin

    private val service: UserService by lazy(UserServiceFactory)

    /**
     * Never null: when nothing is stored, callers get an empty OperateContent.
     */
    private val contentCache: OperateContent
        get() = UserMMKV.USER_ITEM ?: OperateContent()

    /**
     * Reading this while logged out has a side effect: it wipes the stored USER_INFO through
     * clearUserInfo and then yields null.
     */
    private val userCache: UserInfoResp?
        get() = if (hasLogin) {
            UserMMKV.USER_INFO
        } else {
            clearUserInfo()
            null
        }
    // endregion

    /**
     * 加载本地缓存数据
     *
     * @return
     */
    fun loadCache(): List<IPriority> =
        handleData(userCache, contentCache)

    /**
     * 加载网络数据
     *
     * @param scope
     * @return
     */
    suspend fun initData(scope: CoroutineScope): List<IPriority> {
        // UserInfo
        val userAwait = scope.async(block = UserInfoLoad())
        // UserContent
        val contentAwait = scope.async(block = OperateContentLoad())

        // Both async blocks are started before either is awaited, so the two loads run
        // concurrently. handleData runs only after both have finished.
        return handleData(userAwait.await(), contentAwait.await())
    }

    /**
     * 获取VIP二维码
     *
     * @return
     */
    suspend fun getVipQrCode(): String {
        var vipQrCodeResp: VipQrCodeResp? = null
        var error: HttpResultException? = null
        try {
            vipQrCodeResp = service.getVipQrCode()
        } catch (e: Exception) {
            // A KotlinNullPointerException is dropped without building an error, so only the
            // empty-string result below shows the failure.
            if (e !is KotlinNullPointerException)
                error = HttpResultException.build(e)
        }
        if (error != null) {
            VipQrCodeError(error)
        }
        // This returns an empty string for any failure or for a response whose encryptedString is
        // null.
        return vipQrCodeResp?.encryptedString ?: ""
    }

    /**
     * 获取用户详情
     *
     * @return
     */
    suspend fun getUserInfo(): UserInfoResp? {
        // When logged out, this returns at once and makes no request.
        if (!hasLogin) return null
        var userInfoResp: UserInfoResp? = null
        var error: HttpResultException? = null
        try {
            userInfoResp = service.getUserInfo()
        } catch (e: Exception) {
            if (e !is KotlinNullPointerException)
                error = HttpResultException.build(e)
        }
        if (error != null) {
            UserInfoError(error)
        }

        // On a failed or null response, this falls back to the stored USER_INFO. Login was checked
        // above, so the cache is not cleared here.
        if (userInfoResp == null) return userCache

        val cacheUserInfo = UserMMKV.USER_INFO
        // 接口返回VIP信息为空，且存在缓存数据，则使用缓存覆盖
        if (userInfoResp.memberInfo.isNull() && (cacheUserInfo != null && !cacheUserInfo.memberInfo.isNull())) {
            userInfoResp.memberInfo = cacheUserInfo.memberInfo
        }
        // 缓存数据
        UserMMKV.USER_INFO = userInfoResp
        // 数据埋点
        DataTrack.eventUserProfileSet(
            UserValue(
                mapGender(userInfoResp.gender),
                mapAge(userInfoResp.birthday),
                userInfoResp.memberInfo.point,
                userInfoResp.memberInfo.levelCode.toString()
            )
        )

        return userInfoResp
    }

    /**
     * 用户信息更新
     *
     * @param req
     * @return
     */
    suspend fun uploadUser(req: UserUploadReq): Boolean? {
        var boolResp: Boolean? = null
        var error: HttpResultException? = null
        try {
            boolResp = service.uploadUser(req)
        } catch (e: Exception) {
            if (e !is KotlinNullPointerException)
                error = HttpResultException.build(e)
        }
        if (error != null) {
            UploadUserError(error)
        }

        // The toast shows only on an explicit true. False and null, which covers failed requests,
        // return quietly.
        if (boolResp == true) {
            toast("保存成功")
        }
        return boolResp
    }

    /**
     * 获取VIP明细数据
     *
     * @return
     */
    suspend fun getVipLevelDetail(): List<VipLevelResp>? {
        // Every exception becomes null, and no HttpResultException is built or reported.
        return try {
            service.getVipLevelDetail()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取历史积分记录
     *
     * @param page
     * @return
     */
    suspend fun getHistoryIntegration(page: Int = 1): Pair<IntegrationResp?, HttpResultException?> =
        try {
            Pair(service.getHistoryIntegration(PageIndexReq(page)), null)
        } catch (e: Exception) {
            // Pair(null, null) means no data and no error. Any other exception fills the second
            // slot, and the caller must check it.
            if (e is KotlinNullPointerException)
                Pair(null, null)
            else
                Pair(null, HttpResultException.build(e))
        }

    /**
     * 清除用户详情缓存
     */
    fun clearUserInfo() {
        UserMMKV.USER_INFO = null
    }

    /**
     * 跳转到设置页
     */
    fun goSettingPage() {
        Router.find("/setting/page/SettingActivity")
    }

    fun goNewsPage() {
        toast("去消息页")
    }

    /**
     * 获取运营内容数据
     *
     * @return
     */
    internal suspend fun getItemList(): OperateContent {
        val operateContent = try {
            service.getItemList()
        } catch (e: Exception) {
            null
        }
        // Only a successful response overwrites USER_ITEM. On failure, the stored or empty content
        // is returned.
        if (operateContent != null) {
            UserMMKV.USER_ITEM = operateContent
        }
        return operateContent ?: contentCache
    }

    /**
     * 数据转换
     *
     * @param resp
     * @param contentResp
     * @return
     */
    private fun handleData(
        resp: UserInfoResp?,
        contentResp: OperateContent
    ): List<@JvmSuppressWildcards IPriority> {
        // Five beans are built in a fixed order from possibly null input. Because the conversions
        // may produce null, the list is filtered below.
        val result = mutableListOf(
            resp.toUserInfoBean(),
            resp.toUserCategoryBean(),
            resp.toUserVipBean(),
            resp.toUserOrderBean(),
            contentResp.toUserFunctionBean()
        )
        // Every non-null element must implement ILogin, or this cast throws. Each one receives the
        // current login state.
        result.forEach {
            (it as ILogin?)?.hasLogin = hasLogin
        }
        // Nulls are removed while the order of the remaining beans is kept.
        return result.filterNotNull()
    }
}
