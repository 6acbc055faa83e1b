/*
 * Wraps a list of Integration records, defaulting to an empty list.
 */
package com.torbenia.module.account.user.bean.resp

class IntegrationResp (
        val list: List<Integration> = listOf()
)
