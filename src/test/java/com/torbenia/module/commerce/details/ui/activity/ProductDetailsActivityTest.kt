/*
 * Checks the product details page for the LoggedIn rule's account against the test server. It
 * covers what the page shows, adding to the cart through the SKU dialog, the set dialog, the
 * favourite and the promotion dialog. open builds the page for an spuId and waits for the
 * product's name, so each test starts from a loaded page. Dialogs are looked up with
 * AppStart.dialog, awaited through waitForDialog and then driven through their own root view. The
 * bottom tab's badge holds the cart count from the server and is compared before and after adding.
 */
package com.torbenia.module.commerce.details.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.bean.info.ProductDetailsInfoBean
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCartDialogFragment
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCombinationDialogFragment
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCouponDialogFragment
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest {

    @get:Rule
    val app = LoggedIn()

    /**
     * A page built by open is separate from any earlier one. Opening the same spuId again
     * therefore reloads the product from the server.
     */
    private fun open(spuId: String, name: String): ProductDetailsActivity {
        val intent = Intent(AppStart.app, ProductDetailsActivity::class.java).putExtra("spuId", spuId)
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        // If the name never shows, the assertion lists the texts the page does show.
        val shown = AppStart.waitFor { name in AppStart.visibleTexts(page) }
        assertTrue("$name in ${AppStart.visibleTexts(page)}", shown)
        return page
    }

    @Test
    fun thePageShowsTheProductItsDetailsAndRecommendations() {
        val page = open("1001", "氨基酸温和洁面乳")
        val shown = AppStart.visibleTexts(page)
        // These are the first screen's price, promotion, spec, the choose and promise rows, and
        // the two buttons.
        assertTrue("$shown", shown.containsAll(listOf("¥128.00", "促销", "100ml", "选择", "承诺", "加入购物车", "立即购买")))

        // what a user scrolls to: the product's parameters above the pictures' row (its place known once the set's row is in), then the recommendations
        val list = page.mViewBinding.rvContent
        // The scroll runs inside the waited block, so it repeats with a fresh index on every poll.
        assertTrue("${AppStart.visibleTexts(list)}", AppStart.waitFor {
            list.scrollToPosition((list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as? ProductDetailsInfoBean)?.title == "图文详情" })
            AppStart.visibleTexts(list).containsAll(listOf("商品参数", "产地", "中国", "图文详情"))
        })
        assertTrue("${AppStart.visibleTexts(list)}", AppStart.waitFor {
            // The last adapter position holds the recommendations, which must include another
            // product's name.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "雪松男士淡香水" in AppStart.visibleTexts(list)
        })
    }

    @Test
    fun addToCartPutsTheChosenSkuInTheServersCart() {
        val page = open("1001", "氨基酸温和洁面乳")
        val bottom = page.mViewBinding.includeBottomTab
        // The server's cart already holds 3 before anything is added. Waiting for that count keeps
        // the later check from passing on a stale badge.
        assertTrue(AppStart.waitFor { bottom.tvNum.text == "3" })

        assertTrue(TestShop.tap(page.window.decorView, "加入购物车"))
        val dialog = waitForDialog { page.dialog<ProductDetailsCartDialogFragment>() }
        val sku = dialog.requireView()
        assertTrue("${AppStart.visibleTexts(sku)}", AppStart.waitFor {
            AppStart.visibleTexts(sku).containsAll(listOf("¥128.00", "购买数量", "1", "确定"))
        })
        // Confirms with the single SKU, at quantity 1.
        assertTrue(TestShop.tap(sku, "确定"))

        // 3 plus the one item added gives 4. That count must come back from the server.
        assertTrue("cart count from the server", AppStart.waitFor { bottom.tvNum.text == "4" })
    }

    @Test
    fun aProductOfSeveralSkusIsAddedToTheCartFromItsSkuDialog() {
        val page = open("1002", "焕活修护精华液")
        val bottom = page.mViewBinding.includeBottomTab
        assertTrue(AppStart.waitFor { bottom.tvNum.text == "3" })

        assertTrue(TestShop.tap(page.window.decorView, "加入购物车"))
        val sku = waitForDialog { page.dialog<ProductDetailsCartDialogFragment>() }.requireView()
        // its two SKUs (the second out of stock), the chosen one's price, the quantity starting at 1
        assertTrue("${AppStart.visibleTexts(sku)}", AppStart.waitFor {
            // The price shown, ¥420.00, belongs to the SKU in stock. Confirming adds that SKU.
            AppStart.visibleTexts(sku).containsAll(listOf("容量", "30ml", "50ml", "缺货", "¥420.00", "购买数量", "1", "确定"))
        })
        assertTrue(TestShop.tap(sku, "确定"))

        assertTrue("cart count from the server", AppStart.waitFor { bottom.tvNum.text == "4" })
    }

    @Test
    fun theSetRowListsEveryItemOfTheSet() {
        val page = open("1009", "洁面精华修护礼盒")

        // The "套装" row opens ProductDetailsCombinationDialogFragment.
        assertTrue(TestShop.tap(page.window.decorView, "套装"))
        val set = waitForDialog { page.dialog<ProductDetailsCombinationDialogFragment>() }.requireView()
        val items = listOf("氨基酸温和洁面乳 100ml*1", "焕活修护精华液 30ml*1")
        assertTrue("${AppStart.visibleTexts(set)}", AppStart.waitFor {
            // Each item line is its name and spec followed by its quantity.
            AppStart.visibleTexts(set).containsAll(listOf("套装详情", "洁面精华修护礼盒") + items + "加入购物车")
        })

        // Taps "查看" inside the row of the second item. Example: that row is "焕活修护精华液 30ml*1",
        // whose product page is spuId 1002.
        assertTrue(TestShop.tap(TestShop.item(set, items[1])!!, "查看"))
        assertEquals("1002", AppStart.nextStarted()!!.getStringExtra("spuId"))
    }

    @Test
    fun favouriteIsKeptByTheServer() {
        val page = open("1001", "氨基酸温和洁面乳")
        val collect = page.mViewBinding.includeTitle.ivCollection
        // The account starts with the product not in its favourites.
        assertFalse(collect.isSelected)

        collect.performClick()
        assertTrue(AppStart.waitFor { collect.isSelected })

        // the page opened again shows it from the server, and takes it back
        val again = open("1001", "氨基酸温和洁面乳").mViewBinding.includeTitle.ivCollection
        // Read right after open's name wait, with no further wait, so the selected state must
        // already come with the loaded page.
        assertTrue(again.isSelected)
        again.performClick()
        assertTrue(AppStart.waitFor { !again.isSelected })
        // A third page checks that the removal, too, was kept by the server.
        assertFalse(open("1001", "氨基酸温和洁面乳").mViewBinding.includeTitle.ivCollection.isSelected)
    }

    @Test
    fun promotionRowOpensTheActivitiesAndCouponsOfTheProduct() {
        val page = open("1001", "氨基酸温和洁面乳")

        TestShop.item(page.window.decorView, "促销")!!.performClick()
        val dialog = waitForDialog { page.dialog<ProductDetailsCouponDialogFragment>() }

        // Checks the dialog adapter's beans, not just its texts: an activity bean naming "满300元"
        // and a coupon bean named "护肤9折券".
        val items = (dialog.requireView().findViewById<RecyclerView>(R.id.rv_content)!!.adapter as BaseQuickAdapter<*, *>).data
        assertTrue("$items", items.any { it is ProductDetailsInstructionsBean && "满300元" in it.name })
        assertTrue("$items", items.any { it is ProductDetailsCouponBean && it.coupon.couponName == "护肤9折券" })
        val shown = dialog.requireView()
        assertTrue("${AppStart.textsScrolledThrough(shown)}", AppStart.waitFor {
            AppStart.textsScrolledThrough(shown).containsAll(listOf("优惠", "SOLENNE 满300元换购", "满300减50", "护肤9折券", "关闭"))
        })

        assertTrue(TestShop.tap(shown, "关闭"))
        // Closing must remove the dialog fragment, not just hide its view.
        assertTrue(AppStart.waitFor { page.dialog<ProductDetailsCouponDialogFragment>() == null })
    }

    /**
     * Keeps the last non-null lookup, so the caller gets the same dialog the wait found. If none
     * appears in time, the test fails with "dialog shown".
     */
    private fun <T> waitForDialog(find: () -> T?): T {
        var found: T? = null
        assertTrue("dialog shown", AppStart.waitFor { find()?.also { found = it } != null })
        return found!!
    }
}
