/*
 * Header with a key and value fixed at construction; isAdd is false, so same-named headers are
 * replaced.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.HeaderProvider

class FixedSetHeader internal constructor(override val key: String, override val value: String) : HeaderProvider{

    override fun isAdd(): Boolean = false

}
