/*
 * Defines an annotation that limits a String parameter, field or return value to a fixed set of
 * section identifiers, each kept as a compile-time constant in the companion object. Lint checks
 * annotated uses against the StringDef list. The constants are ordinary strings, so code that
 * skips the annotation can still pass any string.
 */
package com.torbenia.module.track.model.goods

import androidx.annotation.StringDef

/**
 * Each constant declared below appears in this list. A constant left out of it would be flagged by
 * lint wherever the annotation is used, even though the constant exists.
 */
@StringDef(
    Section.HOME_NEW,
    Section.HOME_LAB,
    Section.HOME_PICKS,
    Section.HOME_BOTTOM,
    Section.CART_PRODUCTS,
    Section.CART_BOTTOM,
    Section.PRODUCT_DETAILS_BRAND,
    Section.PRODUCT_DETAILS_LAB,
    Section.PRODUCT_DETAILS_BEST_COMBO,
    Section.PRODUCT_DETAILS_BOTTOM,
    //附加商品弹窗
    Section.ADD_ON_ITEMS_PRODUCTS,
    //搜索结果页
    Section.PRODUCTS_BY_SEARCH_BOTTOM,
    Section.PRODUCTS_BY_SEARCH_PRODUCTS,
    //商品列表页
    Section.PRODUCTS_BY_CATEGORY_PRODUCTS,
    Section.PRODUCTS_BY_BRAND_PRODUCTS,
    //收藏列表
    Section.MY_COLLECTS_PRODUCTS,
    //支付成功
    Section.PAY_RESULT_BOTTOM,
    //活动页
    Section.CAMPAIGNS_PRODUCTS
)
/**
 * RUNTIME retention keeps the annotation readable through reflection, not only during the
 * build-time lint check.
 */
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class Section {
    companion object {
        /**
         * Each value follows a Page_Slot pattern. For example, Home_New joins the page Home with
         * the slot New, and ProductDetails_BestCombo joins ProductDetails with BestCombo.
         */
        const val HOME_NEW = "Home_New"
        const val HOME_LAB = "Home_Lab"
        const val HOME_PICKS = "Home_Picks"
        const val HOME_BOTTOM = "Home_Bottom"
        const val CART_PRODUCTS = "Cart_Products"
        const val CART_BOTTOM = "Cart_Bottom"
        const val PRODUCTS_BY_SEARCH_BOTTOM = "ProductsBySearch_Bottom"
        const val PRODUCTS_BY_SEARCH_PRODUCTS = "ProductsBySearch_Products"
        const val PRODUCTS_BY_CATEGORY_PRODUCTS = "ProductsByCategory_Products"
        const val PRODUCTS_BY_BRAND_PRODUCTS = "ProductsByBrand_Products"
        const val MY_COLLECTS_PRODUCTS = "MyCollects_Products"
        const val ADD_ON_ITEMS_PRODUCTS = "AddonItems_Products"
        const val PRODUCT_DETAILS_BRAND = "ProductDetails_Brand"
        const val PRODUCT_DETAILS_LAB = "ProductDetails_Lab"
        const val PRODUCT_DETAILS_BEST_COMBO = "ProductDetails_BestCombo"
        const val PRODUCT_DETAILS_BOTTOM = "ProductDetails_Bottom"
        const val PAY_RESULT_BOTTOM = "PayResult_Bottom"
        const val CAMPAIGNS_PRODUCTS = "Campaigns_Products"
    }
}
