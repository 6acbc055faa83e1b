/*
 * Holds the user page's list of IPriority items, filled once from the cache and then from
 * UserRepo.initData. initData shows loading only while the list is still empty, so later refreshes
 * keep the old content on screen. The other methods pass navigation and the VIP QR code request
 * through to UserRepo, and logout clears the stored user info.
 */
package com.torbenia.module.account.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.model.UserRepo
import com.torbenia.module.common.bean.IPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserViewModel: BaseViewModel() {

    private val _userInfo = MutableStateFlow<List<IPriority>>(emptyList())
    val userInfo: StateFlow<List<IPriority>> = _userInfo

    /**
     * Set as soon as the cache read is launched, not when it ends, so a repeat initData call never
     * starts a second read.
     */
    private var hasLoadCache = false

    fun initData(){
        viewModelScope.launch {
            if (_userInfo.value.isEmpty()) mLoadStatus.value = LoadStatus.LOADING
            loadCache(this)
            _userInfo.value = UserRepo.initData(this)
            mLoadStatus.value = LoadStatus.UNDO
        }
    }

    private fun loadCache(scope: CoroutineScope){
        if (!hasLoadCache){
            // Runs as a child coroutine alongside the network load in the same scope.
            scope.launch {
                _userInfo.value = UserRepo.loadCache()
            }
            hasLoadCache = true
        }
    }

    suspend fun getVipQrCode(): String = UserRepo.getVipQrCode()

    fun goSettingPage() {
        UserRepo.goSettingPage()
    }

    fun goNewsPage() {
        UserRepo.goNewsPage()
    }

    override fun onLoginChanged(loginStatus: LoginStatus) {
        super.onLoginChanged(loginStatus)
        // Only Logout clears repo data; the base class handling runs first.
        if (loginStatus == LoginStatus.Logout) UserRepo.clearUserInfo()
    }

}
