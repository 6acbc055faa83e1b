package com.torbenia.module.account.setting.bean

//权限管理页 需要选择是否 开启的type 推荐个性化内容
data class PermissionsCheck(
    val type: PermissionsType,
    var checked: Boolean = false
)
