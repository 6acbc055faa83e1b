/*
 * Pairs a points-total string, defaulting to "0", with an optional record.
 */
package com.torbenia.module.account.user.bean.integration

import com.torbenia.module.account.user.bean.resp.Integration

data class IntegrationCard(
    val totalIntegration: String = "0",
    val integration: Integration? = null
) : IIntegration
