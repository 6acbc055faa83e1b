/*
 * Titled text entry whose optional sub-lines default to an empty list.
 */
package com.torbenia.module.account.user.bean.integration

data class IntegrationDesc(
    val title: String,
    val content: String,
    val childContent: List<String> = emptyList()
) : IIntegration
