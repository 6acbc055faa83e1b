/*
 * A Robolectric test that PriceTextView shows a price string with a currency sign and two
 * decimals, in the colour given by the textColor attribute of its AttributeSet.
 */
package com.torbenia.module.common.widget

import android.graphics.Color
import com.torbenia.module.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceTextViewTest {

    @Test
    fun thePriceIsShownWithTwoDecimalsInTheLayoutsColour() {
        val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.textColor, "#ca373e").build()
        val price = PriceTextView(page, attrs)

        // "12.5" is padded to two decimals, giving ¥12.50.
        price.setPrice("12.5")

        assertEquals("¥12.50", price.text.toString())
        assertEquals(Color.parseColor("#ca373e"), price.currentTextColor)
    }
}
