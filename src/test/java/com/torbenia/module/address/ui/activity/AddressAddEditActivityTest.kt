/*
 * Opens the address form through the address provider and fills in the name, the area and a
 * two-character address, leaving the phone empty. It then saves and checks that both messages
 * show, the form stays open and the server still lists two addresses.
 */
package com.torbenia.module.address.ui.activity

import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.common.router.manager.AddressProviderManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The form's own checks, before anything goes to the server. */
@RunWith(RobolectricTestRunner::class)
class AddressAddEditActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun emptyPhoneAndShortAddressGetTheFormsMessagesAndNothingIsSaved() {
        AddressProviderManager.goAddressAddEditPage()
        val form = AddressForm()
        form.type(0, "李四")
        form.pickFirstArea()
        form.type(3, "南京")

        form.save()
        // Runs the queued main-thread work so the tips are set before they are read.
        ShadowLooper.idleMainLooper()

        assertEquals("请输入正确手机号", form.tips(1))
        assertEquals("至少输入四个字", form.tips(3))
        assertFalse(form.activity.isFinishing)
        // The seed user still has two addresses on the server, so the rejected save sent nothing.
        assertEquals(2, shop.post("api/digital/address/list").asJsonArray.size())
    }
}
