/*
 * Base activity that builds each screen in a fixed order. It sets the content, optionally wrapped
 * by a view provider, styles the system bars and finds optional finish, load and refresh views by
 * fixed ids. Subclasses then add their own views, listeners and bindings. Each base view model's
 * load-status, toast and finish streams are routed into the load view, toasts and finish. The
 * shared login status goes to the activity first and then to each view model. It also keeps tagged
 * extra data, passes resources through FontScaleUtil and reports the page url and title from a
 * SensorsPageUrl annotation for analytics.
 */
package com.torbenia.android.base.ui.activity

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import com.torbenia.android.base.utils.FontScaleUtil
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.lifecycle.AppStatusCallback
import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.lifecycle.collectRepeatOnLifecycle
import com.torbenia.android.extension.livedata.observe
import com.torbenia.android.extension.other.fixInputMethodManagerLeak
import com.torbenia.android.extension.other.hideSoftKeyBoard
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView
import com.torbenia.android.loadview.ext.loadView
import com.torbenia.android.loadview.listener.OnLoadViewClickListener
import com.torbenia.android.viewprovider.OnViewProviderClickListener
import com.torbenia.android.viewprovider.ViewProviderParams
import com.torbenia.android.viewprovider.viewProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import java.util.Objects
import kotlin.jvm.JvmOverloads

/**
 * A layout id of 0 (the default) or less inflates nothing, so such subclasses must call
 * initContentView themselves or override initLayout.
 */
abstract class BaseActivity @JvmOverloads constructor(
    private val contentLayoutId: Int = 0
) : AppCompatActivity(), IExtraData,
    OnLoadViewClickListener, OnRefreshLoadMoreListener, AppStatusCallback, OnViewProviderClickListener,
    ScreenAutoTracker {

    /**
     * Created on first use without locking, so tag access must stay on one thread; the clear() in
     * onDestroy creates it even if no tag was ever set.
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) {
        ExtraData {

        }
    }

    /**
     * 关闭view
     */
    var mFinishView: View? = null
        protected set

    /**
     * 刷新view
     */
    var mRefreshView: SmartRefreshLayout? = null
        protected set

    /**
     * 加载view
     */
    lateinit var mLoadView: LoadView
        protected set

    /**
     * viewProvider
     */
    var mRoot: View? = null
        protected set

    /**
     * content
     */
    var mContentView: View? = null
        protected set

    /**
     * refresh view
     */
    val refreshView: SmartRefreshLayout
        get() = Objects.requireNonNull(mRefreshView, "No refreshView View found")!!

    /**
     * root view
     */
    val root: View
        get() = Objects.requireNonNull(mRoot, "No root View found")!!

    /**
     * fin view
     */
    val finishView: View
        get() = Objects.requireNonNull(mFinishView, "No finish View found")!!

    /**
     * content view
     */
    val contentView: View
        get() = Objects.requireNonNull(mContentView, "No content View found")!!

    /**
     * All three tag methods are final and only forward to the lazily built ExtraData.
     */
    final override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    final override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    final override fun clear() {
        extraData.clear()
    }

    /**
     * Both the base context and every getResources call pass through FontScaleUtil, so resources
     * reached by either path are shaped by it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FontScaleUtil.attachBaseContext(newBase))
    }

    override fun getResources(): Resources {
        return FontScaleUtil.getResources(this, super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
        initLayout()
        initBar()
        // Must follow initLayout: the finish, load and refresh views are looked up by id in the
        // content set there, and mLoadView must exist before defaultDataBinding pushes statuses
        // into it.
        initDefaultView()
        // Subclass hooks run after the base views are wired, so overrides can rely on mLoadView
        // and the optional views already being assigned.
        initView(savedInstanceState)
        initListener()
        defaultDataBinding()
        dataBinding()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the tag store after super.onDestroy, then hides the keyboard and applies the
        // input-method leak helper.
        clear()
        hideSoftKeyBoard()
        fixInputMethodManagerLeak()
    }

    protected open fun getIgnoreViewProvider() = false

    protected open fun initData(savedInstanceState: Bundle?) {}

    protected open fun initView(savedInstanceState: Bundle?) {}

    protected open fun initListener() {}

    protected open fun dataBinding() {}

    /**
     * 初始化根布局
     */
    protected open fun initLayout() {
        // Copies the constructor property to a local and returns early for ids of 0 or below,
        // leaving mContentView and mRoot null.
        val contentLayoutId = contentLayoutId
        if (contentLayoutId <= 0) return
        // Inflated with a null parent, so the layout_ attributes on the XML root get no parent
        // LayoutParams during inflation.
        initContentView(layoutInflater.inflate(contentLayoutId, null))
    }

    /**
     * 初始化视图
     */
    protected fun initContentView(contentView: View) {
        mContentView = contentView
        val root = viewProvider(
            ViewProviderParams(
                this,
                emptyList(),
                layoutInflater,
                null,
                this,
                getIgnoreViewProvider(),
                listOf(contentView)
            )
        )
        // When viewProvider returns a wrapper, it becomes both mRoot and the window content;
        // otherwise the bare content is used, so mRoot is never null after this call.
        if (root != null) {
            mRoot = root
            setContentView(root)
        } else {
            mRoot = contentView
            setContentView(contentView)
        }
    }

    /**
     * 初始化默认View
     */
    private fun initDefaultView() {
        // 关闭
        mFinishView = findViewById(R.id.base_finish_view)
        // Clicking the finish view calls onFinish first, then reports the click to Sensors
        // auto-tracking.
        mFinishView?.setOnClickListener {
            onFinish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A LoadView with the fixed id in the layout takes priority; otherwise one is created
        // through loadView around mContentView, and its clicks come back through onLoadViewClick.
        mLoadView = findViewById<LoadView>(R.id.base_load_view)
            ?: loadView(mContentView)
        mLoadView.setOnLoadViewClickListener(this@BaseActivity)
        mLoadView.setFocusableAll(false)
        // 刷新
        mRefreshView = findViewById(R.id.base_refresh_view)
        // Refresh and load-more gestures go to onRefresh and onLoadMore, which do nothing until a
        // subclass overrides them.
        mRefreshView?.setOnRefreshLoadMoreListener(this)
    }

    /**
     * 初始化状态栏
     */
    protected open fun initBar() {
        // Makes status-bar text and navigation icons dark on a white navigation bar; init()
        // applies these settings before an optional base_title_bar view is fitted to the status
        // bar.
        with(ImmersionBar.with(this@BaseActivity, false)) {
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColorInt(Color.WHITE)
            init()
            findViewById<View>(R.id.base_title_bar)?.let { this@BaseActivity.fitsTitleBar(it) }
        }
    }

    /**
     * 默认数据绑定
     */
    private fun defaultDataBinding() {
        // 绑定ViewModel
        baseViewModels.forEach {
            // These calls resolve to the member extensions of this class, so they are tied to this
            // activity with STARTED as the default state. Each view model feeds both the Flow and
            // the LiveData variants of load status and toast, blank toast text is dropped, and
            // finish fires only on true.
            it.mLoadStatusFlow.collectOnLifecycle {
                onLoadStatusFlowChanged(it)
            }
            it.mLoadStatus.observe {
                onLoadStatusChanged(it)
            }
            it.mToastMsgFlow.collectOnLifecycle {
                if (it.isNotBlank()) {
                    onToast(it)
                }
            }
            it.mToastMsg.observe {
                if (it.isNullOrBlank().not()) {
                    onToast(it)
                }
            }
            it.mFinish.collectOnLifecycle {
                if (it) {
                    onFinish()
                }
            }
        }

        // 共享逻辑
        Shared.loginStatus.collectOnLifecycle {
            // Shared.loginStatus is a StateFlow, so collection starts with its current value
            // (Unknown until set) and skips values equal to the last one. The activity's hook runs
            // before each view model's.
            onLoginChanged(it)
            baseViewModels.forEach { vm ->
                vm.onLoginChanged(it)
            }
        }
    }

    /**
     * 加载View变化
     */
    protected open fun onLoadStatusChanged(loadStatus: LoadStatus) {
        // Both load-status hooks write to the same mLoadView; a subclass can override one of them
        // to treat the Flow source and the LiveData source differently.
        mLoadView.setCurrentStatus(loadStatus)
    }

    /**
     * 加载View变化
     */
    protected open fun onLoadStatusFlowChanged(loadStatus: LoadStatus) {
        mLoadView.setCurrentStatus(loadStatus)
    }

    /**
     * 登录变化
     */
    protected open fun onLoginChanged(loginStatus: LoginStatus) {

    }

    override fun onClickFromViewProvider(view: View): Boolean {
        return false
    }

    /**
     * 关闭页面
     */
    protected open fun onFinish() = finish()

    /**
     * 加载失败点击
     */
    protected open fun onFailClick(view: View) {

    }

    protected open fun onEmptyClick(view: View) {

    }

    /**
     * 网络失败
     */
    protected open fun onNetClick(view: View) {

    }

    override fun onLoadViewClick(loadStatus: LoadStatus, view: View) {
        // Only FAIL, EMPTY and NET reach a click hook; any other status is ignored.
        when (loadStatus) {
            LoadStatus.FAIL -> {
                onFailClick(view)
            }
            LoadStatus.EMPTY -> {
                onEmptyClick(view)
            }
            LoadStatus.NET -> {
                onNetClick(view)
            }
            else -> {}
        }
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {}

    /**
     * Toast
     */
    protected open fun onToast(message: CharSequence) {
        // defaultDataBinding calls only this CharSequence overload, always with non-blank text;
        // the base class never calls the Int overload.
        toast(message)
    }

    protected open fun onToast(message: Int) {
        toast(message)
    }

    /**
     * 按生命周期重复收集
     */
    protected fun <T> Flow<T>.collectRepeatOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job {
        // Forwards to the library helper with this activity as receiver and the receiver flow as
        // source, defaulting to STARTED.
        return this@BaseActivity.collectRepeatOnLifecycle(this, state, collector)
    }

    /**
     * 按生命周期收集
     */
    protected fun <T> Flow<T>.collectOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        collector: FlowCollector<T>
    ): Job {
        // Same shape as collectRepeatOnLifecycle above, but it runs the collectOnLifecycle helper
        // instead.
        return this@BaseActivity.collectOnLifecycle(this, state, collector)
    }

    /**
     * 观察LiveData
     */
    protected fun <T> LiveData<T>.observe(block: Observer<in T>) {
        this@BaseActivity.observe(this, block)
    }

    override fun onForeground() {}

    override fun onBackground() {}

    override fun getScreenUrl(): String {
        // Returns an empty string when the runtime class has no SensorsPageUrl annotation.
        return parseSensorsAnnotation()?.url.orEmpty()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // Always returns an object and adds "$title" only for a non-blank annotation title; for
        // example, title "Home" gives {"$title":"Home"}, and no annotation gives {}.
        return JSONObject().apply {
            parseSensorsAnnotation()?.let {
                if (it.title.isNotBlank()) {
                    put("\$title", it.title)
                }
            }
        }
    }

    private fun parseSensorsAnnotation(): SensorsPageUrl? {
        // Reads the annotations of the concrete subclass through Kotlin reflection, so each screen
        // declares its own; the cast yields null when none matches.
        return this::class.annotations.find { it is SensorsPageUrl } as SensorsPageUrl?
    }

}
