/*
 * Shows a fixed-size privacy consent dialog. Its tip text contains two tappable keywords that open
 * CommonWebViewActivity with a title and url. Agreeing stores true in PrivacyAgreeMMKV, dismisses
 * the dialog, and then runs the registered listener. Refusing stores false and finishes the host
 * activity. The back key also finishes the activity, and tapping outside never cancels the dialog.
 * The listener must be registered before the user taps agree, or agreeing only dismisses.
 */
package com.torbenia.module.common.ui.fragment

import android.content.ComponentName
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.databinding.FragmentPrivacyPolicyLayoutBinding
import com.torbenia.module.common.save.PrivacyAgreeMMKV
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PrivacyPolicyFragment : BaseBindingDialogFragment<FragmentPrivacyPolicyLayoutBinding>() {

    /**
     * Null means agreeing only persists consent and dismisses.
     */
    private var mAgreementListener: (() -> Unit)? = null

    /**
     * Width and height come from dimension resources instead of wrapping content.
     */
    override val pageWidth: Int
        get() = R.dimen.dp_300.dimenRes

    override val pageHeight: Int
        get() = R.dimen.dp_460.dimenRes

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // 这里设置点击空白外部区域不能关闭弹窗
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Debug log under the "dbg" tag.
        Log.e("dbg", "PrivacyPolicyFragment----initView")
        mViewBinding.run {
            //  获取string字符串数据
            val content = getString(R.string.text_privacy_policy_tips)
            // 此实例化不可少，不添加此语句，点击富文本事件无效，
            // 同时去除点击时的高亮颜色
            privacyTv.movementMethod = LinkMovementMethod.getInstance()
            privacyTv.highlightColor = 0
            // 建立富文本
            val spannableString: SpannableStringBuilder = SpannableStringBuilder(content as CharSequence)
            // 获取关键字"用户协议"和"隐私政策"的索引值
            val firstBegin = content.indexOf("用户协议")
            // indexOf returns -1 for a missing keyword, and then the text stays plain. Each span
            // reaches one character before and one after the four-character keyword. A keyword at
            // index 10 gives range 9 to 15, six characters.
            val isLiveBegin = content.indexOf("隐私政策")
            // 判断两个关键字是否都存在
            if (firstBegin != -1 && isLiveBegin != -1) {
                //  创建ForegroundColorSpan对象
                val firstVipColorSpan = ForegroundColorSpan(R.color.color_3D6FB7.colorRes)
                //给第一个关键字设置颜色，即"用户协议"
                spannableString.setSpan(firstVipColorSpan, firstBegin - 1, firstBegin + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //  给第一个关键字设置点击事件，即"用户协议"
                spannableString.setSpan(object : ClickableSpan() {
                    // The instrumentation enter and exit calls bracket the whole handler, with
                    // analytics click tracking just before exit.
                    override fun onClick(p0: View) {
                        NBSActionInstrumentation.onClickEventEnter(p0, this)
                        // When the fragment is detached, context is null and the tap does nothing.
                        // requireContext below runs only inside this block, so it finds a context.
                        context?.let {
                            // Builds an intent carrying "title" and "url" pairs; setting the
                            // component next makes it target CommonWebViewActivity explicitly.
                            val intent = Intent(
                                "title" to "用户协议",
                                "url" to AppConfig.userPolicyUrl
                            )
                            intent.component = ComponentName(requireContext(), CommonWebViewActivity::class.java)
                            it.startActivity(intent)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
                        NBSActionInstrumentation.onClickEventExit()
                    }

                    // Replaces the default link look of ClickableSpan, which would otherwise
                    // underline and recolor the keyword. It keeps the same color as the
                    // ForegroundColorSpan.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        //  设置字体颜色
                        ds.setColor(R.color.color_3D6FB7.colorRes)
                        // 去掉下划线
                        ds.isUnderlineText = false
                    }
                }, firstBegin - 1, firstBegin + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // 创建ForegroundColorSpan对象
                val isLiveVipColorSpan = ForegroundColorSpan(R.color.color_3D6FB7.colorRes)
                // 给第二个关键字设置颜色，即"隐私政策"
                spannableString.setSpan(isLiveVipColorSpan, isLiveBegin - 1, isLiveBegin + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 给第二个关键字设置点击事件，即"隐私政策"
                spannableString.setSpan(object : ClickableSpan() {
                    // Same flow as the first keyword, but it opens the privacy policy url with its
                    // own title.
                    override fun onClick(p0: View) {
                        NBSActionInstrumentation.onClickEventEnter(p0, this)
                        context?.let {
                            val intent = Intent(
                                "title" to "隐私政策",
                                "url" to AppConfig.userPrivacyPolicyUrl
                            )
                            intent.component = ComponentName(requireContext(), CommonWebViewActivity::class.java)
                            it.startActivity(intent)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
                        NBSActionInstrumentation.onClickEventExit()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        //  设置字体颜色
                        ds.setColor(R.color.color_3D6FB7.colorRes)
                        // 去掉下划线
                        ds.isUnderlineText = false
                    }
                }, isLiveBegin - 1, isLiveBegin + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            Log.e("dbg", "PrivacyPolicyFragment----init text")
            // 在TextView中添加富文本
            privacyTv.setText(spannableString)

            // Consent is saved and the dialog dismissed before the listener runs, so the listener
            // already sees isUserAgree as true.
            agreeTv.onClick {
                PrivacyAgreeMMKV.isUserAgree = true
                dismissAllowingStateLoss()
                mAgreementListener?.invoke()
            }

            // Refusal leaves the app by finishing the host activity, not just the dialog.
            refuseTv.onClick {
                PrivacyAgreeMMKV.isUserAgree = false
                dismissAllowingStateLoss()
                activity?.finish()
            }


            //拦截返回键，直接关闭页面
            dialog?.run {
                // Returning true for back consumes the key, so the dialog does not handle it
                // itself. Every other key returns false and keeps normal handling.
                setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            activity?.finish()
                            return true
                        }
                        return false
                    }
                })
            }
        }
    }


    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    fun registerAgreementListener(listener: () -> Unit) {
        mAgreementListener = listener
    }
}
