/*
 * Shows the saved addresses in a list and reloads them from the view model each time the screen
 * resumes. A row tap either returns that address to the calling activity or opens the add/edit
 * page for it. The integer argument read in initData decides which: 1 returns the address, and any
 * other value edits it. curPosition remembers the row opened for editing, so that when the
 * observer in dataBinding receives the reloaded list, the list scrolls back to that row, clamped
 * to the new size.
 */
package com.torbenia.module.address.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.address.R
import com.torbenia.module.address.databinding.FragmentAddressBookBinding
import com.torbenia.module.address.ui.adapter.AddressBookAdapter
import com.torbenia.module.address.viewmodel.AddressBookViewModel
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration

class AddressBookFragment : BaseModelFragment<AddressBookViewModel, FragmentAddressBookBinding>() {
    /**
     * Taken from the "address_type_key" argument, 0 when absent; only 1 turns row taps into
     * selection.
     */
    private var type = 0

    /**
     * Index of the last row opened through edit, reused to restore the scroll after a reload.
     */
    private var curPosition = 0

    private val adapter by lazy {
        AddressBookAdapter().apply {
            setDiffCallback(defaultDiffCallback())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means coming back from the add/edit page refreshes the list.
        mViewModel.getAddressList()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        type = arguments?.getInt("address_type_key", 0) ?: 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.rvContent.adapter = adapter
        mViewBinding.rvContent.addItemDecoration(
            VerticalItemDecoration(
                R.color.white_f7.colorRes,
                paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes
            )
        )
    }

    override fun initListener() {
        super.initListener()

        mViewBinding.run {
            tvAdd.onClick {
                // Adding is refused once the adapter already holds 10 or more addresses.
                if (adapter.data.size >= 10) {
                    toast(getString(R.string.text_address_max))
                    return@onClick
                }
                AddressProviderManager.goAddressAddEditPage()
            }
        }

        adapter.run {
            setOnItemClickListener { _, _, position ->
                if (type == 1) {
                    val addressInfo = data[position]
                    // The chosen address goes back under "address_info_key" with RESULT_OK, then
                    // the activity finishes.
                    val intent = Intent().apply {
                        putExtra("address_info_key", addressInfo)
                    }
                    requireActivity().apply {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    edit(position)
                }
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The iv_right child opens editing whatever the type, unlike a plain row tap.
                    R.id.iv_right -> edit(position)
                }
            }
        }
    }

    private fun edit(position: Int) {
        curPosition = position
        val addressInfo = adapter.data[position]
        AddressProviderManager.goAddressAddEditPage(addressInfo)
    }


    override fun dataBinding() {
        super.dataBinding()

        mViewModel.address.observe {
            // A null list is replaced by an empty one, so old rows are cleared.
            adapter.setDiffNewData(it?.toMutableList() ?: mutableListOf())
            // Keep the restored scroll position within the new list
            mViewBinding.rvContent.postDelayed({
                // For example, curPosition 5 with 3 rows becomes 2.
                if (curPosition > adapter.data.size - 1) curPosition = adapter.data.size - 1
                mViewBinding.rvContent.scrollToPosition(curPosition)
            }, 50)
        }
    }
}
