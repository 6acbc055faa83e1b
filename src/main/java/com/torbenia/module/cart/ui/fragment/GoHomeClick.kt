/*
 * Click handler that first finishes the host activity when the cart is showing its back mode, and
 * then routes to the main page with home index 0.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

import com.torbenia.android.extension.router.Router

internal class GoHomeClick(private val cartFragment: CartFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (cartFragment.showBack) {
            cartFragment.activity?.finish()
        }
        Router.find("/main/page/MainPageActivity") {
            withInt("home_index", 0)
        }
    }

}
