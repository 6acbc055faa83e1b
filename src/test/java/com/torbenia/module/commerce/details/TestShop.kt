package com.torbenia.module.commerce.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Finding what a user taps while browsing. */
object TestShop {

    /** The shown TextView with [text]. */
    fun text(root: View, text: String): TextView? = when {
        // isShown is false if the view or any of its ancestors is hidden. The search is depth
        // first, and the first match wins.
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { text(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown [text] as a finger does: the view that takes the tap (the label itself, or the clickable view around it). */
    fun tap(root: View, text: String): Boolean {
        var view: View = text(root, text) ?: return false
        // Climbs to the nearest clickable ancestor. Returns false if the top is reached without
        // one, and nothing is clicked.
        while (!view.isClickable) view = view.parent as? View ?: return false
        return view.performClick()
    }

    /** The list item (a RecyclerView's child) that shows [text]. */
    fun item(root: View, text: String): View? {
        var view: View = text(root, text) ?: return null
        // The result is the RecyclerView's direct child. Null if [text] is not inside a
        // RecyclerView.
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }
}
