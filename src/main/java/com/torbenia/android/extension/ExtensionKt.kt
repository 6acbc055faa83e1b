/*
 * Top-level shortcuts: initExtension passes the receiver to Extension.init, and application reads
 * Extension.application.
 */
@file:JvmName("ExtensionKt")

package com.torbenia.android.extension

import android.app.Application

fun Application.initExtension(): Extension = Extension.init(this)

val application: Application get() = Extension.application
