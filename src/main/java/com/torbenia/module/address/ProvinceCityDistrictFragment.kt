/*
 * Holds one ProvinceCityDistrict per fragment instance, so the picker lives as long as the
 * fragment and is reused across with calls. onDestroy clears the picker's pending delayed
 * callbacks, and the remaining overrides only forward lifecycle and visibility events to
 * FragmentTrackHelper for analytics tracking.
 */
package com.torbenia.module.address

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

internal class ProvinceCityDistrictFragment:Fragment() {

    private var provinceCityDistrict:ProvinceCityDistrict? = null

    fun get(activity:FragmentActivity):ProvinceCityDistrict{
        // Built on the first call with the activity given then; later calls return the same picker
        // and ignore their argument.
        if (provinceCityDistrict == null){
            provinceCityDistrict = ProvinceCityDistrict(activity)
        }
        return provinceCityDistrict!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when get was never called, so nothing is cleared.
        provinceCityDistrict?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
