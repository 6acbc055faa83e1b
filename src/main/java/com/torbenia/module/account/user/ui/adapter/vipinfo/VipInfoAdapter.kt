/*
 * Supplies a ViewPager2 with one VipInfoFragment per VipCardInfo, passing that card's stock list
 * as the "stocks" argument. setData replaces the list and bumps a generation counter, which
 * changes every item ID so the pager drops old fragments and builds new ones.
 */
package com.torbenia.module.account.user.ui.adapter.vipinfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbenia.android.extension.context.put
import com.torbenia.module.account.user.bean.vipinfo.VipCardInfo
import com.torbenia.module.account.user.ui.fragment.VipInfoFragment

class VipInfoAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val dataList = mutableListOf<VipCardInfo>()

    private var generation = 0L

    fun getData(): List<VipCardInfo> = dataList

    fun setData(data: List<VipCardInfo>) {
        dataList.clear()
        dataList.addAll(data)
        generation++
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // Packs the generation into the high 32 bits and the position into the low bits, e.g.
        // generation 2, position 3 gives 2 × 2^32 + 3.
        return (generation shl 32) + position
    }

    override fun containsItem(itemId: Long): Boolean {
        // Unpacks both halves, so IDs from an earlier generation are rejected.
        return (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = VipInfoFragment()
        val bundle = Bundle().apply {
            put(
                Pair("stocks", dataList[position].stockList)
            )
        }
        fragment.arguments = bundle
        return fragment
    }
}
