/*
 * Holds the saved real-name info. init fetches it once from RealNameRepo. save authenticates for
 * the first time when nothing is held, or edits a copy of the held info. The new info and a finish
 * flag are published only on success.
 */
package com.torbenia.module.realname.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.realname.RealNameInfo
import com.torbenia.module.realname.repo.RealNameRepo
import kotlinx.coroutines.launch

/**
 * 实名（清关）信息：进入时查询已保存的信息，保存时首次认证或修改
 */
class RealNameViewModel : BaseViewModel() {

    private val repo = RealNameRepo()

    private val _realNameInfo = MutableLiveData<RealNameInfo?>()
    val realNameInfo: LiveData<RealNameInfo?> = _realNameInfo

    private val _realNameInfoFinish = MutableLiveData<Boolean>()
    val realNameInfoFinish: LiveData<Boolean> = _realNameInfoFinish

    init {
        viewModelScope.launch {
            // A null search result leaves the value unset, so any save before a result arrives
            // takes the auth path.
            repo.search()?.let { _realNameInfo.value = it }
        }
    }

    fun save(name: String, idCard: String) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            val saved = _realNameInfo.value
            val info = (saved ?: RealNameInfo()).copy(identityName = name, identityNumber = idCard)
            val result = if (saved == null) repo.auth(name, idCard) else repo.edit(info)
            mLoadStatus.value = LoadStatus.UNDO
            // Only true counts; false or null keeps the previous info and sends no finish, with
            // loading already reset.
            if (result == true) {
                _realNameInfo.value = info
                _realNameInfoFinish.value = true
            }
        }
    }
}
