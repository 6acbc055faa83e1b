/*
 * Copies text to the system clipboard as plain text and can confirm with a toast. It returns
 * whether the copy was made.
 */
package com.torbenia.module.order.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.order.R

internal fun Context.copyTextToClipboard(content: String, showToast: Boolean = true): Boolean {
    // Returns false without copying when no clipboard service is returned, and the else branch
    // below does the same when the service is not a ClipboardManager.
    val service = getSystemService(Context.CLIPBOARD_SERVICE) ?: return false
    return if (service is ClipboardManager) {
        val primaryClip = ClipData.newPlainText("", content)
        service.setPrimaryClip(primaryClip)
        if (showToast) {
            // The toast is shown only after the clip has been set.
            toast(R.string.text_order_copy_success)
        }
        true
    } else false
}
