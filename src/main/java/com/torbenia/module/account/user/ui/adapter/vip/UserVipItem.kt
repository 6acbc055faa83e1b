/*
 * Displays a VIP membership card as a RecyclerView item. Logged-in users see their level,
 * experience progress, backgrounds and text colors, and guests see a login prompt. Child taps go
 * to login, the benefits screen, or QR handling. When the QR switch is off, a dialog routes to a
 * configured target. When it is on, the card animates between its measured height and a fixed
 * dimension, swaps the faded views, and then loads the QR code from the page's UserViewModel.
 * Animation listeners update the expansion fields on the item, and the click handler reads them to
 * decide the next direction.
 */
package com.torbenia.module.account.user.ui.adapter.vip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.image.asDrawable
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.vip.UserVipBean
import com.torbenia.module.account.user.databinding.ItemUserVipBinding
import com.torbenia.module.account.user.ui.activity.VipInfoActivity
import com.torbenia.module.account.user.viewmodel.UserViewModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.ext.loadQR
import com.torbenia.module.common.pay.PayManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.save.ConfigureMMKV
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.widget.ViewWrapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * @description 用户VIP会员
 */
class UserVipItem : BaseBindingItem<UserVipBean, ItemUserVipBinding>() {
    /**
     * Set only in onAnimationEnd, so it holds the direction of the last finished animation and not
     * the one in progress.
     */
    private var expandStatus = false
    /**
     * True from animation start until end or cancel. The QR click handler ignores taps while it is
     * set.
     */
    private var isExpanding = false
    /**
     * Collapsed height of clContent, captured on the first showCode call. A value of 0 means it
     * has not been measured yet, so the next call reads it again.
     */
    private var originalHeight = 0
    /**
     * Built on first use, which is in awaitExpandCode, because the owner lookup needs the attached
     * RecyclerView. NONE skips locking, so access it from one thread.
     */
    private val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) { createViewModel() }

    init {
        // Only ids registered here are routed to onItemChildClick.
        addChildClickViewIds(
            R.id.tv_vip_card_login,
            R.id.iv_qr,
            R.id.tv_qr,
            R.id.tv_instructions,
            R.id.rv_instructions,
            R.id.iv_more,
        )
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemUserVipBinding>,
        data: UserVipBean
    ) {
        holder.viewBinding.apply {
            // The setup block runs setItemDecoration, which guards against stacking decorations
            // when the item is rebound.
            rvInstructions.obtainAdapter(UserVipIconAdapter()) {
                setItemDecoration(rvInstructions)
            }
            // Silver defaults are set synchronously so a recycled view never keeps an earlier
            // card's images. They stay in place if a remote load returns null.
            ivBg.setBackgroundResource(R.drawable.pic_user_vip_silver)
            ivBgBig.setBackgroundResource(R.drawable.pic_user_vip_silver_big)
            data.apply {
                if (hasLogin) {
                    groupVip.visibility = View.VISIBLE
                    groupQr.visibility = View.VISIBLE
                    groupExp.visibility = View.VISIBLE
                    ivMore.visibility = View.VISIBLE
                    groupVipLogin.visibility = View.INVISIBLE
                    tvNameEn.text = enName
                    // For example, level 2 with cnName X shows "V2X".
                    tvNameCn.text = "V${level}${cnName}"
                    tvInstructions.text = content
                    // Max is set before progress so the progress is not clamped against an old
                    // max. For example, curExp 150 and totalExp 300 fill half the bar.
                    progress.max = totalExp
                    progress.progress = curExp
                    tvExpCur.text = curExp.toString()
                    tvExpTotal.text = totalExp.toString()
                    adapterScope.launch {
                        bgImg.asDrawable()?.let {
                            ivBg.background = it
                        }
                        bgBigImg.asDrawable()?.let {
                            ivBgBig.background = it
                        }
                    }
                    tvCode.text = "No.${memberCode}"

                    // allViews walks the root and every descendant, so the colors below reach
                    // every text and image in the card.
                    val allViews = root.allViews
                    // 等级4使用白色文字与图标，其余使用黑色
                    val isIcon = level == 4
                    // tvLock keeps its own color, and ivCode is skipped so the QR bitmap is never
                    // tinted.
                    allViews.filterIsInstance<TextView>().filterNot { it.id == tvLock.id }
                        .forEach { it.setTextColor(if (isIcon) Color.WHITE else Color.BLACK) }
                    allViews.filterIsInstance<ImageView>().filterNot { it.id == ivCode.id }
                        .forEach { it.setColorFilter(if (isIcon) Color.WHITE else Color.BLACK) }
                    // At level 4, experience and the more arrow are hidden, but their layout space
                    // is kept.
                    groupExp.isInvisible = isIcon
                    ivMore.isInvisible = isIcon
                    tvInstructions.setTextSize(contentSize)
                    // With the switch on, the QR entry always shows. With it off, the entry shows
                    // only if PayManager reports its app installed and a target exists, because
                    // the dialog's submit action jumps to that target.
                    if (ConfigureMMKV.configureModel.qrSwitch) {
                        groupQr.isVisible = true
                    } else {
                        groupQr.isVisible = PayManager.isWeixinInstalled(context) &&
                                ConfigureMMKV.configureModel.qrTarget.isNotBlank()
                    }
                } else {
                    groupVip.visibility = View.INVISIBLE
                    groupQr.visibility = View.INVISIBLE
                    groupExp.visibility = View.INVISIBLE
                    ivMore.visibility = View.INVISIBLE
                    groupVipLogin.visibility = View.VISIBLE
                    // A card left expanded by an earlier logged-in bind is animated back to
                    // originalHeight so the login view does not sit in the tall card.
                    if (expandStatus) {
                        showCode(holder.viewBinding, false)
                    }
                }
            }

        }
    }

    /**
     * 设置间隔
     */
    private fun setItemDecoration(recyclerView: RecyclerView) {
        recyclerView.apply {
            // convert calls this on every bind. Without the count check, each rebind would add one
            // more decoration and widen the spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(UserVipDecoration())
            }
        }
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemUserVipBinding>,
        view: View,
        data: UserVipBean,
        position: Int
    ) {
        when (view.id) {
            R.id.tv_vip_card_login -> { //登陆
                LoginProviderManager.goLoginPage(pageSource = "userCenter")
            }

            R.id.iv_qr, R.id.tv_qr -> { //二维码
                val isQrSwitch = ConfigureMMKV.configureModel.qrSwitch
                val qrTarget = ConfigureMMKV.configureModel.qrTarget
                // With the switch off, a confirmation dialog is shown. With it on, the card
                // expands or collapses in place.
                if (!isQrSwitch) {
                    showQrDialog(qrTarget)
                } else {
                    // Taps during an animation are dropped so two opposite animations never
                    // overlap.
                    if (isExpanding) return
                    val expand = !expandStatus
                    showCode(holder.viewBinding, expand)
                    // The code is fetched only when expanding. On collapse, the image stays loaded
                    // and is hidden when groupCode goes GONE at the end.
                    if (expand) {
                        adapterScope.launch {
                            awaitExpandCode(holder, this@UserVipItem)
                        }
                    }
                }
            }

            R.id.tv_instructions, R.id.rv_instructions, R.id.iv_more -> { //会员权益
                val context = context
                // All three benefit targets open VipInfoActivity through an explicit component.
                val intent = Intent()
                intent.component = ComponentName(context, VipInfoActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 二维码提示弹窗
     */
    private fun showQrDialog(target: String) {
        val fragment = CommonDialogFragment
            .newInstance(
                CommonDialogBean(getStringBy(R.string.text_user_qr_applet))
            )
        fragment.cancel = QrCancelHandler()
        fragment.submit = QrSubmitHandler(target)
        // The cast throws if the item's context is not a FragmentActivity. Allowing state loss
        // avoids an exception when state has already been saved.
        fragment.showAllowingStateLoss(context as FragmentActivity)
    }

    /**
     * 二维码展开与收起
     */
    private fun showCode(viewBinding: ItemUserVipBinding, expand: Boolean) {
        // Measured once and reused, so every collapse returns to this first height.
        if (originalHeight == 0) {
            originalHeight = viewBinding.clContent.height
        }
        // ViewWrapper exposes a height property the animator can drive. For example, if
        // originalHeight is 240 px and dp_327 resolves to 981 px, expanding animates 240 to 981
        // and collapsing animates 981 to 240.
        ObjectAnimator.ofInt(
            ViewWrapper(viewBinding.clContent),
            "height",
            if (expand) originalHeight else R.dimen.dp_327.dimenRes,
            if (expand) R.dimen.dp_327.dimenRes else originalHeight
        ).let { oa ->
            val ivCodeOa = ObjectAnimator.ofFloat(
                viewBinding.ivCode,
                "alpha",
                if (expand) 0F else 1F,
                if (expand) 1F else 0F
            )
            // The code image and text fade in on expand. Progress, counts, slash and the small
            // background fade out while the big background fades in, and collapse reverses all of
            // these.
            val tvCodeOa = ObjectAnimator.ofFloat(
                viewBinding.tvCode,
                "alpha",
                if (expand) 0F else 1F,
                if (expand) 1F else 0F
            )
            val progressOa = ObjectAnimator.ofFloat(
                viewBinding.progress,
                "alpha",
                if (expand) 1F else 0F,
                if (expand) 0F else 1F
            )
            val expCurOa = ObjectAnimator.ofFloat(
                viewBinding.tvExpCur,
                "alpha",
                if (expand) 1F else 0F,
                if (expand) 0F else 1F
            )
            val slashOa = ObjectAnimator.ofFloat(
                viewBinding.tvSlash,
                "alpha",
                if (expand) 1F else 0F,
                if (expand) 0F else 1F
            )
            val expTotalOa = ObjectAnimator.ofFloat(
                viewBinding.tvExpTotal,
                "alpha",
                if (expand) 1F else 0F,
                if (expand) 0F else 1F
            )
            val bgOa = ObjectAnimator.ofFloat(
                viewBinding.ivBg,
                "alpha",
                if (expand) 1F else 0F,
                if (expand) 0F else 1F
            )
            val bgBigOa = ObjectAnimator.ofFloat(
                viewBinding.ivBgBig,
                "alpha",
                if (expand) 0F else 1F,
                if (expand) 1F else 0F
            )
            AnimatorSet().apply {
                playTogether(
                    oa,
                    ivCodeOa,
                    tvCodeOa,
                    progressOa,
                    expCurOa,
                    slashOa,
                    expTotalOa,
                    bgOa,
                    bgBigOa
                )
                // All nine animators share this 400 ms duration.
                duration = 400
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        isExpanding = true
                        if (expand) {
                            // groupCode becomes visible at the start of an expand so its fade-in
                            // can be seen. On collapse it is hidden only at the end, after it has
                            // faded out.
                            viewBinding.groupCode.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        isExpanding = false
                        // Android also calls onAnimationEnd after a cancel, so expandStatus takes
                        // the target value even when the animation is interrupted.
                        expandStatus = expand
                        if (!expand) {
                            viewBinding.groupCode.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        isExpanding = false
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                start()
            }.also {
                // This ties the animator to adapterScope, so cancelling the scope cancels the
                // running animation.
                adapterScope.launch {
                    it.awaitAnimatorEnd(this@UserVipItem)
                }
            }
        }
    }

    /**
     * 所在页面（UserFragment）的 UserViewModel
     */
    private fun createViewModel(): UserViewModel =
        ViewModelProvider(adapter.recyclerView.findViewTreeViewModelStoreOwner()!!).get(UserViewModel::class.java)

    /**
     * 展开后加载会员二维码
     */
    private suspend fun awaitExpandCode(holder: BaseBindingViewHolder<ItemUserVipBinding>, item: UserVipItem) {
        // Suspends until the view model supplies the code, then draws it at the dp_160 size.
        val code = item.viewModel.getVipQrCode()
        holder.viewBinding.ivCode.loadQR(code, R.dimen.dp_160.dimenRes)
    }

    /**
     * 等待动画结束；协程取消时取消动画
     */
    private suspend fun Animator.awaitAnimatorEnd(item: UserVipItem) = suspendCancellableCoroutine<Unit> { cont ->
        cont.invokeOnCancellation {
            // Stops the animation and clears isExpanding so later QR taps are not ignored after
            // the scope is cancelled.
            cancel()
            item.isExpanding = false
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself so listeners do not pile up on the animator. The
                // isActive check keeps a cancelled continuation from being resumed.
                animation.removeListener(this)
                if (cont.isActive) cont.resume(Unit)
            }
        })
    }

    /**
     * 二维码弹窗：取消
     */
    private class QrCancelHandler : (DialogFragment, Any?) -> Unit {
        override fun invoke(dialog: DialogFragment, data: Any?) {
            // Cancel only dismisses the dialog, allowing state loss so dismissing after state is
            // saved does not throw.
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * 二维码弹窗：打开小程序会员码
     */
    private class QrSubmitHandler(private val target: String) : (DialogFragment, Any?) -> Unit {
        override fun invoke(dialog: DialogFragment, data: Any?) {
            dialog.dismissAllowingStateLoss()
            // The dialog is dismissed first, then the app routes to the configured qrTarget that
            // was passed in when the dialog was built.
            RouterManager.jumpToPage(target)
        }
    }
}
