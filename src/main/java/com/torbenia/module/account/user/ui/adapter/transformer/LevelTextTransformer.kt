/*
 * Shifts ViewPager2 pages sideways in proportion to their position, which pulls the neighbouring
 * pages toward the centre. The shift distance is computed lazily from the context of the first
 * page transformed.
 */
package com.torbenia.module.account.user.ui.adapter.transformer

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.torbenia.android.extension.screen.getScreenSize
import com.torbenia.module.account.user.R

class LevelTextTransformer : ViewPager2.PageTransformer {

    private var isInit = false
    private var translationX = 0f
    private var translationX2 = 0f

    override fun transformPage(page: View, position: Float) {
        val context = page.context
        initConfig(context)

        // Off-centre pages use translationX, the centred page uses translationX2
        val condition1 = position > 0
        val condition2 = position < 0
        val translationX = if (condition1 || condition2) {
            translationX
        } else {
            translationX2
        }

        page.translationX = -translationX * position
    }

    /**
     * The body runs only once. translationX becomes the screen width minus dp_74; for example,
     * 1080 minus 200 gives 880, so a page at position 1 moves -880 pixels.
     */
    private fun initConfig(context: Context) {
        if (!isInit) {
            isInit = true
            translationX = context.getScreenSize()[0].toFloat() - context.resources.getDimensionPixelSize(R.dimen.dp_74)
        }
    }
}
