/*
 * Drives the add/edit address form. initData passes the two intent extras to the view model, and
 * the adapter shows the form rows with a footer for the default flag and delete. dataBinding
 * pushes the view model's rows, add/edit mode and default flag back into the views. Tapping the
 * area row opens a province/city/district picker; saving runs adapter.check and then sends the
 * adapter's rows to the view model.
 */
package com.torbenia.module.address.ui.activity

import android.os.Bundle
import androidx.core.view.isVisible
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.address.ProvinceCityDistrict
import com.torbenia.module.address.R
import com.torbenia.module.address.databinding.ActivityAddressAddAndEditBinding
import com.torbenia.module.address.databinding.ItemAddressFooterBinding
import com.torbenia.module.address.ui.adapter.AddressAddEditAdapter
import com.torbenia.module.address.viewmodel.AddressAddEditViewModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.dailog.CommonDialogFragment

/**
 * 新增/编辑收货地址: "addressId" (an address to look up) or "address_type_key" (the address to edit), none to add one.
 */
@SensorsPageUrl(title = "编辑收货地址", url = "torbenia://p/addressDetails")
@ComponentInterceptor
class AddressAddEditActivity : BaseModelActivity<AddressAddEditViewModel, ActivityAddressAddAndEditBinding>() {

    /**
     * Binding of the base class's root layout, which holds the title bar; mRoot!! throws if read
     * before the base class sets mRoot.
     */
    private val mRootBinding: ActivityCommonBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCommonBinding.bind(mRoot!!) }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) { AddressAddEditAdapter() }

    /**
     * Inflated with rvContent as parent but not attached, so it gets RecyclerView LayoutParams;
     * initView adds it as the adapter footer.
     */
    private val footerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemAddressFooterBinding.inflate(layoutInflater, mViewBinding.rvContent, false)
    }

    /**
     * Built on the first area tap. The callback updates the view model and the adapter together,
     * so the saved data and the shown row agree.
     */
    private val pcdPicker by lazy(LazyThreadSafetyMode.NONE) {
        ProvinceCityDistrict.with(this).setSelectCallback {
            mViewModel.updateAddressInfo(it)
            adapter.updateArea(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.initData(
            intent.getStringExtra("addressId"),
            intent.getParcelableExtra<AddressInfo>("address_type_key")
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.rvContent.adapter = adapter
        adapter.addFooterView(footerBinding.root)
    }

    override fun initListener() {
        super.initListener()
        adapter.onSaveBtnStatus = { mViewBinding.tvSave.isSelected = it }
        // Only a tap on the input of the row keyed "area" opens the picker, which is first seeded
        // with the view model's current selection.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.et_input && adapter.data[position].key == "area") {
                pcdPicker.setDefault(mViewModel.getPCD())
                pcdPicker.show()
            }
        }
        footerBinding.viewDefault.onClick { mViewModel.updateDefault() }
        footerBinding.tvDefault.onClick { mViewModel.updateDefault() }
        footerBinding.tvDel.onClick { showDelDialog() }
        footerBinding.ivDel.onClick { showDelDialog() }
        mViewBinding.tvSave.onClick {
            if (adapter.check()) {
                mViewModel.addEditAddress(adapter.data)
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.ui.observe {
            adapter.setList(it)
            // Save looks active only if no row is blank; an empty list counts as complete, because
            // none returns true.
            mViewBinding.tvSave.isSelected = it.none { item -> item.content.isBlank() }
        }
        mViewModel.isAdd.collectOnLifecycle {
            // Add mode titles the page as new and hides the delete group; edit mode shows it.
            mRootBinding.baseTitleBar.tvTitle.text = if (it) "新增收货地址" else "编辑收货地址"
            footerBinding.groupDel.isVisible = !it
        }
        mViewModel.isDefault.collectOnLifecycle {
            footerBinding.viewDefault.isSelected = it
        }
    }

    private fun showDelDialog() {
        val fragment = CommonDialogFragment.newInstance(CommonDialogBean("确定删除该收货地址吗？"))
        // Confirm deletes through the view model and then closes the dialog; cancel only closes
        // it.
        fragment.submit = { _, _ ->
            mViewModel.delAddress()
            fragment.dismiss()
        }
        fragment.cancel = { _, _ -> fragment.dismiss() }
        fragment.show(supportFragmentManager, "")
    }
}
