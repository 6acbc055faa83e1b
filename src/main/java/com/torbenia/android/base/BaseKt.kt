/*
 * Top-level shortcuts: initBase runs Base.init on the receiver, and application reads
 * Extension.application rather than Base.
 */
@file:JvmName("BaseKt")

package com.torbenia.android.base

import android.app.Application
import com.torbenia.android.extension.Extension

fun Application.initBase() = Base.init(this)

val application: Application
    get() = Extension.application
