package com.torbenia.module.cart.ui.fragment

import androidx.fragment.app.Fragment

class FragmentAsOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
