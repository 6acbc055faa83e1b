/*
 * Builds the VIP page state from UserRepo's level detail list. Each level becomes a VipCardInfo,
 * and its rights are mapped to VipStock entries. The card flagged as the current level is shown as
 * the current card, falling back to the first card. The user avatar is read from the user info
 * cached in UserMMKV. A null or empty result leaves vipInfo unchanged.
 */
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

    /**
     * Returns null when no user info is cached, and the avatar is then passed on as null.
     */
    private fun getUserAvatar(): String? {
        return UserMMKV.USER_INFO?.avatar
    }

    fun getVipLevelDetail(){
        viewModelScope.launch {
            UserRepo.getVipLevelDetail()?.let { vipDetail ->
                if (vipDetail.isEmpty()) return@launch
                val vipCards = ArrayList<VipCardInfo>()
                val vipUserInfo = VipUserInfo(getUserAvatar())
                // Each flagged level overwrites this, so if several levels are flagged, the last
                // one wins.
                var nowCardInfo: VipCardInfo? = null
                vipDetail.forEach {
                    val info = VipCardInfo(
                        levelCode = it.levelCode,
                        levelCnName = it.cnlevelName,
                        levelEnName = it.levelName,
                        curExp = it.experience,
                        totalExp = it.nextLevelExperience,
                        cardBgImage = it.cardImgUrl,
                        content = it.nextLevelRemark,
                        stockList = it.legalRightDetail.map { rightDetail ->
                            VipStock(
                                img = rightDetail.imgUrl,
                                title = rightDetail.name,
                                content = rightDetail.remark,
                                splits = rightDetail.highlight,
                                links = rightDetail.h5Url,
                                imgTagVisible = rightDetail.isComing
                            )
                        }.toMutableList()
                    )
                    if (it.isNowLevel) nowCardInfo = info
                    // Cards keep the order in which the repo returned the levels.
                    vipCards.add(info)
                }

                // Example: with three levels and only the second flagged, the current card is the
                // second and the list holds all three; with none flagged, the first card is used.
                _vipInfo.value = VipInfo(
                    vipUserInfo,
                    nowCardInfo ?: vipCards[0],
                    vipCards
                )

            }
        }
    }

}
