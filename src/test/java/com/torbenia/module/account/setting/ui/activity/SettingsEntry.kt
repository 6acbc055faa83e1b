/*
 * Opens the settings page and taps one of its entries. It returns the intent that the tap started,
 * so a test can build the target page from it.
 */
package com.torbenia.module.account.setting.ui.activity

import android.content.Intent
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import org.robolectric.Robolectric

/** The settings page's entries, as a user taps them. */
object SettingsEntry {

    /** The intent of the page that the settings' entry [label] starts. */
    fun open(label: String): Intent {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Waits until scrolling brings the label into view. It then clicks the list item that
        // holds the label, not the bare text.
        AppStart.await { AppStart.scrolledTo(settings.window.decorView, label)?.let { TestShop.item(settings.window.decorView, label) } }.performClick()
        return AppStart.nextStarted()!!
    }
}
