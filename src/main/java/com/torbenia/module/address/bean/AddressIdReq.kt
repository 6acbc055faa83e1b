/*
 * Request body carrying a single non-null address id string.
 */
package com.torbenia.module.address.bean

data class AddressIdReq(
    val addressId: String
)
