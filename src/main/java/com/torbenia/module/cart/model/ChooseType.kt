/*
 * Annotation whose constants mark whether none, some or all options are checked.
 */
package com.torbenia.module.cart.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * RUNTIME retention keeps the annotation visible to reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ChooseType {
    companion object {
        const val CHOOSE_EMPTY_TYPE = 0  //没有勾选选项
        const val CHOOSE_LESS_TYPE = 1    //勾选其中几项
        const val CHOOSE_ALL_TYPE = 2     //所有选项都勾选
    }
}
