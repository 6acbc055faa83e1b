/*
 * Gives empty implementations of both component callbacks, so subclasses override only what they
 * need.
 */
package com.torbenia.android.base.callback

import android.content.res.Configuration

abstract class ComponentCallbacks : android.content.ComponentCallbacks {

    override fun onConfigurationChanged(config: Configuration) {

    }

    override fun onLowMemory() {
        
    }
}
