/*
 * Checks where RouterManager.jumpToPage sends a link without opening anything. setUp starts the
 * hand-wired ARouter from TestRoutes and registers RecordingPretreatment as its
 * PretreatmentService. That service keeps each postcard and stops the navigation. jump reads back
 * the last kept postcard, so each test compares its path and extras. The cases are every app link
 * in the table, a web link whose path has a route, and a web link whose path has none.
 */
package com.torbenia.module.common.router

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.torbenia.android.extension.Extension
import com.torbenia.module.common.router.manager.RouterManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouterManagerTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Extension.init(app)
        TestRoutes.start(app)
        // Registered under PretreatmentService's name, ARouter consults this class before
        // navigating. Because its onPretreatment returns false, the jump ends right after the
        // postcard is kept.
        TestRoutes.provide(PretreatmentService::class.java, RecordingPretreatment::class.java)
        // The postcard list is static and shared by all tests, so it is emptied before each one.
        RecordingPretreatment.postcards.clear()
    }

    /**
     * Takes the last postcard rather than the only one. If jumpToPage recorded none, last() throws
     * NoSuchElementException and the test fails.
     */
    private fun jump(url: String) = RouterManager.jumpToPage(url).let { RecordingPretreatment.postcards.last() }

    @Test
    fun deepLinksOpenTheirRouterPaths() {
        // deeplinks.tsv: the torbenia://p/ links and the pages they open
        val table = mapOf(
            "/settings" to "/setting/page/SettingActivity", "/openH5Page" to "/common/page/WbviewActivity",
            "/login" to "/login/page/main", "/myAddresses" to "/address/page/AddressActivity",
            "/addressDetails" to "/address/page/AddressAddEditActivity",
            "/clearanceInfomation" to "/realname/page/RealNameActivity", "/productDetails" to "/product/page/details",
            "/productsBySearch" to "/search/page/ProductsBySearchActivity",
            "/productsByBrand" to "/search/page/ProductsBySearchActivity",
            "/productsByCategory" to "/search/page/ProductsBySearchActivity", "/home" to "/main/page/MainPageActivity",
            "/cart" to "/main/page/MainPageActivity", "/categories" to "/main/page/MainPageActivity",
            "/profile" to "/main/page/MainPageActivity", "/search" to "/search/page/SearchActivity",
            "/brands" to "/category/page/BrandsActivity", "/orderDetails" to "/order/page/OrdersDetailsActivity",
            "/campaigns" to "/common/page/WbviewActivity", "/campaignsList" to "/user/page/main/CampaignsListActivity",
            "/shelvesList" to "/common/page/WbviewActivity", "/about" to "/about/page/aboutActivity",
            "/memberRights" to "/user/page/vipinfo/VipInfoActivity", "/myCredits" to "/user/page/IntegrationActivity",
            "/myOrders" to "/order/page/MyOrdersActivity", "/myCoupons" to "/coupon/page/CouponListActivity",
            "/hamLab" to "/common/page/WbviewActivity", "/machineryHome" to "/common/page/WbviewActivity"
        )
        val opened = table.keys.associateWith { jump("torbenia://p$it").path }
        // Comparing whole maps means a failure prints every link's path side by side, not only the
        // first mismatch.
        assertEquals(table, opened)
    }

    @Test
    fun aWebLinkOfTheShopOpensTheSamePageWithItsQuery() {
        val postcard = jump("https://m.torbenia.com/cart?spuId=42&fromShare=true")

        // The web link's path /cart reaches the same route as the app link /cart in the table
        // above.
        assertEquals("/main/page/MainPageActivity", postcard.path)
        // Query values come through as extras. spuId stays the string "42", while fromShare is
        // stored as the Boolean true.
        assertEquals("42", postcard.extras.getString("spuId"))
        assertEquals(true, postcard.extras.getBoolean("fromShare"))
        // home_index does not appear in the link, so the value 2 is added by the routing of the
        // cart path itself.
        assertEquals(2, postcard.extras.getInt("home_index"))
    }

    @Test
    fun aLinkWithoutARouteOpensInTheWebPage() {
        val url = "https://m.torbenia.com/springSale?id=1"

        val postcard = jump(url)

        // A path with no route falls back to the web page activity. That activity receives the
        // whole original link, query included, as its url extra.
        assertEquals("/common/page/WbviewActivity", postcard.path)
        assertEquals(url, postcard.extras.getString("url"))
    }
}
