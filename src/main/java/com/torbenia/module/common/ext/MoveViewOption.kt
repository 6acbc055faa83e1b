/*
 * Builder holding one floating view's layout, creation hook and page filters. Every setter returns
 * the same instance so calls chain, and MoveViewHelper reads the fields when an activity starts.
 */
package com.torbenia.module.common.ext

import android.view.View

import androidx.fragment.app.FragmentActivity

class MoveViewOption {
    internal var layoutId: Int = 0
    internal var viewCreated: ((FragmentActivity, View) -> Unit)? = null
    internal val ignorePages = mutableListOf<String>()
    internal val containsPages = mutableListOf<String>()

    fun setViewId(layoutId: Int): MoveViewOption {
        this.layoutId = layoutId
        return this
    }

    fun setOnViewCreated(block: ((FragmentActivity, View) -> Unit)? = null): MoveViewOption {
        this.viewCreated = block
        return this
    }

    /**
     * Names are added to the list rather than replacing it, and either a full or a simple class
     * name matches.
     */
    fun setIgnorePages(vararg page: String): MoveViewOption {
        this.ignorePages.addAll(page)
        return this
    }

    fun setContainsPages(vararg page: String): MoveViewOption {
        this.containsPages.addAll(page)
        return this
    }
}
