/*
 * Opens this app's system details settings page, adding NEW_TASK when started from a non-Activity
 * context, which Android requires.
 */
package com.torbenia.module.common.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开本应用的系统设置页（在那里开关权限）
 */
fun Context.gotoPermissionPage() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
