/*
 * Looks up key in the result Intent with defaultValue as the fallback and passes that possibly
 * null value to block; a null block skips the lookup.
 */
package com.torbenia.android.extension.fragment

import android.content.Intent
import com.torbenia.android.extension.context.get

class FragmentResultValueOrDefaultCallback(private val block: ((requestCode: Int, value: Any?) -> Unit)?,
                                           private val key: String,
                                           private val defaultValue: Any?) : ((Int, Intent) -> Unit) {

	override operator fun invoke(requestCode: Int, data: Intent) {
		block?.invoke(requestCode, data[key, Any::class.java, defaultValue])
	}

}
