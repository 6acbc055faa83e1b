/*
 * Serves as the base for screen fragments: it inflates the layout passed to the constructor, lets
 * viewProvider wrap it, and then finds optional child views by fixed ids (finish button, load
 * view, refresh layout) and wires them to this fragment's callbacks. Subclass hooks run in a fixed
 * order: initData in onCreate, then initBar, initView, initListener and the bindings once the view
 * exists. defaultDataBinding subscribes to every view model from baseViewModels for load status,
 * toast and finish signals, and forwards the shared login status. Lifecycle overrides also report
 * page sessions to NBS tracing and Sensors analytics, with the page url and title read from a
 * SensorsPageUrl annotation on the concrete class.
 */
package com.torbenia.android.base.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.R
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ext.baseViewModels
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.lifecycle.AppStatusCallback
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.lifecycle.collectRepeatOnLifecycle
import com.torbenia.android.extension.livedata.observe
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
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject

abstract class BaseFragment @JvmOverloads constructor(@LayoutRes val contentLayoutId: Int = 0) :
    Fragment(contentLayoutId), IExtraData, OnLoadViewClickListener, OnRefreshLoadMoreListener, AppStatusCallback,OnViewProviderClickListener,
    ScreenAutoTracker {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Assigned in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    protected open lateinit var mContext: Context
    var mContentView: View? = null
        protected set
    /**
     * Throws NullPointerException with this message before onCreateView, or for good when
     * contentLayoutId <= 0.
     */
    val contentView: View
        get() = Objects.requireNonNull<View>(mContentView, "No content View found")
    /**
     * The view actually returned from onCreateView: the provider's view if viewProvider supplied
     * one, otherwise the inflated layout.
     */
    var mRoot: View? = null
        protected set
    val root: View
        get() = Objects.requireNonNull<View>(mRoot, "No root View found")
    var mFinishView: View? = null
        protected set
    val finishView: View
        get() = Objects.requireNonNull<View>(mFinishView, "No finish View found")
    /**
     * Either the layout's base_load_view or whatever loadView(mContentView) returns; it can stay
     * null, so every use goes through a safe call.
     */
    var mLoadView: LoadView? = null
        protected set
    var mRefreshView: SmartRefreshLayout? = null
        protected set
    val refreshView: SmartRefreshLayout
        get() = Objects.requireNonNull<SmartRefreshLayout>(mRefreshView, "No refreshView View found")

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the tag store must only be touched from
     * one thread; it is created on first use, including the clear() in onDestroy.
     */
    private val extraData: ExtraData by lazy(LazyThreadSafetyMode.NONE) {
        ExtraData {
        }
    }
    /**
     * Tag storage is delegated and marked final, so subclasses cannot change how tags are kept.
     */
    final override fun <T> getTag(key: String): T? = extraData.getTag(key)
    final override fun <T> setTagIfAbsent(key: String, newValue: T): T = extraData.setTagIfAbsent(key, newValue)
    final override fun clear() = extraData.clear()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * initData runs after super.onCreate but before any view exists, inside the NBS tracing
     * begin/end pair.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }


    /**
     * Both return paths call fragmentOnCreateViewEnd so every begin call is paired with an end
     * call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment", container)
        if (contentLayoutId <= 0) {
           NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
            return null
        }
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(contentLayoutId, container, false)
        val view = initContentView(inflater, container, rootView)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
        return view
    }

    /**
     * The order matters: initView and initListener can rely on mLoadView, mFinishView and
     * mRefreshView only because initDefaultView runs first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBar(view)
        initDefaultView(view)
        initView(view, savedInstanceState)
        handleBind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * A second call to handleBind; its flags make it a no-op when onViewCreated has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handleBind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting only this flag makes initListener run again for the next view, e.g. when the
        // fragment returns from the back stack, while dataBinding stays once per instance.
        isInitListener = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops all tags stored through getTag/setTagIfAbsent.
        this.clear()
    }

    /**
     * Records the inflated layout first, then uses the provider's view as root if it returns one;
     * a null contentView is passed as an empty list.
     */
    protected fun initContentView(inflater: LayoutInflater, container: ViewGroup?, contentView: View?): View? {
        mContentView = contentView
        val viewProvider = this.viewProvider(
            ViewProviderParams(this, emptyList(), inflater, container, this, ignoreViewProvider, if (contentView == null) emptyList() else listOf(contentView))
        )
        if (viewProvider != null) {
            mRoot = viewProvider
            return viewProvider
        } else {
            mRoot = contentView
            return contentView
        }
    }

    /**
     * Each view is looked up by id in the returned view and is optional; a missing id leaves its
     * field null and wires nothing.
     */
    private fun initDefaultView(view: View) {
        mFinishView = view.findViewById<View>(R.id.base_finish_view)
        if (mFinishView != null) {
            mFinishView!!.setOnClickListener { v ->
                onFinish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        mLoadView = view.findViewById<LoadView>(R.id.base_load_view) ?: loadView(mContentView)
        if (mLoadView != null) {
            mLoadView?.setOnLoadViewClickListener(this)
        }
        if (mLoadView != null) {
            mLoadView?.setFocusableAll(false)
        }
        // The refresh layout routes both refresh and load-more to onRefresh and onLoadMore, which
        // do nothing here until overridden.
        mRefreshView = view.findViewById(R.id.base_refresh_view)
        if (mRefreshView != null) {
            mRefreshView?.setOnRefreshLoadMoreListener(this)
        }
    }

    /**
     * Passed into ViewProviderParams; subclasses override it to return true.
     */
    protected open val ignoreViewProvider : Boolean get() = false

    /**
     * Returns false for every view until a subclass overrides it.
     */
    override fun onClickFromViewProvider(view: View): Boolean {
        return false
    }

    override fun onBackground() {
    }

    override fun onForeground() {
    }

    protected open fun initData(savedInstanceState: Bundle?) {}

    protected open fun initView(view: View, savedInstanceState: Bundle?) {}

    protected open fun initListener() {}

    /**
     * Sets dark status-bar text, dark navigation icons and a white navigation bar, then pads the
     * optional base_title_bar view via fitsTitleBar; it runs before initDefaultView, and
     * subclasses may override it to style or skip this.
     */
    protected open fun initBar(view: View) {
        val with = ImmersionBar.with(this, false)
        with.statusBarDarkFont(true)
        with.navigationBarDarkIcon(true)
        with.navigationBarColorInt(Color.WHITE)
        with.init()
        val titleView = view.findViewById<View>(R.id.base_title_bar)
        if (titleView != null) {
            this.fitsTitleBar(titleView)
        }
    }

    /**
     * Never reset, so the bindings are created once per fragment instance even if the view is
     * recreated.
     */
    private var isInitBind = false

    private var isInitListener = false

    // Called from both onViewCreated and onActivityCreated; listeners are set up once per view, the bindings only once.
    private fun handleBind() {
        if (!isInitListener) {
            isInitListener = true
            this.initListener()
        }
        if (!isInitBind) {
            isInitBind = true
            this.defaultDataBinding()
            this.dataBinding()
        }
    }

    /**
     * Each view model gets five subscriptions. The flow toast skips blank messages but the
     * LiveData toast does not, and mFinish triggers onFinish only on true. On a login change the
     * fragment reacts first, then each view model in list order.
     */
    private fun defaultDataBinding() {
        val baseViewModels = baseViewModels
        baseViewModels.forEach { viewModel ->
            viewModel.mLoadStatusFlow.collectOnLifecycle { loadStatus ->
                this.onLoadStatusFlowChanged(loadStatus)
            }
            viewModel.mLoadStatus.observe { loadStatus ->
                this.onLoadStatusChanged(loadStatus)
            }
            viewModel.mToastMsgFlow.collectOnLifecycle { msg ->
                if (msg.isNotBlank()) this.onToast(msg)
            }
            viewModel.mToastMsg.observe { msg ->
                this.onToast(msg)
            }
            viewModel.mFinish.collectOnLifecycle { finish ->
                if (finish) this.onFinish()
            }
        }
        Shared.loginStatus.collectOnLifecycle { loginStatus ->
            this.onLoginChanged(loginStatus)
            baseViewModels.forEach { viewModel -> viewModel.onLoginChanged(loginStatus) }
        }
    }

    /**
     * Both the LiveData and the flow route feed the same LoadView; with no load view they do
     * nothing.
     */
    protected open fun onLoadStatusChanged(loadStatus: LoadStatus) {
        mLoadView?.setCurrentStatus(loadStatus)
    }

    protected open fun onLoadStatusFlowChanged(loadStatus: LoadStatus) {
        mLoadView?.setCurrentStatus(loadStatus)
    }

    protected open fun dataBinding() {}


    protected open fun onEmptyClick(view: View) {}

    protected open fun onNetClick(view: View) {}

    protected open fun onFailClick(view: View) {}

    /**
     * The default is a back press on the host activity; it is reached from the finish view click
     * and from a view model's mFinish emitting true.
     */
    open fun onFinish() {
        activity?.onBackPressed()
    }

    /**
     * Only FAIL, EMPTY and NET map to click hooks; any other status is ignored.
     */
    override fun onLoadViewClick(loadStatus: LoadStatus, view: View) {
        when (loadStatus) {
            LoadStatus.FAIL -> this.onFailClick(view)
            LoadStatus.EMPTY -> this.onEmptyClick(view)
            LoadStatus.NET -> this.onNetClick(view)
            else -> {}
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    protected open fun onLoginChanged(loginStatus: LoginStatus) {

    }

    /**
     * Both overloads show a toast by default; subclasses override them to route messages
     * elsewhere.
     */
    protected open fun onToast(message: CharSequence) = toast(message)

    protected open fun onToast(@StringRes message: Int) = toast(message)

    /**
     * Member extensions that bind this fragment as the lifecycle owner, so subclasses can write
     * flow.collectOnLifecycle { } with STARTED as the default state.
     */
    protected fun <T> Flow<T>.collectRepeatOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job = this@BaseFragment.collectRepeatOnLifecycle(this, state, collector)

    protected fun <T> Flow<T>.collectOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job = this@BaseFragment.collectOnLifecycle(this, state, collector)

    /**
     * Observes with this fragment as the LifecycleOwner, so the observer follows the fragment's
     * lifecycle.
     */
    protected fun <T> LiveData<T>.observe(block: Observer<in T>) {
        this@BaseFragment.observe(this, block)
    }

    /**
     * Gives an empty string when the concrete class has no SensorsPageUrl annotation.
     */
    override fun getScreenUrl(): String {
        return this.parseSensorsAnnotation()?.url.orEmpty()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Adds the "$title" key only for a non-blank title; otherwise an empty object is returned.
        val jsonObject = JSONObject()
        this.parseSensorsAnnotation()?.let {
            if (it.title.isNotBlank()) {
                jsonObject.put("\$title", it.title)
            }
        }
        return jsonObject
    }

    /**
     * Reads the runtime class's annotations through Kotlin reflection, so the annotation on the
     * concrete subclass is found; it returns the first match or null.
     */
    private fun parseSensorsAnnotation(): SensorsPageUrl? {
        this::class.annotations.forEach {
            if (it is SensorsPageUrl) return it
        }
        return null
    }

    /**
     * 神策埋点统计页面停留时长
     */
    override fun onResume() {
        // The NBS resume begin and end calls wrap super.onResume, and the Sensors resume event is
        // sent after it.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
    }


    override fun onPause() {
        // Passes isVisible so the pause is recorded together with whether the fragment was on
        // screen.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this.isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    /**
     * Both NBS and Sensors receive the visibility hint, once before and once after super records
     * it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onStart() {
        // The NBS session start and end calls wrap super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.torbenia.android.base.ui.fragment.BaseFragment")
    }

}
