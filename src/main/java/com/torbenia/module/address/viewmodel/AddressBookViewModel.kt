/*
 * Loads the address list from the repository inside viewModelScope, reports progress through
 * mLoadStatus, and publishes the list through the read-only address LiveData. The load status is
 * chosen from the repository result before the list itself is posted.
 */
package com.torbenia.module.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.address.repo.AddressBookRepo
import com.torbenia.module.common.bean.address.AddressInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressBookViewModel : BaseViewModel() {

    private val repo = AddressBookRepo()

    private val _address = MutableLiveData<List<AddressInfo>>()
    val address = _address as LiveData<List<AddressInfo>>

    fun getAddressList() = viewModelScope.launch {
        mLoadStatus.value = LoadStatus.LOADING
        val result = repo.getAddressList()

        val addressList = result.first

        // A non-null second element of the pair sets UNDO instead of SUCCESS or EMPTY, but
        // whatever list came back is still posted below.
        if (result.second != null) {
            mLoadStatus.value = LoadStatus.UNDO
        } else {
            mLoadStatus.value = if (addressList != null && addressList.isNotEmpty()) LoadStatus.SUCCESS else LoadStatus.EMPTY
        }

        // sortedByDescending is stable, so entries with the largest isDefault come first and all
        // others keep their repository order; a null list posts null.
        _address.value = addressList?.sortedByDescending {
            it.isDefault
        }
    }
}
