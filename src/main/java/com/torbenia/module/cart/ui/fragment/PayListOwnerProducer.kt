/*
 * Owner producer that returns the fragment it was built with.
 */
package com.torbenia.module.cart.ui.fragment

import androidx.fragment.app.Fragment

class PayListOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
