/*
 * Creates a new empty android.graphics.Path each time it is invoked.
 */
package com.torbenia.android.extension.string

import android.graphics.Path

internal object NewBulletPath : () -> Path{
    override fun invoke(): Path {
        return Path()
    }
}
