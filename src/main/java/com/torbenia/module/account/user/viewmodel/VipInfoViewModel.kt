package com.torbenia.module.account.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.module.account.user.bean.vipinfo.VipCardInfo
import com.torbenia.module.account.user.bean.vipinfo.VipInfo
import com.torbenia.module.account.user.bean.vipinfo.VipStock
import com.torbenia.module.account.user.bean.vipinfo.VipUserInfo
import com.torbenia.module.account.user.model.UserRepo
import com.torbenia.module.account.user.save.UserMMKV
import kotlinx.coroutines.launch

class VipInfoViewModel: BaseViewModel() {

    private val _vipInfo = MutableLiveData<VipInfo>()
    val vipInfo: LiveData<VipInfo> = _vipInfo

    private fun getUserAvatar(): String? {
        return UserMMKV.USER_INFO?.avatar
    }

    fun getVipLevelDetail(){
        viewModelScope.launch {
            UserRepo.getVipLevelDetail()?.let { vipDetail ->
                if (vipDetail.isEmpty()) return@launch
                val vipCards = ArrayList<VipCardInfo>()
                val vipUserInfo = VipUserInfo(getUserAvatar())
                var nowCardInfo: VipCardInfo? = null
                vipDetail.forEach {
                    val info = VipCardInfo(
                        levelCode = it.levelCode,
                        cnlevelName = it.cnlevelName,
                        levelName = it.levelName,
                        experience = it.experience,
                        nextLevelExperience = it.nextLevelExperience,
                        cardImgUrl = it.cardImgUrl,
                        nextLevelRemark = it.nextLevelRemark,
                        legalRightDetail = it.legalRightDetail.map { rightDetail ->
                            VipStock(
                                imgUrl = rightDetail.imgUrl,
                                name = rightDetail.name,
                                remark = rightDetail.remark,
                                highlight = rightDetail.highlight,
                                h5Url = rightDetail.h5Url,
                                isComing = rightDetail.isComing
                            )
                        }
                    )
                    if (it.isNowLevel) nowCardInfo = info
                    vipCards.add(info)
                }

                _vipInfo.value = VipInfo(
                    vipUserInfo,
                    nowCardInfo ?: vipCards[0],
                    vipCards
                )

            }
        }
    }

}
