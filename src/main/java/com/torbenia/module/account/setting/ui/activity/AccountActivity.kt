/*
 * Runs the account settings screen, which shows the phone number from the view model's user flow
 * and a list of bind-status items, and holds a hidden trigger for account cancellation. initData
 * asks the view model to load, initView sets the title and attaches the list adapter, and
 * dataBinding pushes each emission into the views. Fast repeated taps on the cancellation text
 * open a confirmation dialog whose submit calls the view model's cancellation.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.livedata.observe
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.ThirdBindStatus
import com.torbenia.module.account.setting.databinding.ActivityAccountBinding
import com.torbenia.module.account.setting.ui.adapter.AccountAdapter
import com.torbenia.module.account.setting.viewmodel.AccountViewModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration

@SensorsPageUrl(title = "账号管理", url = "torbenia://p/privacySettings")
@ComponentInterceptor
class AccountActivity : BaseModelActivity<AccountViewModel, ActivityAccountBinding>() {

    /**
     * Binds the shared outer layout from mRoot on first use; mRoot!! throws if mRoot is still null
     * at that point.
     */
    private val rootBinding: ActivityCommonBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    private val adapter = AccountAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootBinding.baseTitleBar.tvTitle.text = getString(R.string.text_setting_account)
        mViewBinding.rvContent.adapter = adapter
        mViewBinding.rvContent.addItemDecoration(VerticalItemDecoration(endPosition = 1))
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.tvCancellation.onClick(0L) { cancellation() }
        //绑定
        adapter.setOnItemChildClickListener { _, _, position ->
            when (adapter.data[position].status) {
                ThirdBindStatus.Bounded -> {

                }
                ThirdBindStatus.Unbounded -> {

                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        collectOnLifecycle(mViewModel.user) { mViewBinding.tvPhone.text = it.phone }
        observe(mViewModel.bindList) {
            // A new mutable copy of the emitted list is handed to the adapter, and the group view
            // is hidden on every emission whatever the list holds.
            adapter.setNewInstance(it.toMutableList())
            mViewBinding.groupThird.visibility = View.GONE
        }
    }

    /**
     * Starting at 0 makes the first clickEnabled call see a gap far above any interval, so it
     * reports false.
     */
    private var lastTime = 0L
    private var hiddenFunctionTimes = 0

    // Five quick taps in a row open the account cancellation dialog
    private fun cancellation() {
        // The first tap of a burst resets the count to 0 and only records its time. Each later tap
        // within 500 ms adds one, so the dialog opens on the sixth quick tap. A slower gap starts
        // the count over.
        if (clickEnabled(500)) hiddenFunctionTimes++ else hiddenFunctionTimes = 0
        if (hiddenFunctionTimes >= 5) {
            // Resetting here means another full burst is needed to reopen the dialog.
            hiddenFunctionTimes = 0
            cancellationDialog()
        }
    }

    private fun cancellationDialog() {
        val commonDialogBean = CommonDialogBean(
            title = getString(R.string.text_setting_cancellation_remind),
            submitName = getString(R.string.text_setting_cancellation_submit)
        )
        val commonDialogFragment = CommonDialogFragment.newInstance(commonDialogBean)
        commonDialogFragment.cancel = { dialogFragment, _ -> dialogFragment.dismissAllowingStateLoss() }
        // Cancellation is requested before the dialog is dismissed.
        commonDialogFragment.submit = { dialogFragment, _ ->
            mViewModel.cancellation()
            dialogFragment.dismissAllowingStateLoss()
        }
        commonDialogFragment.showAllowingStateLoss(this)
    }

    /**
     * Reports whether this call came within interval ms of the previous call. lastTime is updated
     * on every call, so the gap is always measured from the last tap, counted or not.
     */
    private fun clickEnabled(interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val flag = currentTime - lastTime <= interval
        lastTime = currentTime
        return flag
    }

}
