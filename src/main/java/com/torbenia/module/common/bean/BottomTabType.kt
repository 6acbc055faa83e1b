/*
 * Int constants for bottom tab positions, kept only in source for lint checks; TAB_UNDEFINE is -1,
 * outside the tab indices 0 to 3.
 */
package com.torbenia.module.common.bean

import androidx.annotation.IntDef

@IntDef(
    BottomTabType.TAB_HOMEPAGE,
    BottomTabType.TAB_RANKER,
    BottomTabType.TAB_SHOPPING_CART,
    BottomTabType.TAB_ME,
    BottomTabType.TAB_UNDEFINE
)
@Retention(AnnotationRetention.SOURCE)
annotation class BottomTabType {

    companion object {
        const val TAB_HOMEPAGE = 0
        const val TAB_RANKER = 1
        const val TAB_SHOPPING_CART = 2
        const val TAB_ME = 3
        const val TAB_UNDEFINE = -1
    }
}
