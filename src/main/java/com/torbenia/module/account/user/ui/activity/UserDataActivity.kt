/*
 * Edits the signed-in user's profile: avatar, nickname, birthday and gender. Server data arrives
 * through the view model's userInfo observer and fills the views. User edits then go back to the
 * view model in two ways: the avatar path and gender are written straight into its fields, while
 * the nickname and birthday are passed to upload when submit is tapped. The birthday text view is
 * the single source for the birthday field, because its text watcher copies every change into it,
 * including picker results. Lifecycle overrides wrap the base calls with tracing hooks.
 */
package com.torbenia.module.account.user.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.date.toDate
import com.torbenia.android.extension.date.toStringTime
import com.torbenia.android.extension.image.loadCircle
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.other.hideSoftKeyBoard
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.user.databinding.ActivityUserDataBinding
import com.torbenia.module.account.user.viewmodel.UserDataViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ext.showCommonDialog
import com.torbenia.module.common.ext.showPictureSelector
import com.torbenia.module.common.widget.BirthdayPicker
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Date

@SensorsPageUrl(title = "个人资料", url = "torbenia://p/userCenter")
@ComponentInterceptor
class UserDataActivity : BaseModelActivity<UserDataViewModel, ActivityUserDataBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Binds lazily, so the first access must come after the base class has set mRoot, or the !!
     * throws.
     */
    private val mRootBinding: ActivityCommonBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    private val defaultDate: Date by lazy {
        val c = Calendar.getInstance()
        // Calendar.set(year, month, day) with a zero-based month, so this is 1 January 1990,
        // keeping the current time of day.
        c[1990, 0] = 1
        c.time
    }

    /**
     * Picks the date the picker opens on: blank text or text that fails to parse as DATE_PATTERN
     * falls back to defaultDate. For example, "2001-05-20" opens on that day, while "abc" opens on
     * 1 January 1990.
     */
    private fun getInputDate() = mViewBinding.tvBirthdayInput.text.let {
        if (it.isNullOrBlank()) {
            defaultDate
        } else {
            kotlin.runCatching {
                mViewBinding.tvBirthdayInput.text.toString().toDate(DATE_PATTERN) ?: defaultDate
            }.getOrElse {
                defaultDate
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.tvTitle.text =
            getString(com.torbenia.module.account.user.R.string.text_user_data_title)
        // Shows the placeholder avatar until the userInfo observer loads the real one.
        mViewBinding.ivAvatar.loadCircle("", com.torbenia.module.account.user.R.mipmap.icon_common_avatar)
    }

    /**
     * Mirrors the birthday text view through its watcher and is what submit sends.
     */
    private var birthday = ""

    override fun initListener() {
        super.initListener()
        mViewBinding.ivAvatar.onClick {
            hideSoftKeyBoard()
            showPictureSelector { list ->
                list.first().let {
                    // 裁剪
                    val cutPath =
                        if (it.cutPath.isNullOrBlank()) it.compressPath else it.cutPath
                    // Prefers the cropped path and falls back to the compressed one when no crop
                    // exists; only the first picked item is used.
                    mViewModel.newAvatar = cutPath
                    mViewBinding.ivAvatar.loadCircle(any = cutPath)
                }
            }
        }
        mViewBinding.tvBirthdayInput.onClick {
            hideSoftKeyBoard()
            val info = mViewModel.userInfo.value
            // A null userInfo (not yet loaded) takes the toast branch, the same as a disabled
            // birthday.
            if (info != null && info.birthdayEnabled) {
                // An existing birthday needs confirmation in a dialog before the picker opens; an
                // empty one opens the picker directly.
                if (!info.birthday.isNullOrBlank()) {  //显示弹窗
                    showCommonDialog(
                        title = getString(com.torbenia.module.account.user.R.string.text_user_data_birthday_dialog_title),
                        cancelListener = { dialog, v ->
                            dialog.dismissAllowingStateLoss()
                        },
                        confirmListener = { dialog, v ->
                            dialog.dismissAllowingStateLoss()
                            showDatePickerAndSelect()
                        }
                    )
                } else {  //显示日期选择器
                    showDatePickerAndSelect()
                }
            } else {
                toast(getString(com.torbenia.module.account.user.R.string.text_user_contact_customer_service))
            }
        }
        mViewBinding.rgGender.setOnCheckedChangeListener { group, checkedId ->
            mViewModel.apply {
                // Woman maps to 2 and man to 1; any other id leaves newGender unchanged.
                when (checkedId) {
                    mViewBinding.rbWoman.id -> newGender = 2
                    mViewBinding.rbMan.id -> newGender = 1
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        mViewBinding.tvSubmit.onClick {
            hideSoftKeyBoard()
            mViewBinding.run {
                // Only nickname and birthday are passed here; avatar and gender reach the view
                // model earlier through newAvatar and newGender.
                mViewModel.upload(
                    etNicknameInput.text.toString(),
                    birthday
                )
            }
        }

        mViewBinding.etNicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Recolours the underline view as soon as the text becomes blank or non-blank.
                changeLine(s?.toString() ?: "", mViewBinding.viewNickname)
            }

        })

        mViewBinding.tvBirthdayInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps birthday in step with every text change, so a picker selection set through
                // setText is what gets submitted.
                birthday = s?.toString() ?: ""
                changeLine(birthday, mViewBinding.viewBirthday)
            }
        })


    }


    override fun initBar() {
        super.initBar()
        ImmersionBar.with(this, false).apply {
            // Lets the bar helper adjust the layout when the soft keyboard opens, so the inputs
            // stay visible.
            keyboardEnable(true)
            init()
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.userInfo.observe(this) {
            mViewBinding.run {
                ivAvatar.loadCircle(it.avatar, com.torbenia.module.account.user.R.mipmap.icon_common_avatar)
                etNicknameInput.setText(it.nickName)
                // This setText already fires the birthday watcher, and the assignment below sets
                // the same value again.
                tvBirthdayInput.setText(it.birthday)
                birthday = it.birthday
                // Only changes the text colour; whether the field can be edited is checked in the
                // click handler, not here.
                enable(tvBirthdayInput, it.birthdayEnabled)
                when (it.gender) {
                    // Checking a radio button can fire the group listener, so loaded data may also
                    // set newGender; any gender other than 1 shows as woman.
                    1 -> rbMan.isChecked = true
                    else -> rbWoman.isChecked = true
                }
            }
        }
    }

    private fun showDatePickerAndSelect() {
        BirthdayPicker.with(activity = this@UserDataActivity)
            .callback {
                // Formats with the same DATE_PATTERN that getInputDate parses, so the picker's
                // output opens correctly the next time.
                mViewBinding.tvBirthdayInput.setText(it.toStringTime(DATE_PATTERN))
            }.currentDate(getInputDate()).show()
    }

    private fun enable(tv: TextView, enable: Boolean) {
        if (enable) {
            tv.setTextColor(getColor(com.torbenia.module.account.user.R.color.black))
        } else {
            tv.setTextColor(getColor(com.torbenia.module.account.user.R.color.gray_a3))
        }
    }

    /**
     * Uses a light underline for blank text and black once text is present; whitespace-only text
     * counts as blank.
     */
    private fun changeLine(str: String, view: View) {
        if (str.isBlank()) {
            view.setBackgroundColor(com.torbenia.module.account.user.R.color.white_f7.colorRes)
        } else {
            view.setBackgroundColor(com.torbenia.module.account.user.R.color.black.colorRes)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing has to start before super.onCreate so that the base class setup is included in
        // the measured span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    companion object {
        /**
         * Shared by parsing in getInputDate and formatting in the picker callback.
         */
        const val DATE_PATTERN = "yyyy-MM-dd"
    }

}
