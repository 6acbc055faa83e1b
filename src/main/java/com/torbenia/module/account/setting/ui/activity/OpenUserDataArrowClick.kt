/*
 * Click handler that opens the user data page through UserProviderManager, ignoring the clicked
 * view.
 */
package com.torbenia.module.account.setting.ui.activity

import android.view.View
import com.torbenia.module.common.router.manager.UserProviderManager

internal object OpenUserDataArrowClick : (View) -> Unit{
    override fun invoke(it: View) {
        UserProviderManager.goUserDataPage()
    }
}
