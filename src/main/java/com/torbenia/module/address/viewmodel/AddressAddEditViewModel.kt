/*
 * Backs a screen that creates or edits one address record and can delete it. initData chooses the
 * record to work on and publishes its form rows through ui. The form later passes rows back to
 * addEditAddress, which copies their content into the shared addressInfo and saves it through
 * AddressBookRepo. The area and the default flag are changed separately through updateAddressInfo
 * and updateDefault, then read at save time. Every method that touches addressInfo needs initData
 * to have assigned it first.
 */
package com.torbenia.module.address.viewmodel

import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.address.bean.AddressAddEditBean
import com.torbenia.module.address.bean.PCD
import com.torbenia.module.address.repo.AddressBookRepo
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.helper.CommonInputFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddressAddEditViewModel : BaseViewModel() {

    /**
     * Assigned only inside initData's coroutine. If the id lookup returns null it stays unset, and
     * any later read throws UninitializedPropertyAccessException.
     */
    private lateinit var addressInfo: AddressInfo

    private val repo = AddressBookRepo()

    private val _ui = MutableLiveData<List<AddressAddEditBean>>()
    val ui: LiveData<List<AddressAddEditBean>>
        get() = _ui

    private val _isAdd = MutableStateFlow<Boolean>(true)
    val isAdd: StateFlow<Boolean>
        get() = _isAdd
    private val _isDefault = MutableStateFlow<Boolean>(false)
    val isDefault: StateFlow<Boolean>
        get() = _isDefault

    /**
     * Sources are taken in order: the fetched record, then the passed address, then a new empty
     * AddressInfo. With a blank id and a non-null address, that object is edited in place and
     * isAdd becomes false. The screen is in add mode only when both sources are absent.
     */
    fun initData(addressId: String?, address: AddressInfo?) {
        viewModelScope.launch {
            // Look the address up by id when one is given; close the page if it no longer exists
            val addressFocus: AddressInfo? = if (addressId.isNullOrBlank()) {
                null
            } else {
                mLoadStatus.value = LoadStatus.LOADING
                val result = repo.search(addressId)
                mLoadStatus.value = LoadStatus.UNDO
                if (result == null) {
                    mFinish.value = true
                    return@launch
                } else {
                    result
                }
            }
            _isDefault.value = addressFocus?.isDefault ?: address?.isDefault ?: false
            addressInfo = addressFocus ?: address ?: AddressInfo()
            _isAdd.value = addressFocus == null && address == null
            initUi()
        }
    }

    /**
     * Rows are matched by key. The area row has no case here because the area is written by
     * updateAddressInfo. The default flag toggled by updateDefault is copied in before the rows.
     */
    fun addEditAddress(data: List<AddressAddEditBean>): Job {
        return viewModelScope.launch {
            addressInfo.isDefault = _isDefault.value
            data.forEach {
                when (it.key) {
                    "address" -> addressInfo.address = it.content
                    "phone" -> addressInfo.phoneNumber = it.content
                    "name" -> addressInfo.contactName = it.content
                }
            }
            mLoadStatus.value = LoadStatus.LOADING
            if (!isAdd.value) {
                // A null result leaves the page open. The loading state is reset in both branches,
                // so loading ends whether or not the save succeeded.
                repo.editAddress(addressInfo)?.apply {
                    toast("编辑地址成功")
                    mFinish.value = true
                }
                mLoadStatus.value = LoadStatus.UNDO
                return@launch
            }
            repo.addAddress(addressInfo)?.apply {
                toast("新增地址成功")
                mFinish.value = true
            }
            mLoadStatus.value = LoadStatus.UNDO
        }
    }

    fun delAddress(): Job {
        return viewModelScope.launch {
            // A blank id makes no repository call. A null delete result leaves the page open, and
            // no loading state is shown for this request.
            if (addressInfo.id.isBlank()) return@launch
            repo.delAddress(addressInfo.id)?.apply {
                toast("删除成功")
                mFinish.value = true
            }
        }
    }

    /**
     * This only flips the flag. The change reaches addressInfo when addEditAddress runs.
     */
    fun updateDefault() {
        _isDefault.value = !_isDefault.value
    }

    /**
     * Both names and codes are stored, so getPCD returns the same selection that was set here.
     */
    fun updateAddressInfo(pcd: PCD) {
        addressInfo.provinceName = pcd.province
        addressInfo.provinceCode = pcd.provinceId
        addressInfo.cityName = pcd.city
        addressInfo.cityCode = pcd.cityId
        addressInfo.districtName = pcd.district
        addressInfo.districtCode = pcd.districtId
    }

    fun getPCD(): PCD {
        return PCD(
            addressInfo.provinceName,
            addressInfo.cityName,
            addressInfo.districtName,
            addressInfo.provinceCode,
            addressInfo.cityCode,
            addressInfo.districtCode)
    }

    private fun initUi() {
        val list = mutableListOf<AddressAddEditBean>()

        // Only separators left when no area has been chosen yet
        val areaTxt = "${addressInfo.provinceName} ${addressInfo.cityName} ${addressInfo.districtName}"

        list.add(AddressAddEditBean(
            key = "name",
            hint = "收货人姓名",
            title = "收货人",
            inputFilter = listOf(CommonInputFilter("[ |\u4e00-\u9fa5|a-zA-Z0-9]+", 14)),
            content = addressInfo.contactName
        ))

        list.add(AddressAddEditBean(
            key = "phone",
            hint = "手机号",
            title = "手机号码",
            contentError = listOf("请输入正确手机号"),
            contentType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            inputFilter = listOf(CommonInputFilter("[0-9]+", 11)),
            content = addressInfo.phoneNumber
        ))

        // Only this row has no inputFilter. It is flagged not to take focus and uses TYPE_NULL
        // input, so its text comes from the stored area names.
        list.add(AddressAddEditBean(
            key = "area",
            hint = "省 市 区",
            title = "选择地区",
            isFocusEditText = false,
            contentType = InputType.TYPE_NULL,
            content = if (areaTxt.isBlank()) "" else areaTxt,
        ))

        list.add(
            AddressAddEditBean(
            key = "address",
            hint = "小区楼栋 乡村名称",
            title = "详细地址",
            contentError = listOf("至少输入四个字"),
            inputFilter = listOf(CommonInputFilter("[ |\u4e00-\u9fa5|a-zA-Z0-9_#()\uff08\uff09-]+", 64)),
            content = addressInfo.address
        ))

        // The list is built once per initData call. Later updateAddressInfo calls change
        // addressInfo but do not rebuild this list.
        _ui.value = list
    }

}
