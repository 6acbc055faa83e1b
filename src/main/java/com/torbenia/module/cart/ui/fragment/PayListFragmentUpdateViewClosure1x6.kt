package com.torbenia.module.cart.ui.fragment

internal object PayListFragmentUpdateViewClosure1x6 : () -> Unit {
    override fun invoke() {
        //no op
    }
}
