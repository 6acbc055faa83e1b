package com.torbenia.module.main.ui.activity

import android.view.View
import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.router.RouterConstance
import com.torbenia.module.main.R
import com.torbenia.module.main.ui.fragment.StoreListFragment
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopperActivityTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theStoresPageListsTheServersShopsByBrandAndCity() {
        AppStart.agreedBefore()
        Router.find(RouterConstance.Page.ACTIVITY_SHOPPER)
        val intent = AppStart.nextStarted()
        assertEquals(ShopperActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(ShopperActivity::class.java, intent).setup().get()

        // TORBENIA's shops first, under their cities (the first of them on the screen)
        assertTrue(AppStart.waitFor { "上海·TORBENIA 上海静安店" in AppStart.visibleTexts(page) })
        val texts = AppStart.visibleTexts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("线下门店", "話梅线下店 (4)", "上海")))

        // once laid out, the tabs are spaced out and the list asked for again
        val store = page.supportFragmentManager.fragments.filterIsInstance<StoreListFragment>().single()
        val first = store.mShopperData
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(AppStart.waitFor { store.mShopperData !== first })

        page.findViewById<View>(R.id.shopperIntrolemons)!!.performClick()
        assertTrue(AppStart.waitFor { "上海·INTROLEMON 上海新天地店" in AppStart.visibleTexts(page) })
        assertFalse("上海·TORBENIA 上海静安店" in AppStart.visibleTexts(page))
    }
}
