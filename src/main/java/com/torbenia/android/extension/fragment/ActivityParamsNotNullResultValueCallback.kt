/*
 * Looks up key in the result Intent with a null fallback and invokes block only if the value found
 * is non-null; a null block does nothing.
 */
package com.torbenia.android.extension.fragment

import android.content.Intent
import com.torbenia.android.extension.context.get

class ActivityParamsNotNullResultValueCallback(private val block: ((requestCode: Int, value: Any) -> Unit)?,
                                               private val key: String) : ((Int, Intent) -> Unit) {

	override operator fun invoke(requestCode: Int, data: Intent) {
		data[key, Any::class.java, null]?.let { block?.invoke(requestCode, it) }
	}

}
