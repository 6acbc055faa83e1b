/*
 * Groups one points card with its description entries for display.
 */
package com.torbenia.module.account.user.bean.integration

data class IntegrationInfo(
    val cardInfo: IntegrationCard,
    val descList: List<IntegrationDesc>
)
