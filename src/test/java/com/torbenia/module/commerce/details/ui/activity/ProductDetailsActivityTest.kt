package com.torbenia.module.commerce.details.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCartDialogFragment
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCouponDialogFragment
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun logIn() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13800000000")
    }

    private fun open(spuId: String, name: String): ProductDetailsActivity {
        val intent = Intent(AppStart.app, ProductDetailsActivity::class.java).putExtra("spuId", spuId)
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        val shown = AppStart.waitFor { name in AppStart.visibleTexts(page) }
        assertTrue("$name in ${AppStart.visibleTexts(page)}", shown)
        return page
    }

    @Test
    fun addToCartPutsTheChosenSkuInTheServersCart() {
        val page = open("1001", "氨基酸温和洁面乳")
        val bottom = page.mViewBinding.includeBottomTab
        assertTrue(AppStart.waitFor { bottom.tvNum.text == "3" })

        bottom.tvAddCart.performClick()
        val dialog = waitForDialog { page.dialog<ProductDetailsCartDialogFragment>() }
        dialog.requireView().findViewById<View>(R.id.tv_cart)!!.performClick()

        assertTrue("cart count from the server", AppStart.waitFor { bottom.tvNum.text == "4" })
    }

    @Test
    fun favouriteIsKeptByTheServer() {
        val page = open("1001", "氨基酸温和洁面乳")
        val collect = page.mViewBinding.includeTitle.ivCollection
        assertFalse(collect.isSelected)

        collect.performClick()
        assertTrue(AppStart.waitFor { collect.isSelected })

        // the page opened again shows it from the server, and takes it back
        val again = open("1001", "氨基酸温和洁面乳").mViewBinding.includeTitle.ivCollection
        assertTrue(again.isSelected)
        again.performClick()
        assertTrue(AppStart.waitFor { !again.isSelected })
        assertFalse(open("1001", "氨基酸温和洁面乳").mViewBinding.includeTitle.ivCollection.isSelected)
    }

    @Test
    fun promotionRowOpensTheActivitiesAndCouponsOfTheProduct() {
        val page = open("1001", "氨基酸温和洁面乳")

        TestShop.item(page.window.decorView, "促销")!!.performClick()
        val dialog = waitForDialog { page.dialog<ProductDetailsCouponDialogFragment>() }

        val items = (dialog.requireView().findViewById<RecyclerView>(R.id.rv_content)!!.adapter as BaseQuickAdapter<*, *>).data
        assertTrue("$items", items.any { it is ProductDetailsInstructionsBean && "满300元" in it.name })
        assertTrue("$items", items.any { it is ProductDetailsCouponBean && it.coupon.couponName == "护肤9折券" })
    }

    private fun <T> waitForDialog(find: () -> T?): T {
        var found: T? = null
        assertTrue("dialog shown", AppStart.waitFor { find()?.also { found = it } != null })
        return found!!
    }
}
