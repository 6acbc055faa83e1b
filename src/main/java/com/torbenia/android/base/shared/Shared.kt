/*
 * Process-wide holder of the current login status, which starts as Unknown until something sets
 * it.
 */
package com.torbenia.android.base.shared

import com.torbenia.android.base.sealed.LoginStatus
import kotlinx.coroutines.flow.MutableStateFlow

object Shared {
    val loginStatus = MutableStateFlow<LoginStatus>(LoginStatus.Unknown)
}
