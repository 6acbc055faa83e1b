/*
 * Owner supplier that returns the fragment it was built with.
 */
package com.torbenia.module.main.ui.fragment

import androidx.fragment.app.Fragment

class HomeTabOwnerProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke() = fragment
}
