package com.torbenia.module.account.setting.bean

//权限管理页显示的type 跳转系统设置页
data class PermissionsSetting(
    val type: PermissionsType,
    var subtitle: String
)
