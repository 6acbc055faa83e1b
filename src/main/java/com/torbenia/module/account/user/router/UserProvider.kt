/*
 * Fulfils IUserProvider for other modules by passing each call on to this module's UserRepo,
 * UserMMKV cache or Router. init does nothing.
 */
package com.torbenia.module.account.user.router

import android.content.Context
import com.torbenia.android.extension.router.Router
import com.torbenia.module.account.user.model.UserRepo
import com.torbenia.module.account.user.save.UserMMKV
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.provider.IUserProvider

class UserProvider : IUserProvider {

    override fun init(context: Context) {
    }

    override suspend fun getUserInfo(): UserInfoResp? {
        return UserRepo.getUserInfo()
    }

    override fun getUserInfoCache(): UserInfoResp? {
        // Reads the stored copy synchronously, with no network call. It is null when nothing has
        // been saved.
        return UserMMKV.USER_INFO
    }

    override fun goUserDataPage() {
        // Navigates by path string, so the path must match the route registered for
        // UserDataActivity.
        Router.find("/user/page/main/UserDataActivity")
    }
}
