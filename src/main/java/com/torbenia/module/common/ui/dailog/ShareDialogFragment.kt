/*
 * Shows a full-width sharing sheet at the bottom of the screen, with channels laid out in a
 * two-column grid. The share payload comes from a delegate built on the fragment's arguments. The
 * view model's loadData fills a flow, and dataBinding collects that flow into the adapter. Tapping
 * a channel sets the view model's load status to loading, passes the payload to ShareHelper,
 * reports the channel through showClick, and then dismisses the sheet after a delay.
 */
package com.torbenia.module.common.ui.dailog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.torbenia.android.base.ui.dialog.BaseModelDialogFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.ShareBean
import com.torbenia.module.common.bean.ShareChannel
import com.torbenia.module.common.databinding.DialogShareBinding
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.helper.ShareHelper
import com.torbenia.module.common.ui.adapter.ShareDialogAdapter
import com.torbenia.module.common.viewmodel.ShareDialogViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述 : 分享弹窗
 */
class ShareDialogFragment : BaseModelDialogFragment<ShareDialogViewModel, DialogShareBinding>() {

    private val shareData: ShareData? by BundlePreference(ShareData::class.java, key = null)
    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Dismissal is only requested here and the method carries on, so the log call and loadData
        // still run when the payload is missing.
        if (shareData == null) {
            toast("分享数据错误")
            dismissAllowingStateLoss()
        }
        Log.e("shareDatashareData", shareData.toString())

        mViewModel.loadData()
    }

    private val adapter = ShareDialogAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.flContent.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The qualified this is needed because inside run a bare adapter means the
            // RecyclerView's own property.
            adapter = this@ShareDialogFragment.adapter
        }


    }

    override fun initListener() {
        super.initListener()
        mViewBinding.ivClose.onClick { dismissAllowingStateLoss() }
        // The position indexes adapter.data, which is replaced whenever dataBinding receives a new
        // list.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->

            val bean = adapter.data[position] as ShareBean
            // Only these two channels react to a tap; any other channel does nothing.
            when (bean.shareChannel) {

                ShareChannel.Wechat -> {
                    mViewModel.mLoadStatus.value = LoadStatus.LOADING
                    ShareHelper.weChatMin(shareData!!)
                    showClick.invoke(bean.shareChannel)
                    // The dismissal runs in lifecycleScope, so it is cancelled if the lifecycle
                    // ends first. Wechat waits 1000 ms and WechatFriends waits 2000 ms.
                    lifecycleScope.launch {
                        delay(1000)
                        dismissAllowingStateLoss()
                    }
                }


                ShareChannel.WechatFriends -> {

                    mViewModel.mLoadStatus.value = LoadStatus.LOADING
                    ShareHelper.weChatUrl(shareData!!)
                    showClick.invoke(bean.shareChannel)

                    lifecycleScope.launch {
                        delay(2000)
                        dismissAllowingStateLoss()
                    }


                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()

        mViewModel.shareData.collectOnLifecycle {
            // Each emission replaces the whole list with a mutable copy.
            adapter.setNewInstance(it.toMutableList())
        }
    }

    /**
     * This defaults to a no-op; callers assign it to learn which channel was tapped.
     */
    var showClick: (ShareChannel)->Unit ={}
    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.run {
            // Bottom gravity combined with a MATCH_PARENT pageWidth makes the dialog a full-width
            // sheet.
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomAnimation)
        }
    }
}
