package com.torbenia.module.main.ui.fragment

import androidx.fragment.app.Fragment

class HomeTabFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment): () -> Fragment {
    override fun invoke() = fragment
}
