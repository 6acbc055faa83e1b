/*
 * Builds the clickable privacy agreement text from a string resource by setting spans at fixed
 * character positions, so those positions must match the wording of the string.
 */
package com.torbenia.module.account.login.helper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.account.login.R

object PrivacyHelper {

    fun getPrivacy(click: (Int) -> Unit): SpannableStringBuilder {
        val privacy = Extension.application.getString(R.string.text_login_privacy)
        val builder = SpannableStringBuilder(privacy)
        val nColor = ForegroundColorSpan(R.color.black_999.colorRes)
        // Characters 0 and 1 are grayed, since setSpan's end index is exclusive; a string shorter
        // than 9 characters makes the later setSpan calls throw IndexOutOfBoundsException.
        builder.setSpan(nColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val uss = object : ClickableSpan() {
            override fun onClick(widget: View) {
                click(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = R.color.black.colorRes
            }
        }
        // Characters 3 to 8 become a black link with no underline that calls click(0).
        builder.setSpan(uss, 3, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val uss1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                click(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = R.color.black.colorRes
            }
        }
        // The last six characters link to click(1); for a 20-character string that covers indices
        // 14 to 19.
        builder.setSpan(uss1, privacy.length - 6, privacy.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }
}
