/*
 * Pager adapter that inflates a fresh view per page from layoutResId and hands it, with its model
 * and real index, to the ItemDataLoad callback for filling. Positions are folded onto the data
 * list by modulo, so with isLooper the pager can scroll through the same items endlessly;
 * setPrimaryItem keeps the page currently shown for getCurrentItemView.
 */
package com.torbenia.module.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ItemViewPageAdapter<T>(
    var layoutResId: Int,
    var isLooper: Boolean = false,
    var mData: List<T>?
) : PagerAdapter() {

    private var mCurrentView: View? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView = LayoutInflater.from(container.context).inflate(layoutResId, container, false)
        // Without a callback set through setOnItemLoad the page is added unfilled. Page 7 of a
        // three-item loop loads item 1.
        mItemDataLoad?.loadItemData(mData?.get(getRealPosition(position)), rootView, getRealPosition(position))
        container.addView(rootView, 0)
        return rootView
    }

    // when looping over more than one page, the pager scrolls endlessly
    override fun getCount(): Int {
        return if (isLooper && (mData?.size ?: 0) > 1) Int.MAX_VALUE else mData?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so matching reduces to equality
        // with it.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        mCurrentView = `object` as View
    }

    fun getCurrentItemView(): View? {
        return mCurrentView
    }

    private fun getRealPosition(position: Int): Int {
        // Null data gives a count of zero, so the pager never asks for a position in that case.
        return if (mData?.isEmpty() == true) 0 else position % mData!!.size
    }

    private var mItemDataLoad: ItemDataLoad? = null

    public fun setOnItemLoad(itemDataLoad: ItemDataLoad) {
        mItemDataLoad = itemDataLoad
    }

}
