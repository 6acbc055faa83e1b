package com.torbenia.module.address

import androidx.fragment.app.FragmentManager

/** Finds the picker's holder fragment under this tag, or adds one: one picker per page. */
internal object ProvinceCityDistrictRetriever {

    fun getFragment(fm: FragmentManager, tag: String): ProvinceCityDistrictFragment {
        val found = fm.findFragmentByTag(tag) as? ProvinceCityDistrictFragment
        if (found != null) return found
        return ProvinceCityDistrictFragment().also {
            fm.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
        }
    }
}
