/*
 * Shared banner click handler. Clicks passed to it have no effect.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View

internal object IgnoredBannerClick : (View) -> Unit {
    // No-op click handler
    override fun invoke(it: View) {

    }
}
