/*
 * Builds a base dialog fragment that inflates an optional layout, optionally wraps it through a
 * view provider, and then finds the standard finish, load-state and pull-to-refresh views by fixed
 * ids. Lifecycle callbacks call overridable hooks in a fixed order: initData in onCreate, then
 * initBar, initDefaultView and initView in onViewCreated, then a one-time binding step. The
 * binding step connects every base view model's load-status, toast and finish streams and the
 * shared login status to those hooks. In onStart the dialog window gets a transparent background,
 * centred gravity and the page size before the subclass window hook runs.
 */
package com.torbenia.android.base.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.R
import com.torbenia.android.base.ext.baseViewModels
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.lifecycle.AppStatusCallback
import com.torbenia.android.extension.lifecycle.collectOnLifecycle as collectOnLifecycleExt
import com.torbenia.android.extension.lifecycle.collectRepeatOnLifecycle as collectRepeatOnLifecycleExt
import com.torbenia.android.extension.livedata.observe as observeExt
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView
import com.torbenia.android.loadview.ext.loadView
import com.torbenia.android.loadview.listener.OnLoadViewClickListener
import com.torbenia.android.viewprovider.OnViewProviderClickListener
import com.torbenia.android.viewprovider.ViewProviderParams
import com.torbenia.android.viewprovider.viewProvider
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.LazyThreadSafetyMode

/**
 * A contentLayoutId of 0 or less makes onCreateView return null. In that case onViewCreated never
 * runs, so the default views stay null and binding happens only from onActivityCreated.
 */
abstract class BaseDialogFragment(@LayoutRes val contentLayoutId: Int = 0) :
    DialogFragment(contentLayoutId), IExtraData,
    AppStatusCallback,
    OnLoadViewClickListener,
    OnViewProviderClickListener,
    OnRefreshLoadMoreListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    open lateinit var mContext: Context
    var mFinishView: View? = null
        protected set
    var mContentView: View? = null
        protected set
    var mRefreshView: SmartRefreshLayout? = null
        protected set
    var mRoot: View? = null
        protected set
    var mLoadView: LoadView? = null
        protected set
    /**
     * Set by the first handleBind call, so of the two lifecycle callbacks that call it, only the
     * first one to run binds. It is never reset, so the binding runs once per fragment instance,
     * not once per view.
     */
    private var isInitBind: Boolean = false
    /**
     * The getters below throw NullPointerException when the matching view was not found or the
     * view is not yet created. The nullable m-fields can be read without that risk.
     */
    val finishView: View
        get() = mFinishView ?: throw NullPointerException("No finish View found")
    val refreshView: SmartRefreshLayout
        get() = mRefreshView ?: throw NullPointerException("No refreshView View found")
    val root: View
        get() = mRoot ?: throw NullPointerException("No root View found")
    val contentView: View
        get() = mContentView ?: throw NullPointerException("No content View found")

    /**
     * 取消返回
     */
    open var cancel: ((fragment: DialogFragment, data: Any?) -> Unit)? = null

    /**
     * 确认返回
     */
    open var submit: ((fragment: DialogFragment, data: Any?) -> Unit)? = null

    /**
     * The lazy delegate uses no synchronization, so the first access is expected to come from a
     * single thread. The tag methods below all delegate to this one store.
     */
    private val extraData: ExtraData by lazy(LazyThreadSafetyMode.NONE, ExtraDataInitializer)

    final override fun <T> getTag(key: String): T? = extraData.getTag(key)

    final override fun <T> setTagIfAbsent(key: String, newValue: T): T = extraData.setTagIfAbsent(key, newValue)

    final override fun clear() {
        extraData.clear()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is lateinit, so reading it before onAttach throws
        // UninitializedPropertyAccessException.
        mContext = context
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is already in place when DialogFragment builds
        // the dialog afterwards.
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
        // initData runs before any view exists, so subclasses must not touch views here.
        initData(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.torbenia.android.base.ui.dialog.BaseDialogFragment",
            container
        )
        if (contentLayoutId <= 0) {
            NBSFragmentSession.fragmentOnCreateViewEnd(
                javaClass.name,
                "com.torbenia.android.base.ui.dialog.BaseDialogFragment"
            )
            // Returning null still leaves the fragment usable as a dialog with no content layout.
            return null
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val contentView = inflater.inflate(contentLayoutId, container, false)
        val view = initContentView(inflater, container, contentView)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.torbenia.android.base.ui.dialog.BaseDialogFragment"
        )
        return view
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar is set up before the default views are found. initView runs after
        // initDefaultView, so subclasses can already read mLoadView and mRefreshView there.
        initBar(view)
        initDefaultView(view)
        initView(view, savedInstanceState)
        // Binding runs after initView, so observers registered here see the views a subclass set
        // up.
        handleBind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handleBind()
    }

    @CallSuper
    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(javaClass.name, "com.torbenia.android.base.ui.dialog.BaseDialogFragment")
        super.onStart()
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and then every window change
        // is skipped.
        if (dialog != null) {
            //标题分割线设为透明
            dialog.findViewById<View?>(
                dialog.context.resources.getIdentifier(
                    "android:id/titleDivider",
                    null,
                    null
                )
            )?.let { v ->
                v.setBackgroundColor(Color.TRANSPARENT)
            }
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                // The defaults are applied first so that setWindowAttributes in a subclass can
                // override background, gravity or size.
                setWindowAttributesDefault(window)
                setWindowAttributes(window)
            }
        }
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.torbenia.android.base.ui.dialog.BaseDialogFragment")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Clears the extra-data tags only after the superclass has finished its own destroy work.
        clear()
    }

    private fun setWindowAttributesDefault(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.CENTER)
        // With the default WRAP_CONTENT values on both axes, the dialog sizes to its content and
        // stays centred.
        window.setLayout(pageWidth, pageHeight)
    }

    /**
     * 设置包裹后的view
     */
    protected fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentView: View?
    ): View? {
        // The raw inflated layout is kept as mContentView even when a wrapper becomes the root.
        mContentView = contentView
        val params = ViewProviderParams(
            this,
            emptyList(),
            inflater,
            container,
            this,
            ignoreViewProvider,
            contentView?.let { listOf(it) } ?: emptyList()
        )
        // If the view provider returns null, the unwrapped content view becomes both mRoot and the
        // returned view.
        return viewProvider(params)?.also { mRoot = it } ?: contentView.also { mRoot = it }
    }

    /**
     * 初始化默认的view
     */
    private fun initDefaultView(view: View) {
        (view.findViewById<View?>(R.id.base_finish_view).also { mFinishView = it })?.setOnClickListener {
            // A tap on the view with id base_finish_view dismisses through onFinish, so a subclass
            // override of onFinish changes this too.
            onFinish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A layout that has no base_load_view falls back to a load view built around mContentView.
        // Views made non-focusable there cannot take focus away from the content.
        mLoadView = (view.findViewById<LoadView>(R.id.base_load_view) ?: loadView(mContentView))
            .also { mLoadView = it }
            ?.apply {
                setOnLoadViewClickListener(this@BaseDialogFragment)
                setFocusableAll(false)
            }

        (view.findViewById<SmartRefreshLayout?>(R.id.base_refresh_view).also { mRefreshView = it })
            ?.setOnRefreshLoadMoreListener(this)
    }

    /**
     * 设置是否需要沉浸式状态栏
     */
    protected open fun initBar(view: View) {
        // The immersive bar applies only when the page fills at least one axis. For example,
        // pageWidth = MATCH_PARENT with pageHeight = WRAP_CONTENT still enables it.
        if (pageWidth == ViewGroup.LayoutParams.MATCH_PARENT || pageHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            ImmersionBar.with(this, false)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE)
                .init()
            view.findViewById<View?>(R.id.base_title_bar)?.apply {
                // fitsTitleBar is applied only when the layout has a view with id base_title_bar.
                this@BaseDialogFragment.fitsTitleBar(this)
            }
        }
    }

    //处理绑定
    private fun handleBind() {
        if (!isInitBind) {
            isInitBind = true
            initListener()
            defaultDataBinding()
            dataBinding()
        }
    }

    /**
     * 基本的初始化绑定
     */
    private fun defaultDataBinding() {
        //ViewModel观察
        baseViewModels.forEach {
            // Load status arrives both as a Flow and as LiveData. Both routes end in
            // setCurrentStatus unless a subclass overrides one of the two hooks.
            it.mLoadStatusFlow.collectOnLifecycle {
                onLoadStatusFlowChanged(it)
            }
            it.mLoadStatus.observe {
                onLoadStatusChanged(it)
            }
            it.mToastMsgFlow.collectOnLifecycle { message ->
                if (!message.isBlank()) {
                    onToast(message)
                }
            }
            it.mToastMsg.observe {
                onToast(it)
            }
            it.mFinish.collectOnLifecycle { refresh ->
                if (refresh) {
                    // A false value on the finish stream is ignored. Only true dismisses the
                    // dialog.
                    onFinish()
                }
            }
        }
        //获取账户Flow状态
        Shared.loginStatus.collectOnLifecycle {
            // The fragment hook runs first, then every base view model receives the same login
            // status in list order.
            onLoginChanged(it)
            baseViewModels.forEach { viewModel ->
                viewModel.onLoginChanged(it)
            }
        }
    }

    /**
     * 状态改变
     */
    protected open fun onLoadStatusChanged(loadStatus: LoadStatus) {
        mLoadView?.setCurrentStatus(loadStatus)
    }

    /**
     * 状态改变
     */
    protected open fun onLoadStatusFlowChanged(loadStatus: LoadStatus) {
        mLoadView?.setCurrentStatus(loadStatus)
    }


    /**
     * 关闭
     */
    protected open fun onFinish() {
        // dismissAllowingStateLoss does not throw when the dialog closes after the state has been
        // saved.
        dismissAllowingStateLoss()
    }

    protected open fun onLoginChanged(loginStatus: LoginStatus) {

    }

    protected open fun onToast(message: CharSequence) {
        toast(message)
    }

    protected open fun onToast(message: Int) {
        toast(message)
    }

    protected open fun initListener() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    protected open fun initData(savedInstanceState: Bundle?) {

    }

    protected open fun initView(view: View, savedInstanceState: Bundle?) {

    }

    protected open fun dataBinding() {

    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    //在包裹布局点击
    override fun onClickFromViewProvider(view: View): Boolean = false

    @MainThread
    protected open fun onEmptyClick(view: View) {

    }

    @MainThread
    protected open fun onFailClick(view: View) {

    }

    @MainThread
    protected open fun onNetClick(view: View) {

    }

    /**
     * Only EMPTY, FAIL and NET map to click hooks. Taps on any other status do nothing.
     */
    override fun onLoadViewClick(loadStatus: LoadStatus, view: View) {
        when (loadStatus) {
            LoadStatus.EMPTY -> {
                onEmptyClick(view)
            }
            LoadStatus.FAIL -> {
                onFailClick(view)
            }
            LoadStatus.NET -> {
                onNetClick(view)
            }
            else -> {
            }
        }
    }

    /**
     * The value is passed into ViewProviderParams in initContentView.
     */
    protected open val ignoreViewProvider: Boolean get() = false

    /**
     * The Flow and LiveData helpers below always use this fragment as the lifecycle owner. Because
     * they share names with the imported extensions, calls inside defaultDataBinding resolve to
     * them.
     */
    protected fun <T> Flow<T>.collectRepeatOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job = this@BaseDialogFragment.collectRepeatOnLifecycleExt(this, state, collector)

    protected fun <T> Flow<T>.collectOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job = this@BaseDialogFragment.collectOnLifecycleExt(this, state, collector)

    protected fun <T> LiveData<T>.observe(
        block: Observer<in T>
    ) {
        this@BaseDialogFragment.observeExt(this, block)
    }

    /**
     * 子类可以动态重写
     */
    protected open val pageWidth: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Both sizes are read in setWindowAttributesDefault during onStart and in initBar, so an
     * override takes effect on the next start.
     */
    protected open val pageHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun setWindowAttributes(window: Window) {

    }

    /**
     * Forwards visibility changes to the tracing session before the superclass call and to the
     * fragment tracker after it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.torbenia.android.base.ui.dialog.BaseDialogFragment"
        )
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.torbenia.android.base.ui.dialog.BaseDialogFragment"
        )
    }

    override fun onPause() {
        // isVisible is read before super.onPause, while it still has its pre-pause value.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

}
