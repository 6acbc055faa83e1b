/*
 * Four serializable singleton cases; a when over them needs no else branch because the class is
 * sealed.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

sealed class SkuEntryType: Serializable {
    /**
     * readResolve returns the existing object, so a deserialized value stays identical to Buy, and
     * the other three objects do the same.
     */
    object Buy : SkuEntryType() { private fun readResolve(): Any = Buy }
    object Add : SkuEntryType() { private fun readResolve(): Any = Add }
    object Update : SkuEntryType() { private fun readResolve(): Any = Update }
    object Select : SkuEntryType() { private fun readResolve(): Any = Select }
}
