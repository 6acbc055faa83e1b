/*
 * Two tab detail models count as different content unless both id and meta title match.
 */
package com.torbenia.module.main.model

fun TabInnerDetailsModel.isDifferentContent(content: TabInnerDetailsModel) = !(
        content.id == id && content.meta.title == meta.title
        )
