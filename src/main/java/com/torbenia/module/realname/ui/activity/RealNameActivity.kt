/*
 * Shows a form for a name and an ID number, keeps save enabled only while both are non-blank, and
 * hands input that passes an ID check to RealNameViewModel.save. The view model drives the rest
 * through two LiveData: realNameInfo fills the form, and a non-null realNameInfoFinish ends the
 * screen, returning realNameInfo's current value under real_name_info_key.
 */
package com.torbenia.module.realname.ui.activity

import com.torbenia.android.extension.livedata.observe
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.other.hideSoftKeyBoard
import com.torbenia.android.extension.regular.isIDCard15
import com.torbenia.android.extension.regular.isIDCard18
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.helper.CommonInputFilter
import com.torbenia.module.realname.R
import com.torbenia.module.realname.databinding.ActivityRealNameBinding
import com.torbenia.module.realname.viewmodel.RealNameViewModel

@SensorsPageUrl(title = "清关信息", url = "torbenia://p/clearanceInfomation")
@ComponentInterceptor
class RealNameActivity : BaseModelActivity<RealNameViewModel, ActivityRealNameBinding>() {

    /**
     * Binds the common layout on the base class's root view on first use, which throws if mRoot is
     * still null when initView first reads it.
     */
    private val mRootBinding: ActivityCommonBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.run {
            tvTitle.text = getString(R.string.text_real_name_title)
        }
        mViewBinding.run {
            etName.filters = arrayOf(CommonInputFilter("[ |\u4e00-\u9fa5|a-zA-Z0-9]+"))
            etId.filters = arrayOf(CommonInputFilter("[0-9|X]+", 18))
        }
    }

    override fun initBar() {
        super.initBar()
        ImmersionBar.with(this, false)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.run {
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    changeUi()
                }
            })
            etId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    changeUi()
                }
            })
            // Only the ID is format-checked here: text matching neither isIDCard15 nor isIDCard18
            // shows tvIdTips and saves nothing, while the name relies on changeUi's non-blank
            // check.
            tvSave.onClick {
                val id: CharSequence = etId.text
                if (!id.isIDCard15() && !id.isIDCard18()) {
                    tvIdTips.visibility = View.VISIBLE
                } else {
                    hideSoftKeyBoard()
                    mViewModel.save(etName.text.toString(), etId.text.toString())
                    tvIdTips.visibility = View.GONE
                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        observe(mViewModel.realNameInfo) {
            // setText fires the TextWatchers, so changeUi enables save once both prefilled fields
            // are non-blank.
            it?.run {
                mViewBinding.run {
                    etName.setText(identityName)
                    etId.setText(identityNumber)
                }
            }
        }
        observe(mViewModel.realNameInfoFinish) {
            it?.let {
                // Inside apply, this is the Intent while finish resolves to the activity; the
                // extra's key matches the one goRealNamePage reads.
                Intent().apply {
                    putExtra("real_name_info_key", mViewModel.realNameInfo.value)
                    setResult(RESULT_OK, this)
                    finish()
                }
            }
        }
    }

    private fun changeUi() {
        mViewBinding.run {
            // isBlank treats whitespace-only text as empty, so a name of three spaces keeps the
            // button disabled.
            tvSave.isEnabled = !etName.text.isBlank() && !etId.text.isBlank()
        }
    }

}
