/*
 * Owner supplier that always returns the fragment it was built with.
 */
package com.torbenia.module.main.ui.fragment

import androidx.fragment.app.Fragment

class HomePageOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
