/*
 * Loads the signed-in user's profile into userInfo when created, and later sends an edited profile
 * back through UserRepo. The avatar URL and gender are first taken from the loaded profile. upload
 * sends a newly picked avatar first through UploadManager, if newAvatar is set. It then builds the
 * request from the resulting URL and newGender, with load status set to LOADING for the whole
 * sequence.
 */
package com.torbenia.module.account.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.bean.req.UserUploadReq
import com.torbenia.module.account.user.model.UserRepo
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.net.UploadManager
import kotlinx.coroutines.launch

class UserDataViewModel: BaseViewModel(){

    /**
     * Set by the caller to a local avatar to send; while null, upload keeps the avatar URL taken
     * from the loaded profile.
     */
    var newAvatar: String? = null
    private val _userInfo = MutableLiveData<UserInfoResp>()
    val userInfo: LiveData<UserInfoResp> = _userInfo

    /**
     * Stays empty until the profile loads or an avatar upload succeeds, and goes into the request
     * as it stands.
     */
    private var avatarUrl = ""
    var newGender = 2

    init {
        viewModelScope.launch {
            UserRepo.getUserInfo()?.let {
                _userInfo.value = it
                avatarUrl = it.avatar
                // an unset gender (0) falls back to the default value 2
                newGender = if (it.gender == 0) 2 else it.gender
            }
        }
    }

    fun upload(nickname: String, birthday: String){
        // A blank nickname shows a toast and returns before any loading state or network call.
        if (nickname.isBlank()){
            mToastMsg.value = "昵称不可为空"
            return
        }
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            newAvatar?.let {
                val newAvatarUrl = UploadManager.upload(it, "头像上传失败")
                // A blank URL means the avatar upload failed, so the profile is not sent and
                // loading is reset.
                if (newAvatarUrl.isBlank()){
                    mLoadStatus.value = LoadStatus.UNDO
                    return@launch
                }
                avatarUrl = newAvatarUrl
            }
            uploadUser(nickname, birthday)
            mLoadStatus.value = LoadStatus.UNDO
        }
    }

    private suspend fun uploadUser(nickname: String, birthday: String){
        val req = UserUploadReq(
            avatarUrl = avatarUrl,
            nickname = nickname,
            birthday = birthday,
            gender = newGender
        )
        // mFinish is posted only when the repo returns a non-null result.
        UserRepo.uploadUser(req)?.let {
            mFinish.value = it
        }
    }

}
