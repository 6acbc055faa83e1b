/*
 * Holds UI state shared by screen ViewModels. Load status and toast text each come as a StateFlow
 * and a LiveData, a finish flag comes as a StateFlow, and a free-form map holds extra data. The
 * StateFlow fields start with defaults (UNDO, an empty message, false) and give their latest value
 * to each new collector, while the LiveData fields start with no value. IRepo is met by a no-op
 * login-change handler that subclasses may override.
 */
package com.torbenia.android.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torbenia.android.base.repo.IRepo
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.loadview.LoadStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Being abstract, it is only used through subclasses, which each inherit their own copy of the
 * state fields below.
 */
abstract class BaseViewModel : ViewModel(), IRepo {

    /**
     * Taken from the runtime class, so a subclass named LoginViewModel gets "LoginViewModel"
     * rather than BaseViewModel's name.
     */
    val mTag = javaClass.simpleName

    /**
     * 基于StateFlow的，一些页面的一些状态，我们这里给一个默认状态
     * LoadStatus.UNDO
     * 也支持重新赋值
     * 一般可用在ui-state.text进行显示赋值等
     */
    val mLoadStatusFlow = MutableStateFlow<LoadStatus>(LoadStatus.UNDO)

    /**
     * 基于LiveData的，一些页面的一些状态
     */
    val mLoadStatus = MutableLiveData<LoadStatus>()

    /**
     * 1.可以快捷toast，只需要mToastMsg.postValue("toastMsg")
     * 2.可以控制弹窗，示例如下:
     *    viewModel.mToastMsg.observe(this) { toastMsg ->
     *       MaterialAlertDialogBuilder(requireContext())
     *                  .setIcon(R.mipmap.app_ic_launcher)
     *                  .setTitle(R.string.app_login_failed)
     *                  .setMessage(R.string.app_login_out)
     *                  .setPositiveButton(R.string.app_done,null)
     *                  .show()
     *    }
     *    在viewModel中进行如下调用
     *    mToastMsg.postValue("msg")
     *
     *
     * -------------------------------------------------------
     * 基于xml上${mToastMsgFlow.message}
     * 注意:使用方式和状态等信息一样
     * mToastMsgFlow.update { toastMsg }
     * mToastMsgFlow.value = ""
     * -------------------------------------------------------
     *
     * -------------------------------------------------------
     * dialog里面可以获取并处理Observer相关的即可
     * 但是StateFlow也是存在粘性的
     * -------------------------------------------------------
     *
     */
    val mToastMsgFlow = MutableStateFlow("")

    /**
     * 可用于非必要必须要观察的场景使用
     */
    val mToastMsg = MutableLiveData<String>()

    /**
     * 控制界面是否关闭
     * 1.发送数据: viewModel.mFinish.update { true }
     * 2.获取数据: val mFinish = viewModel.mFinish.collect{}
     *
     * 也可以基于Boolean?根据isActive的判断不发送事件,Default会丢弃该事件
     * 针对此类需求单独新建一个StateFlow派发即可
     */
    val mFinish = MutableStateFlow(false)

    /**
     * vm额外对象存储
     */
    val extraData = mutableMapOf<String, Any>()

    /**
     * 登录状态的改变
     *
     * 注意:该方法需要被使用到
     */
    override fun onLoginChanged(loginStatus: LoginStatus) = Unit

}
