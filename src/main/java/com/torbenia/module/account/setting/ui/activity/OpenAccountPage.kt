/*
 * Opens AccountActivity from the settings page: an Intent made by the aliased helper gets its
 * component set to AccountActivity and is started by the activity.
 */
package com.torbenia.module.account.setting.ui.activity

import android.content.ComponentName
import com.torbenia.android.extension.context.Intent as createIntent

internal class OpenAccountPage(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        createIntent().run {
            component = ComponentName(activity, AccountActivity::class.java)
            activity.startActivity(this)
        }
    }
}
