package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.module.common.ui.adapter.TagAdapter

/**
 * Creates a new TagAdapter instance on each call.
 */
internal object TagAdapterFactory : () -> TagAdapter {
    /**
     * A fresh adapter per call means no tag list inherits another's data.
     */
    override fun invoke(): TagAdapter = TagAdapter()
}
