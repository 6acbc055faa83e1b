/*
 * Animation-end callback whose body does nothing when invoked.
 */
package com.torbenia.module.cart.ui.fragment

internal object IgnoredAnimationEnd : () -> Unit {
    override fun invoke() {
        //no op
    }
}
