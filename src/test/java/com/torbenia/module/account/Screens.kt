/*
 * Reads the account screens' text as a user sees it, through AppStart's visible and
 * scrolled-through texts. assertShows polls until every expected text is on screen. rows brings
 * each row of a list into view before taking its texts.
 */
package com.torbenia.module.account

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertTrue

/** What the account screens show (AppStart.visibleTexts), as a user sees them. */
object Screens {

    /** Waits until [screen] shows all of [texts], its lists scrolled through; fails with what it shows. */
    fun assertShows(screen: Activity, texts: List<String>) = assertShows(screen.window.decorView, texts)

    /**
     * The texts may appear in any order. The failure message reads the texts again, so it shows
     * the screen as it was when the wait ended.
     */
    fun assertShows(screen: View?, texts: List<String>) {
        val shown = AppStart.waitFor { AppStart.textsScrolledThrough(screen).containsAll(texts) }
        assertTrue("$texts among ${AppStart.textsScrolledThrough(screen)}", shown)
    }

    /** The visible texts of each row of [list] (headers included), scrolled to in turn (a row with a large image may fill the screen), once it has [atLeast] rows. */
    fun rows(list: RecyclerView, atLeast: Int = 1): List<List<String>> {
        // The count is fixed as soon as the adapter first has atLeast items. For example, with
        // atLeast 1 and 5 items loaded, positions 0 to 4 are read, and rows that load later are
        // skipped.
        val count = AppStart.await { list.adapter?.itemCount?.takeIf { it >= atLeast } }
        return (0 until count).map { position ->
            // scrolled to again while the list is laid out anew (a refresh, a page loaded at its end)
            val row = AppStart.await { list.findViewHolderForAdapterPosition(position)?.itemView ?: null.also { list.scrollToPosition(position) } }
            AppStart.visibleTexts(row)
        }
    }
}
