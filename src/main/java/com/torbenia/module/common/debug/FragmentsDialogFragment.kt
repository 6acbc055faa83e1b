/*
 * Debug dialog that shows the host activity's fragments as an expandable tree up to four levels
 * deep. It reads the activity's fragment manager and then each fragment's child manager. Three
 * checkboxes set the filter and naming flags, and every change rebuilds the whole tree. The
 * adapter then draws each depth with its own row provider.
 */
package com.torbenia.module.common.debug

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.module.common.databinding.DebugFragmentBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FragmentsDialogFragment: BaseBindingDialogFragment<DebugFragmentBinding>() {

    /**
     * Created lazily on first access, so initView and setData share one instance whichever of them
     * touches it first.
     */
    private val adapter by lazy { ViewsFragmentAdapter() }

    /**
     * 过滤弹框
     */
    private var filterDialogFragment = true

    /**
     * 过滤非可见
     */
    private var filterInvisibleFragment = true

    /**
     * true --> 简单类名， false --> 全类名
     */
    private var simpleName: Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Builds the first tree with the default flags: dialogs hidden, invisible fragments
        // hidden, simple class names.
        setData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.rvContent.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        // Each toggle stores its flag and then rebuilds the whole list, so the rows show the
        // fragment tree as it is at the click, not as it was when the dialog opened.
        mViewBinding.cbDialog.setOnCheckedChangeListener { buttonView, isChecked ->
            filterDialogFragment = isChecked
            setData()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mViewBinding.cbInvisible.setOnCheckedChangeListener { buttonView, isChecked ->
            filterInvisibleFragment = isChecked
            setData()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mViewBinding.cbSimpleName.setOnCheckedChangeListener { buttonView, isChecked ->
            simpleName = isChecked
            setData()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    private fun setData() {
        adapter.setNewInstance(generateData())
    }

    private fun generateData() : MutableList<BaseNode> {
        // requireActivity throws if the dialog is detached. At every level the filter runs before
        // the map, so a dropped fragment takes all of its children with it, even visible ones.
        // Example: a visible fragment hosting a hidden fragment that holds a visible page gives
        // one level-0 row with nothing under it. Fragments below the fourth level are never read.
        return requireActivity().supportFragmentManager
            .fragments
            .filter { !filterInternalFragment(it) }
            .map {
                OneNode(
                    simpleName(it),
                    it.childFragmentManager.fragments.filter { !filterInternalFragment(it) }.map {
                        TwoNode(
                            simpleName(it),
                            it.childFragmentManager.fragments.filter { !filterInternalFragment(it) }.map {
                                ThreeNode(
                                    simpleName(it),
                                    it.childFragmentManager.fragments.filter { !filterInternalFragment(it) }.map {
                                        FourNode(simpleName(it))
                                    }.toMutableList()
                                )
                            }.toMutableList()
                        )
                    }.toMutableList()
                )
            }.toMutableList()
    }

    private fun simpleName(fragment: Fragment) : String {
        // Example: a class a.b.HomeFragment shows as HomeFragment while simpleName is true and as
        // a.b.HomeFragment otherwise.
        return if (simpleName) fragment.javaClass.simpleName else fragment.javaClass.name
    }

    private fun filterInternalFragment(fragment: Fragment) : Boolean {
        // True means the fragment is dropped. A DialogFragment is dropped only while
        // filterDialogFragment is set. A fragment whose isVisible is false (not added, hidden, or
        // without a shown view) is dropped only while filterInvisibleFragment is set. With both
        // flags off, nothing is dropped.
        return (filterDialogFragment && fragment is DialogFragment) || (filterInvisibleFragment && !fragment.isVisible)
    }
}
