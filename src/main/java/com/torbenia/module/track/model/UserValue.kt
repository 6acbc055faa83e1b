/*
 * Immutable user profile value; data class gives equals, hashCode, copy and component functions.
 */
package com.torbenia.module.track.model

data class UserValue(
    val gender: String,
    val age: Int,
    val credit: Int,
    val vip: String
)
