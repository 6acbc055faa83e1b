/*
 * View model for the debug screen, adding nothing to its base.
 */
package com.torbenia.module.common.debug

import com.torbenia.android.base.viewmodel.BaseViewModel

class DebugViewModel : BaseViewModel() {
}
