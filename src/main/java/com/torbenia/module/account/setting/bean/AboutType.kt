/*
 * Closed set of about-page entries, each a singleton whose name comes from a string resource when
 * first initialized.
 */
package com.torbenia.module.account.setting.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.setting.R

/**
 * Being sealed, a when over AboutType can be exhaustive across these four objects.
 */
sealed class AboutType(val name: String) {

    object Encourage : AboutType(getStringBy(R.string.text_setting_about_encourage))

    object Privacy : AboutType(getStringBy(R.string.text_setting_about_privacy))

    object Agreement : AboutType(getStringBy(R.string.text_setting_about_agreement))

    object Licenses : AboutType(getStringBy(R.string.text_setting_about_licenses))

}
