/*
 * Permission-page entries as singletons, each pairing a resource-loaded label with a KClass kept
 * in type.
 */
package com.torbenia.module.account.setting.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.setting.R
import kotlin.reflect.KClass

//权限管理页显示的type
sealed class PermissionsType(val name: String, val type: KClass<*>) {

    object Local : PermissionsType(
        getStringBy(R.string.text_setting_permissions_local), PermissionsSetting::class
    )

    object Camera : PermissionsType(
        getStringBy(R.string.text_setting_permissions_camera), PermissionsSetting::class
    )

    object Album : PermissionsType(
        getStringBy(R.string.text_setting_permissions_album), PermissionsSetting::class
    )

    /**
     * Only Recommended uses PermissionsCheck; the other three share PermissionsSetting, so type
     * alone cannot tell Local, Camera and Album apart.
     */
    object Recommended : PermissionsType(
        getStringBy(R.string.text_setting_permissions_recommended), PermissionsCheck::class
    )

}
