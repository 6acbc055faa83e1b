/*
 * Shows the user center: a RecyclerView whose adapter receives every userInfo value collected from
 * the view model, plus settings and message icons. initData runs on each resume and again whenever
 * the fragment is shown after being hidden, so the info reloads on both paths. The class
 * annotations give the page a title and URL for Sensors analytics tracking.
 */
package com.torbenia.module.account.user.ui.fragment

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ktx.fitsTitleBarMarginTop
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.user.databinding.FragmentUserBinding
import com.torbenia.module.account.user.ui.adapter.UserAdapter
import com.torbenia.module.account.user.viewmodel.UserViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

@SensorsPageUrl(
        title = "个人中心",
        url = "torbenia://p/profile"
)
@SensorsDataFragmentTitle(title = "userCenter")
class UserFragment :
        BaseModelFragment<UserViewModel, FragmentUserBinding>() {
    private val mAdapter by lazy { UserAdapter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // With no item animator, rows redrawn by the repeated setData calls update without change
        // animations.
        mViewBinding.rvContent.itemAnimator = null
        mViewBinding.rvContent.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.ivSetting.onClick { mViewModel.goSettingPage() }
        mViewBinding.ivMsg.onClick { Router.find("/setting/page/SettingTest") }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.userInfo.collectOnLifecycle { mAdapter.setData(it) }
    }

    override fun initBar(view: View) {
        super.initBar(view)

        // ImmersionBar's helper pushes the title background down by the status bar height.
        fitsTitleBarMarginTop(mViewBinding.viewTitleBg)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.initData()
    }

    /**
     * Showing a hidden fragment does not trigger onResume, so this reloads the data for that case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            mViewModel.initData()
        }
    }
}
