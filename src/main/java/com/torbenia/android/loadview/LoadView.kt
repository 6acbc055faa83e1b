/*
 * Shows one of several per-status overlay views inside a host container and switches which one is
 * visible as the current LoadStatus changes. The companion with() functions find or create a
 * LoadView inside an Activity or Fragment layout and attach it over the chosen container.
 * Construction reads XML attributes and a LoadViewProvider into mViews, which holds one ViewConfig
 * per status: the view, its layout params, hide and focusable flags, and click ids. Most setters
 * then swap views, params or flags and end in changeStatus, which hides every child, shows the
 * current one and fires the loading and status-change callbacks. Three flags coordinate those
 * callbacks: mIsChangeStatus is true only after setCurrentStatus, mLoadingViewMayChange arms a
 * single onLoadingChanged per view swap, and isLoading makes start and end fire once per
 * transition.
 */
package com.torbenia.android.loadview

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.torbenia.android.loadview.constant.Constant
import com.torbenia.android.loadview.entity.ViewConfig
import com.torbenia.android.loadview.ext.addIds
import com.torbenia.android.loadview.ext.inflate
import com.torbenia.android.loadview.listener.OnChangeStatusListener
import com.torbenia.android.loadview.listener.OnLoadViewClickListener
import com.torbenia.android.loadview.listener.OnLoadViewLongClickListener
import com.torbenia.android.loadview.listener.OnLoadingListener
import com.torbenia.android.loadview.provider.LoadViewProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * ================================================
 * <p>
 * 1.根据LoadStatus改变视图状态
 * 2.使用with绑定视图
 *
 * ================================================
 */
class LoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Backing field for currentStatus. During construction, handleStatus overwrites it with the
     * XML value or the manager's default, and initView then applies it.
     */
    private var mCurrentStatus: LoadStatus = LoadStatus.UNDO
    /**
     * Assigning goes through setCurrentStatus with the status's stored hide flag, so the views are
     * refreshed and the change-status listener is told. Reading returns the backing field with no
     * side effects.
     */
    var currentStatus: LoadStatus
        get() = mCurrentStatus
        set(value) {
            setCurrentStatus(value)
        }
    /**
     * True from the moment onLoadingStart is sent until onLoadingEnd is sent. loadingStart and
     * loadingEnd check it, so each callback fires once per transition even though changeStatus
     * runs from many setters.
     */
    var isLoading = false
        private set
    /**
     * Starts as the manager's shared provider. handleView replaces it when the XML or a style
     * names a provider class, and setLoadViewProvider replaces it and rebuilds every status view.
     */
    private var mLoadViewProvider: LoadViewProvider = LoadViewManager.instance.mLoadViewProvider
    var loadViewProvider: LoadViewProvider
        get() = mLoadViewProvider
        set(value) {
            setLoadViewProvider(value)
        }
    /**
     * Last style applied by setStyle; calling setStyle again with the same id does nothing.
     */
    private var mStyleResId: Int? = null
    /**
     * One ViewConfig per status, created lazily by getViewConfig. It is a LinkedHashMap, so
     * addView attaches children in first-access order, and a FrameLayout draws later children
     * above earlier ones.
     */
    private val mViews: MutableMap<LoadStatus, ViewConfig> = LinkedHashMap()

    // 初始化
    private var mIsFirst = true

    // 数据源状态改变 -> 页面influence
    private var mIsChangeStatus = false

    // 数据源状态同一 -> 页面influence
    private var mLoadingViewMayChange = false
    private var mOnLoadingListener: OnLoadingListener? = null
    private var mOnChangeStatusListener: OnChangeStatusListener? = null
    /**
     * Last click lambda. It is kept so addChildClickId and changeInternalView can install it on
     * ids or views added later; it stays null until setOnLoadViewClickListener is called.
     */
    private var listener: ((LoadStatus, View) -> Unit)? = null
    /**
     * Long-click counterpart of listener, reinstalled the same way when ids or views are added
     * later.
     */
    private var longListener: ((LoadStatus, View) -> Boolean)? = null
    private var index: Int = 0

    companion object {
        /**
         * 缺省activity的加载布局,若只使用缺省布局的话，使用此方法
         *
         * @param activity 、
         * @return LoadView
         */
        @JvmStatic
        fun with(activity: Activity): LoadView {
            // With no view given, the three-argument overload falls back to the activity's
            // android.R.id.content view.
            return with(activity, null, true)
        }

        /**
         * activity中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param activity 、
         * @param id       需要加载的view的id
         * @return LoadView
         */
        @JvmStatic
        fun with(activity: Activity, id: Int): LoadView? {
            return with(activity, id, true)
        }

        /**
         * activity中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param activity 、
         * @param id       需要加载的view的id
         * @return LoadView
         */
        @JvmStatic
        fun with(activity: Activity, id: Int, only: Boolean): LoadView? {
            // findViewById returns null for an id not in the layout; the view overload then falls
            // back to the content view instead of failing.
            return with(activity, activity.findViewById(id), only)
        }

        /**
         * activity中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param activity 、
         * @param view     view需要加载的view
         * @return LoadView
         */
        @JvmStatic
        fun with(activity: Activity, view: View?): LoadView? {
            return with(activity, view, true)
        }

        /**
         * Resolves the container in three ways. A FrameLayout, ConstraintLayout or RelativeLayout
         * is used directly. A NestedScrollView or ScrollView is first replaced by its first child
         * and then checked the same way. Anything else, including null, falls back to the content
         * view. Example: a ScrollView wrapping a LinearLayout ends on the content view. create
         * returns null for an unsupported container or an exception, and the !! here turns that
         * into a NullPointerException.
         */
        @JvmStatic
        fun with(activity: Activity, view: View?, only: Boolean): LoadView {
            var view = view
            // The scroll view is unwrapped so the overlay goes into its content child rather than
            // into the scroll view itself. An empty scroll view yields null here, which then falls
            // back to the content view.
            if (view is NestedScrollView || view is ScrollView) {
                view = (view as ViewGroup).getChildAt(0)
            }
            val viewGroup: ViewGroup = if (view is FrameLayout || view is ConstraintLayout || view is RelativeLayout) {
                view as ViewGroup
            } else {
                activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
            }
            return create(activity, viewGroup, only)!!
        }

        /**
         * fragment加载缺省布局,若只使用缺省布局的话，使用此方法
         *
         * @param fragment 、
         * @return LoadView
         */
        @JvmStatic
        fun with(fragment: Fragment): LoadView? {
            // Passing null skips the lookup, so the fragment's root view becomes the container.
            return with(fragment, null, true)
        }

        /**
         * fragment中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param fragment 、
         * @param id       需要加载的view的id
         * @return LoadView
         */
        @JvmStatic
        fun with(fragment: Fragment, id: Int): LoadView? {
            return with(fragment, id, true)
        }

        /**
         * fragment中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param fragment 、
         * @param id       需要加载的view的id
         * @return LoadView
         */
        @JvmStatic
        fun with(fragment: Fragment, id: Int, only: Boolean): LoadView? {
            // fragment.view is null when the fragment has no view; the lookup then yields null,
            // the fallback also finds no root, and the chain returns null.
            return with(fragment, fragment.view?.findViewById(id), only)
        }

        /**
         * fragment中的布局需要加载，若只某个布局的话，使用此方法
         *
         * @param fragment 、
         * @param view     view需要加载的view
         * @return LoadView
         */
        @JvmStatic
        fun with(fragment: Fragment, view: View?): LoadView? {
            return with(fragment, view, true)
        }

        /**
         * Same resolution as the Activity version, except it falls back to the fragment's root
         * view instead of the content view. It returns null when the fragment has no context or no
         * ViewGroup root. A root of another ViewGroup type, such as LinearLayout, passes the check
         * below, but create then returns null for it.
         */
        @JvmStatic
        fun with(fragment: Fragment, view: View?, only: Boolean): LoadView? {
            val context = fragment.context ?: return null
            var view = view
            if (view is NestedScrollView || view is ScrollView) {
                view = (view as ViewGroup).getChildAt(0)
            }
            if (!(view is FrameLayout || view is ConstraintLayout || view is RelativeLayout)) {
                view = fragment.view
            }
            return if (view is ViewGroup) {
                create(context, view, only)
            } else null
        }

        /**
         * Chooses the layout-params adjuster by container type and builds or reuses the LoadView.
         * Containers of other types return null, and so does any exception thrown while
         * constructing the LoadView, including one from loading a provider class by name in
         * handleView.
         */
        private fun create(context: Context, viewGroup: ViewGroup, only: Boolean): LoadView? {
            return try {
                when (viewGroup) {
                    is FrameLayout -> {
                        createInternal(context, viewGroup, only, FrameLayoutCenterParams)
                    }
                    is ConstraintLayout -> {
                        createInternal(context, viewGroup, only, ConstraintLayoutFillParams)
                    }
                    is RelativeLayout -> {
                        createInternal(context, viewGroup, only, RelativeLayoutCenterParams)
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * With only true, the LoadView is stored as a tag under R.id.has_load_view on the
         * container, so repeated with calls on the same container return the same instance and its
         * configuration. With only false, a new LoadView is added on every call and the tag is
         * neither read nor written, so a previously tagged instance stays the shared one.
         */
        private fun createInternal(
            context: Context,
            viewGroup: ViewGroup,
            only: Boolean,
            block: (ViewGroup.LayoutParams) -> Unit
        ) = if (only) {
            // Reuse is keyed on the container, not on the view passed to with, because unwrapping
            // and fallback can map different views to the same container.
            val loadView = viewGroup.getTag(R.id.has_load_view)
            if (loadView == null) {
                newLoadView(context, viewGroup, block).also { loadView ->
                    viewGroup.setTag(R.id.has_load_view, loadView)
                }
            } else {
                loadView as LoadView
            }
        } else {
            newLoadView(context, viewGroup, block)
        }

        /**
         * Adds the LoadView as the last child, so it is drawn above the container's existing
         * content. The -1 arguments mean MATCH_PARENT for both width and height. block then
         * adjusts the params the container generated.
         */
        private fun newLoadView(
            context: Context,
            viewGroup: ViewGroup,
            block: (ViewGroup.LayoutParams) -> Unit
        ) = LoadView(context).also { loadView ->
            viewGroup.addView(loadView, -1, -1)
            // These are the params the container created during addView, so they are of the
            // container's own LayoutParams type.
            val params = loadView.layoutParams
            block(params)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields. mViews and the provider must already exist when initView fills them.
     */
    init {
        initView(attrs)
    }

    /**
     * Fallback for statuses the manager has no params for: the status view wraps its content and
     * is centered in the LoadView.
     */
    private fun getDefaultLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    /**
     * Creates the config lazily so any status can be read or set. Manager params go through the
     * FrameLayout.LayoutParams copy constructor, so margins edited on this LoadView do not change
     * the manager's instance. Even a read through a view getter adds an entry to mViews.
     */
    private fun getViewConfig(loadStatus: LoadStatus): ViewConfig {
        if (mViews[loadStatus] == null) {
            val layoutParams = LoadViewManager.instance.mLayoutParams[loadStatus]
            mViews[loadStatus] = ViewConfig(null, layoutParams?.let { FrameLayout.LayoutParams(it) } ?: getDefaultLayoutParams())
        }
        return mViews[loadStatus]!!
    }

    /**
     * Each of these getters returns null when the status has no view, and reading one creates an
     * empty config for that status.
     */
    val loadingView: View?
        get() = getViewConfig(LoadStatus.LOADING).view

    val successView: View?
        get() = getViewConfig(LoadStatus.SUCCESS).view

    val failView: View?
        get() = getViewConfig(LoadStatus.FAIL).view

    val emptyView: View?
        get() = getViewConfig(LoadStatus.EMPTY).view

    val netView: View?
        get() = getViewConfig(LoadStatus.NET).view

    val bluetoothView: View?
        get() = getViewConfig(LoadStatus.BLUETOOTH).view
    val locationView: View?
        get() = getViewConfig(LoadStatus.LOCATING).view
    val locationFailView: View?
        get() = getViewConfig(LoadStatus.LOCATION_FAIL).view

    val refreshView: View?
        get() = getViewConfig(LoadStatus.REFRESH).view

    val moreView: View?
        get() = getViewConfig(LoadStatus.MORE).view

    val loginView: View?
        get() = getViewConfig(LoadStatus.LOGOUT).view

    val undefinedView: View?
        get() = getViewConfig(LoadStatus.UNDEFINED).view

    val undefined2View: View?
        get() = getViewConfig(LoadStatus.UNDEFINED2).view

    val undefined3View: View?
        get() = getViewConfig(LoadStatus.UNDEFINED3).view

    val undefined4View: View?
        get() = getViewConfig(LoadStatus.UNDEFINED4).view

    val undefined5View: View?
        get() = getViewConfig(LoadStatus.UNDEFINED5).view

    val undefined6View: View?
        get() = getViewConfig(LoadStatus.UNDEFINED6).view

    /**
     * Only a different provider has any effect. The flags are set so that no status-change
     * callback fires and a swap of the loading view can be reported. handleProvider then replaces
     * every status view and appends the provider's click ids, while existing layout params, flags
     * and ids are kept.
     */
    fun setLoadViewProvider(provider: LoadViewProvider): LoadView {
        if (mLoadViewProvider != provider) {
            mIsChangeStatus = false
            mLoadingViewMayChange = true
            mLoadViewProvider = provider
            handleProvider()
        }
        return this
    }

    /**
     * Reapplies view attributes from a style resource. handleView first overwrites each config's
     * view and may swap the provider. Because the configs no longer reference the previous
     * children, removeAllViews detaches them all, and handleInternalView then attaches the new
     * views. Setting oldView equal to the new view makes removeView in changeInternalView a no-op,
     * and loadingChanged sees no swap.
     */
    fun setStyle(resId: Int): LoadView {
        if (mStyleResId == null || mStyleResId != resId) {
            mStyleResId = resId
            val typedArray = context.obtainStyledAttributes(resId, R.styleable.LoadView)
            handleView(typedArray)
            typedArray.recycle()
            mIsChangeStatus = false
            mLoadingViewMayChange = true
            // 更换旧的view
            filterLoadStatus { getViewConfig(it).oldView = getViewConfig(it).view }

            // 初始化内容布局
            removeAllViews()
            filterLoadStatus { handleInternalView(it) }
        }
        return this
    }

    /**
     * Replaces the view for one status. The current view is marked old so changeInternalView
     * removes it before attaching the new one. Passing null removes the status's view, so while
     * that status is current the LoadView itself turns GONE. The default layoutParams argument
     * reuses the status's existing params object.
     */
    @JvmOverloads
    fun setView(
        loadStatus: LoadStatus, view: View?, layoutParams: FrameLayout.LayoutParams = getViewConfig(loadStatus).layoutParams
    ): LoadView {
        mIsChangeStatus = false
        mLoadingViewMayChange = true
        getViewConfig(loadStatus).oldView = getViewConfig(loadStatus).view
        return handleInternalView(loadStatus, view, layoutParams)
    }

    @JvmOverloads
    fun setView(
        loadStatus: LoadStatus, @LayoutRes id: Int, layoutParams: FrameLayout.LayoutParams = getViewConfig(loadStatus).layoutParams
    ): LoadView {
        // Inflates id with this LoadView's context through the inflate extension, then follows the
        // view overload.
        return setView(loadStatus, context.inflate(id), layoutParams)
    }

    /**
     * Re-sets the same view with new params: setView marks the view as old, and changeInternalView
     * removes it and adds it back, which applies the params. onLoadingChanged does not fire
     * because the view equals oldView.
     */
    fun setLayoutParams(loadStatus: LoadStatus, layoutParams: FrameLayout.LayoutParams): LoadView {
        setView(loadStatus, getViewConfig(loadStatus).view, layoutParams)
        return this
    }

    /**
     * Sets margins of the LoadView itself within its container. layoutParams must be a
     * MarginLayoutParams, so the LoadView must already be in a parent; with attaches it before
     * returning.
     */
    fun setMargins(margins: Int): LoadView {
        (layoutParams as MarginLayoutParams).setMargins(margins, margins, margins, margins)
        return this
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int): LoadView {
        (layoutParams as MarginLayoutParams).setMargins(left, top, right, bottom)
        return this
    }

    fun setMarginLeft(left: Int): LoadView {
        (layoutParams as MarginLayoutParams).leftMargin = left
        return this
    }

    fun setMarginTop(top: Int): LoadView {
        (layoutParams as MarginLayoutParams).topMargin = top
        return this
    }

    fun setMarginRight(right: Int): LoadView {
        (layoutParams as MarginLayoutParams).rightMargin = right
        return this
    }

    fun setMarginBottom(bottom: Int): LoadView {
        (layoutParams as MarginLayoutParams).bottomMargin = bottom
        return this
    }

    /**
     * Changes the status's params object in place, then setLayoutParams re-attaches the view so
     * the new margins take effect.
     */
    fun setChildMargins(loadStatus: LoadStatus, left: Int, top: Int, right: Int, bottom: Int): LoadView {
        getViewConfig(loadStatus).layoutParams.setMargins(left, top, right, bottom)
        setLayoutParams(loadStatus, getViewConfig(loadStatus).layoutParams)
        return this
    }

    /**
     * Applies the same margin on all four sides of every status's params through the all-status
     * overload below.
     */
    fun setChildMargins(margins: Int): LoadView {
        return setChildMargins(margins, margins, margins, margins)
    }

    fun setChildMarginLeft(loadStatus: LoadStatus, left: Int): LoadView {
        getViewConfig(loadStatus).layoutParams.leftMargin = left
        setLayoutParams(loadStatus, getViewConfig(loadStatus).layoutParams)
        return this
    }

    fun setChildMarginTop(loadStatus: LoadStatus, top: Int): LoadView {
        getViewConfig(loadStatus).layoutParams.topMargin = top
        setLayoutParams(loadStatus, getViewConfig(loadStatus).layoutParams)
        return this
    }

    fun setChildMarginRight(loadStatus: LoadStatus, right: Int): LoadView {
        getViewConfig(loadStatus).layoutParams.rightMargin = right
        setLayoutParams(loadStatus, getViewConfig(loadStatus).layoutParams)
        return this
    }

    fun setChildMarginBottom(loadStatus: LoadStatus, bottom: Int): LoadView {
        getViewConfig(loadStatus).layoutParams.bottomMargin = bottom
        setLayoutParams(loadStatus, getViewConfig(loadStatus).layoutParams)
        return this
    }

    /**
     * Same in-place edit and re-attach as the per-status setters, repeated for each status that
     * filterLoadStatus yields.
     */
    fun setChildMargins(left: Int, top: Int, right: Int, bottom: Int): LoadView {
        filterLoadStatus {
            getViewConfig(it).layoutParams.setMargins(left, top, right, bottom)
            setLayoutParams(it, getViewConfig(it).layoutParams)
        }
        return this
    }

    fun setChildMarginLeft(left: Int): LoadView {
        filterLoadStatus {
            getViewConfig(it).layoutParams.leftMargin = left
            setLayoutParams(it, getViewConfig(it).layoutParams)
        }
        return this
    }

    fun setChildMarginTop(top: Int): LoadView {
        filterLoadStatus {
            getViewConfig(it).layoutParams.topMargin = top
            setLayoutParams(it, getViewConfig(it).layoutParams)
        }
        return this
    }

    fun setChildMarginRight(right: Int): LoadView {
        filterLoadStatus {
            getViewConfig(it).layoutParams.rightMargin = right
            setLayoutParams(it, getViewConfig(it).layoutParams)
        }
        return this
    }

    fun setChildMarginBottom(bottom: Int): LoadView {
        filterLoadStatus {
            getViewConfig(it).layoutParams.bottomMargin = bottom
            setLayoutParams(it, getViewConfig(it).layoutParams)
        }
        return this
    }

    /**
     * Skipped when the status and hide flag are unchanged, except on the first call (mIsFirst),
     * which initView makes so the initial state is always applied. Example: if the current status
     * is LOADING with hide false, setCurrentStatus(LOADING) is skipped, but
     * setCurrentStatus(LOADING, true) stores hide and reruns changeStatus. mIsChangeStatus is set
     * so the change-status listener is told.
     */
    @JvmOverloads
    fun setCurrentStatus(loadStatus: LoadStatus, hide: Boolean = getViewConfig(loadStatus).hide): LoadView {
        if (!(mCurrentStatus == loadStatus && getViewConfig(loadStatus).hide == hide && !mIsFirst)) {
            mIsFirst = false
            mCurrentStatus = loadStatus
            getViewConfig(loadStatus).hide = hide
            mIsChangeStatus = true
            changeStatus()
        }
        return this
    }

    /**
     * The skip check compares against the current status, so for a status that is not current the
     * flag is always written and changeStatus reruns. mIsChangeStatus is cleared, so no
     * change-status callback fires. Hiding the current status makes the whole LoadView GONE in
     * showHideView.
     */
    fun setHide(loadStatus: LoadStatus, hide: Boolean): LoadView {
        if (!(currentStatus == loadStatus && getViewConfig(loadStatus).hide == hide)) {
            getViewConfig(loadStatus).hide = hide
            mIsChangeStatus = false
            changeStatus()
        }
        return this
    }

    /**
     * Calls setHide for each status from filterLoadStatus, so changeStatus may run once per
     * status.
     */
    fun setHideAll(hide: Boolean): LoadView {
        filterLoadStatus { setHide(it, hide) }
        return this
    }

    /**
     * While this status is current, its focusable flag becomes the LoadView's own isClickable. A
     * clickable LoadView consumes touches instead of passing them to views behind it. It uses the
     * same skip rule and cleared mIsChangeStatus as setHide.
     */
    fun setFocusable(loadStatus: LoadStatus, focusable: Boolean): LoadView {
        if (!(currentStatus == loadStatus && getViewConfig(loadStatus).focusable == focusable)) {
            getViewConfig(loadStatus).focusable = focusable
            mIsChangeStatus = false
            changeStatus()
        }
        return this
    }

    fun setFocusableAll(focusable: Boolean): LoadView {
        filterLoadStatus { setFocusable(it, focusable) }
        return this
    }

    /**
     * Only one listener is kept, and a later call replaces it. It is called only from changeStatus
     * runs that follow setCurrentStatus.
     */
    fun setOnChangeStatusListener(onChangeStatusListener: OnChangeStatusListener): LoadView {
        mOnChangeStatusListener = onChangeStatusListener
        return this
    }

    fun setOnChangeStatusListener(block: (LoadStatus) -> Unit) =
        setOnChangeStatusListener(BlockChangeStatusListener(block))

    /**
     * Reruns changeStatus with mIsChangeStatus cleared. If the current status is already LOADING,
     * isLoading is already true, so the new listener gets no onLoadingStart until the next
     * transition into LOADING.
     */
    fun setOnLoadingListener(onLoadingListener: OnLoadingListener): LoadView {
        mOnLoadingListener = onLoadingListener
        mIsChangeStatus = false
        changeStatus()
        return this
    }

    /**
     * Each block is optional; BlockLoadingListener maps them to the start, changed and end
     * callbacks.
     */
    fun setOnLoadingListener(startBlock: ((View?) -> Unit)? = null,
                             changeBlock: ((View?) -> Unit)? = null,
                             endBlock: ((View?) -> Unit)? = null) =
        setOnLoadingListener(BlockLoadingListener(startBlock, changeBlock, endBlock))

    /**
     * Adds the ids to every status from filterLoadStatus.
     */
    fun addChildClickId(vararg ids: Int) = addChildClickId(ids.toList())

    fun addChildClickId(ids: List<Int>): LoadView {
        filterLoadStatus { addChildClickId(it, ids) }
        return this
    }

    fun addChildClickId(loadStatus: LoadStatus, vararg ids: Int) = addChildClickId(loadStatus, ids.toList())

    /**
     * Appends to the status's clickIds, then reinstalls the stored click listener on every status
     * so handlers reach the new ids. Without a listener, the ids are only recorded until
     * setOnLoadViewClickListener is called.
     */
    fun addChildClickId(loadStatus: LoadStatus, ids: List<Int>): LoadView {
        getViewConfig(loadStatus).clickIds.addIds(ids)
        listener?.run { setOnLoadViewClickListener(this) }
        return this
    }

    fun addChildLongClickId(vararg ids: Int) = addChildLongClickId(ids.toList())

    fun addChildLongClickId(ids: List<Int>): LoadView {
        filterLoadStatus { addChildLongClickId(it, ids) }
        return this
    }

    fun addChildLongClickId(loadStatus: LoadStatus, vararg ids: Int) = addChildLongClickId(loadStatus, ids.toList())

    /**
     * Long-click counterpart: records the ids and reinstalls any stored long-click lambda on every
     * status.
     */
    fun addChildLongClickId(loadStatus: LoadStatus, ids: List<Int>): LoadView {
        getViewConfig(loadStatus).longClickIds.addIds(ids)
        longListener?.run { setOnLoadViewLongClickListener(this) }
        return this
    }

    /**
     * Stores the lambda and installs it on each status's current view and its listed children.
     * Views attached later receive it through changeInternalView.
     */
    fun setOnLoadViewClickListener(l: ((LoadStatus, View) -> Unit)): LoadView {
        listener = l
        filterLoadStatus { listener(it, l) }
        return this
    }

    fun setOnLoadViewClickListener(listener: OnLoadViewClickListener) =
        setOnLoadViewClickListener(LoadViewListenerClick(listener))

    /**
     * Long-click counterpart. The lambda's result is what the Android long-click listener returns,
     * so true consumes the press.
     */
    fun setOnLoadViewLongClickListener(l: (LoadStatus, View) -> Boolean): LoadView {
        longListener = l
        filterLoadStatus { longListener(it, l) }
        return this
    }

    fun setOnLoadViewLongClickListener(listener: OnLoadViewLongClickListener) =
        setOnLoadViewLongClickListener(LoadViewListenerLongClick(listener))

    private fun listener(loadStatus: LoadStatus, l: ((LoadStatus, View) -> Unit)) {
        click(loadStatus, l)
    }

    private fun longListener(loadStatus: LoadStatus, l: ((LoadStatus, View) -> Boolean)) {
        longClick(loadStatus, l)
    }

    /**
     * The status's root view gets a click handler as well as its listed children, and ids not
     * found inside that view are skipped. Each click calls l with the status and the clicked view,
     * then reports the click through SensorsDataAutoTrackHelper.trackViewOnClick. Setting a click
     * listener also makes the view clickable.
     */
    private fun click(loadStatus: LoadStatus, l: ((LoadStatus, View) -> Unit)) {
        getViewConfig(loadStatus).view?.run {
            setOnClickListener {
                l(loadStatus, it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        for (id in getViewConfig(loadStatus).clickIds) {
            getViewConfig(loadStatus).view?.findViewById<View>(id)?.run {
                setOnClickListener {
                    l(loadStatus, it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * Uses the same lookup as click. On Android, a long-click handler that returns true consumes
     * the press, so no click follows.
     */
    private fun longClick(loadStatus: LoadStatus, l: ((LoadStatus, View) -> Boolean)) {
        getViewConfig(loadStatus).view?.setOnLongClickListener {
            l(loadStatus, it)
        }
        for (id in getViewConfig(loadStatus).longClickIds) {
            getViewConfig(loadStatus).view?.findViewById<View>(id)?.setOnLongClickListener {
                l(loadStatus, it)
            }
        }
    }

    /**
     * Order matters here. The attributes fill mViews before addView attaches those views. The
     * final setCurrentStatus runs with mIsFirst true, so changeStatus always applies the initial
     * visibility. No listeners exist yet, so no callbacks are sent.
     */
    private fun initView(attrs: AttributeSet?) {
        // 1.初始化属性
        handleAttrs(attrs)
        // 2.添加布局
        addView()
        // 3.初始化当前状态
        setCurrentStatus(currentStatus, getViewConfig(currentStatus).hide)
    }

    /**
     * Attaches each configured view in mViews insertion order, which follows first access through
     * getViewConfig. Statuses without a view are skipped.
     */
    private fun addView() {
        for ((_, value) in mViews.entries) {
            addInternalView(value)
        }
    }

    private fun addInternalView(viewConfig: ViewConfig) {
        viewConfig.view?.run {
            addView(this, viewConfig.layoutParams)
        }
    }

    /**
     * Re-attaches a status's stored view with its stored params; setStyle uses this after
     * removeAllViews.
     */
    private fun handleInternalView(loadStatus: LoadStatus): LoadView {
        return handleInternalView(loadStatus, getViewConfig(loadStatus).view, getViewConfig(loadStatus).layoutParams)
    }

    /**
     * loadingChanged must run before changeInternalView: it compares the new view with oldView,
     * and changeInternalView clears oldView.
     */
    private fun handleInternalView(
        loadStatus: LoadStatus, view: View?, layoutParams: FrameLayout.LayoutParams
    ): LoadView {
        getViewConfig(loadStatus).apply {
            this.view = view
            this.layoutParams = layoutParams
        }
        loadingChanged()
        changeInternalView(loadStatus)
        return this
    }

    /**
     * Removes the replaced view, attaches the new one, reinstalls the stored listeners and
     * reapplies visibility. When view and oldView are the same object, as in setLayoutParams, the
     * view is detached and added back with its current params.
     */
    private fun changeInternalView(loadStatus: LoadStatus) {
        val viewConfig = getViewConfig(loadStatus)
        removeView(viewConfig.oldView)
        viewConfig.oldView = null
        addInternalView(viewConfig)
        // Passes the config's own id lists back through addChildClickId and addChildLongClickId,
        // so the stored listeners are installed on the newly attached view and its children.
        addChildClickId(loadStatus, viewConfig.clickIds)
        addChildLongClickId(loadStatus, viewConfig.longClickIds)
        changeStatus()
    }

    /**
     * Central refresh: hides every child, sets clickability from the current status, shows that
     * status's view, then fires loading start or end. Example: going from LOADING to SUCCESS with
     * a SUCCESS view shows that view, sends onLoadingEnd with the loading view because isLoading
     * was true, then calls onChangeStatus(SUCCESS) if mIsChangeStatus is set.
     */
    private fun changeStatus() {
        hideAll()
        isClickable = getViewConfig(currentStatus).focusable
        showHideView(currentStatus)
        if (currentStatus == LoadStatus.LOADING) {
            loadingStart()
        } else {
            loadingEnd()
        }
        if (mIsChangeStatus) {
            mOnChangeStatusListener?.onChangeStatus(currentStatus)
        }
    }

    /**
     * The LoadView itself turns GONE when the status has no view or is hidden, which uncovers the
     * container's content; otherwise it is VISIBLE. The status view is made VISIBLE either way
     * because hideAll has just hidden it. Example: SUCCESS with no configured view leaves the
     * LoadView GONE.
     */
    private fun showHideView(loadStatus: LoadStatus) {
        visibility = if (getViewConfig(loadStatus).view == null || getViewConfig(loadStatus).hide) GONE else VISIBLE
        getViewConfig(loadStatus).view?.visibility = VISIBLE
    }

    /**
     * Passes the LOADING view, which is null when none is configured.
     */
    private fun loadingStart() {
        if (!isLoading) {
            isLoading = true
            mOnLoadingListener?.onLoadingStart(getViewConfig(LoadStatus.LOADING).view)
        }
    }

    private fun loadingEnd() {
        if (isLoading) {
            isLoading = false
            mOnLoadingListener?.onLoadingEnd(getViewConfig(LoadStatus.LOADING).view)
        }
    }

    /**
     * Fires only while loading is shown, only when armed, and only when the loading view actually
     * changed, for example after setView(LOADING, newView) during loading. It then disarms until a
     * setter arms it again.
     */
    private fun loadingChanged() {
        if (isLoading && currentStatus == LoadStatus.LOADING && mLoadingViewMayChange && getViewConfig(
                currentStatus
            ).view != getViewConfig(currentStatus).oldView
        ) {
            mOnLoadingListener?.onLoadingChanged(getViewConfig(LoadStatus.LOADING).view)
            mLoadingViewMayChange = false
        }
    }

    /**
     * Only views held by configs are hidden; any other children of the LoadView are left as they
     * are.
     */
    private fun hideAll() {
        mViews.entries.forEach {
            it.value.view?.visibility = GONE
        }
    }

    // 初始化属性

    private fun handleAttrs(attrs: AttributeSet?) {
        // Status must be read before the views, and the TypedArray is recycled only after both
        // have used it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadView)
        handleStatus(typedArray)
        handleView(typedArray)
        typedArray.recycle()
    }

    private fun handleStatus(typedArray: TypedArray) {
        // -1 means the attribute is absent. Otherwise the value is used as an index into the
        // manager's status list, so the attribute's enum values must follow that list's order.
        val mark = typedArray.getInt(R.styleable.LoadView_load_view_current_status, -1)
        mCurrentStatus = if (mark >= 0) {
            LoadViewManager.instance.mLoadStatusList[mark]
        } else {
            LoadViewManager.instance.mCurrentStatus
        }
    }

    private fun handleView(typedArray: TypedArray): LoadViewProvider {
        // A provider class named in XML or a style is created reflectively with its no-argument
        // constructor. An object that is not a LoadViewProvider is ignored. A missing class or a
        // failing constructor throws out of this method, and when the LoadView is built through
        // with, create turns that into null.
        val className = typedArray.getString(Constant.mProviderId)
        if (className != null) {
            val clazz = Class.forName(className)
            val obj = clazz.newInstance()
            if (obj is LoadViewProvider) {
                mLoadViewProvider = obj
            }
        }
        // Captured once so every status uses the same provider for both its fallback view and its
        // click ids.
        val provider = mLoadViewProvider
        // Each call fills one status. The provider's view is only a fallback, used when the
        // attributes give no layout id for that status.
        loadView(LoadStatus.LOADING,
            typedArray,
            getResourceId(typedArray, Constant.mLoadingId),
            Constant.mLoadingWidthId,
            Constant.mLoadingHeightId,
            Constant.mLoadingFocId,
            Constant.mLoadingHideId,
            Constant.mLoadingGravityId,
            Constant.mLoadingMarginId,
            Constant.mLoadingMarginLeftId,
            Constant.mLoadingMarginTopId,
            Constant.mLoadingMarginRightId,
            Constant.mLoadingMarginBottomId,
            provider.providerLoading(this),
            clickIds(provider, LoadStatus.LOADING),
            longClickIds(provider, LoadStatus.LOADING))
        loadView(LoadStatus.SUCCESS,
            typedArray,
            getResourceId(typedArray, Constant.mSuccessId),
            Constant.mSuccessWidthId,
            Constant.mSuccessHeightId,
            Constant.mSuccessFocId,
            Constant.mSuccessHideId,
            Constant.mSuccessGravityId,
            Constant.mSuccessMarginId,
            Constant.mSuccessMarginLeftId,
            Constant.mSuccessMarginTopId,
            Constant.mSuccessMarginRightId,
            Constant.mSuccessMarginBottomId,
            provider.providerSuccess(this),
            clickIds(provider, LoadStatus.SUCCESS),
            longClickIds(provider, LoadStatus.SUCCESS))
        loadView(LoadStatus.FAIL,
            typedArray,
            getResourceId(typedArray, Constant.mFailId),
            Constant.mFailWidthId,
            Constant.mFailHeightId,
            Constant.mFailFocId,
            Constant.mFailHideId,
            Constant.mFailGravityId,
            Constant.mFailMarginId,
            Constant.mFailMarginLeftId,
            Constant.mFailMarginTopId,
            Constant.mFailMarginRightId,
            Constant.mFailMarginBottomId,
            provider.providerFail(this),
            clickIds(provider, LoadStatus.FAIL),
            longClickIds(provider, LoadStatus.FAIL))
        loadView(LoadStatus.EMPTY,
            typedArray,
            getResourceId(typedArray, Constant.mEmptyId),
            Constant.mEmptyWidthId,
            Constant.mEmptyHeightId,
            Constant.mEmptyFocId,
            Constant.mEmptyHideId,
            Constant.mEmptyGravityId,
            Constant.mEmptyMarginId,
            Constant.mEmptyMarginLeftId,
            Constant.mEmptyMarginTopId,
            Constant.mEmptyMarginRightId,
            Constant.mEmptyMarginBottomId,
            provider.providerEmpty(this),
            clickIds(provider, LoadStatus.EMPTY),
            longClickIds(provider, LoadStatus.EMPTY))
        loadView(LoadStatus.NET,
            typedArray,
            getResourceId(typedArray, Constant.mNetId),
            Constant.mNetWidthId,
            Constant.mNetHeightId,
            Constant.mNetFocId,
            Constant.mNetHideId,
            Constant.mNetGravityId,
            Constant.mNetMarginId,
            Constant.mNetMarginLeftId,
            Constant.mNetMarginTopId,
            Constant.mNetMarginRightId,
            Constant.mNetMarginBottomId,
            provider.providerNet(this),
            clickIds(provider, LoadStatus.NET),
            longClickIds(provider, LoadStatus.NET))

        loadView(LoadStatus.BLUETOOTH,
            typedArray,
            getResourceId(typedArray, Constant.mBluetoothId),
            Constant.mBluetoothWidthId,
            Constant.mBluetoothHeightId,
            Constant.mBluetoothFocId,
            Constant.mBluetoothHideId,
            Constant.mBluetoothGravityId,
            Constant.mBluetoothMarginId,
            Constant.mBluetoothMarginLeftId,
            Constant.mBluetoothMarginTopId,
            Constant.mBluetoothMarginRightId,
            Constant.mBluetoothMarginBottomId,
            provider.providerBluetooth(this),
            clickIds(provider, LoadStatus.BLUETOOTH),
            longClickIds(provider, LoadStatus.BLUETOOTH))
        loadView(LoadStatus.LOCATING,
            typedArray,
            getResourceId(typedArray, Constant.mLocationId),
            Constant.mLocationWidthId,
            Constant.mLocationHeightId,
            Constant.mLocationFocId,
            Constant.mLocationHideId,
            Constant.mLocationGravityId,
            Constant.mLocationMarginId,
            Constant.mLocationMarginLeftId,
            Constant.mLocationMarginTopId,
            Constant.mLocationMarginRightId,
            Constant.mLocationMarginBottomId,
            provider.providerLocating(this),
            clickIds(provider, LoadStatus.LOCATING),
            longClickIds(provider, LoadStatus.LOCATING))
        loadView(LoadStatus.LOCATION_FAIL,
            typedArray,
            getResourceId(typedArray, Constant.mLocationFailId),
            Constant.mLocationFailWidthId,
            Constant.mLocationFailHeightId,
            Constant.mLocationFailFocId,
            Constant.mLocationFailHideId,
            Constant.mLocationFailGravityId,
            Constant.mLocationFailMarginId,
            Constant.mLocationFailMarginLeftId,
            Constant.mLocationFailMarginTopId,
            Constant.mLocationFailMarginRightId,
            Constant.mLocationFailMarginBottomId,
            provider.providerLocationFail(this),
            clickIds(provider, LoadStatus.LOCATION_FAIL),
            longClickIds(provider, LoadStatus.LOCATION_FAIL))
        loadView(LoadStatus.REFRESH,
            typedArray,
            getResourceId(typedArray, Constant.mRefreshId),
            Constant.mRefreshWidthId,
            Constant.mRefreshHeightId,
            Constant.mRefreshFocId,
            Constant.mRefreshHideId,
            Constant.mRefreshGravityId,
            Constant.mRefreshMarginId,
            Constant.mRefreshMarginLeftId,
            Constant.mRefreshMarginTopId,
            Constant.mRefreshMarginRightId,
            Constant.mRefreshMarginBottomId,
            provider.providerRefresh(this),
            clickIds(provider, LoadStatus.REFRESH),
            longClickIds(provider, LoadStatus.REFRESH))
        loadView(LoadStatus.MORE,
            typedArray,
            getResourceId(typedArray, Constant.mMoreId),
            Constant.mMoreWidthId,
            Constant.mMoreHeightId,
            Constant.mMoreFocId,
            Constant.mMoreHideId,
            Constant.mMoreGravityId,
            Constant.mMoreMarginId,
            Constant.mMoreMarginLeftId,
            Constant.mMoreMarginTopId,
            Constant.mMoreMarginRightId,
            Constant.mMoreMarginBottomId,
            provider.providerMore(this),
            clickIds(provider, LoadStatus.MORE),
            longClickIds(provider, LoadStatus.MORE))
        loadView(LoadStatus.LOGOUT,
            typedArray,
            getResourceId(typedArray, Constant.mLoginId),
            Constant.mLoginWidthId,
            Constant.mLoginHeightId,
            Constant.mLoginFocId,
            Constant.mLoginHideId,
            Constant.mLoginGravityId,
            Constant.mLoginMarginId,
            Constant.mLoginMarginLeftId,
            Constant.mLoginMarginTopId,
            Constant.mLoginMarginRightId,
            Constant.mLoginMarginBottomId,
            provider.providerLogout(this),
            clickIds(provider, LoadStatus.LOGOUT),
            longClickIds(provider, LoadStatus.LOGOUT))
        loadView(LoadStatus.COMPLETE,
            typedArray,
            getResourceId(typedArray, Constant.mCompleteId),
            Constant.mCompleteWidthId,
            Constant.mCompleteHeightId,
            Constant.mCompleteFocId,
            Constant.mCompleteHideId,
            Constant.mCompleteGravityId,
            Constant.mCompleteMarginId,
            Constant.mCompleteMarginLeftId,
            Constant.mCompleteMarginTopId,
            Constant.mCompleteMarginRightId,
            Constant.mCompleteMarginBottomId,
            provider.providerComplete(this),
            clickIds(provider, LoadStatus.COMPLETE),
            longClickIds(provider, LoadStatus.COMPLETE))
        loadView(LoadStatus.END,
            typedArray,
            getResourceId(typedArray, Constant.mEndId),
            Constant.mEndWidthId,
            Constant.mEndHeightId,
            Constant.mEndFocId,
            Constant.mEndHideId,
            Constant.mEndGravityId,
            Constant.mEndMarginId,
            Constant.mEndMarginLeftId,
            Constant.mEndMarginTopId,
            Constant.mEndMarginRightId,
            Constant.mEndMarginBottomId,
            provider.providerEnd(this),
            clickIds(provider, LoadStatus.END),
            longClickIds(provider, LoadStatus.END))
        loadView(LoadStatus.UNDEFINED,
            typedArray,
            getResourceId(typedArray, Constant.mUndefinedId),
            Constant.mUndefinedWidthId,
            Constant.mUndefinedHeightId,
            Constant.mUndefinedFocId,
            Constant.mUndefinedHideId,
            Constant.mUndefinedGravityId,
            Constant.mUndefinedMarginId,
            Constant.mUndefinedMarginLeftId,
            Constant.mUndefinedMarginTopId,
            Constant.mUndefinedMarginRightId,
            Constant.mUndefinedMarginBottomId,
            provider.providerUndefined(this),
            clickIds(provider, LoadStatus.UNDEFINED),
            longClickIds(provider, LoadStatus.UNDEFINED))
        loadView(LoadStatus.UNDEFINED2,
            typedArray,
            getResourceId(typedArray, Constant.mUndefined2Id),
            Constant.mUndefined2WidthId,
            Constant.mUndefined2HeightId,
            Constant.mUndefined2FocId,
            Constant.mUndefined2HideId,
            Constant.mUndefined2GravityId,
            Constant.mUndefined2MarginId,
            Constant.mUndefined2MarginLeftId,
            Constant.mUndefined2MarginTopId,
            Constant.mUndefined2MarginRightId,
            Constant.mUndefined2MarginBottomId,
            provider.providerUndefined2(this),
            clickIds(provider, LoadStatus.UNDEFINED2),
            longClickIds(provider, LoadStatus.UNDEFINED2))
        loadView(LoadStatus.UNDEFINED3,
            typedArray,
            getResourceId(typedArray, Constant.mUndefined3Id),
            Constant.mUndefined3WidthId,
            Constant.mUndefined3HeightId,
            Constant.mUndefined3FocId,
            Constant.mUndefined3HideId,
            Constant.mUndefined3GravityId,
            Constant.mUndefined3MarginId,
            Constant.mUndefined3MarginLeftId,
            Constant.mUndefined3MarginTopId,
            Constant.mUndefined3MarginRightId,
            Constant.mUndefined3MarginBottomId,
            provider.providerUndefined3(this),
            clickIds(provider, LoadStatus.UNDEFINED3),
            longClickIds(provider, LoadStatus.UNDEFINED3))
        loadView(LoadStatus.UNDEFINED4,
            typedArray,
            getResourceId(typedArray, Constant.mUndefined4Id),
            Constant.mUndefined4WidthId,
            Constant.mUndefined4HeightId,
            Constant.mUndefined4FocId,
            Constant.mUndefined4HideId,
            Constant.mUndefined4GravityId,
            Constant.mUndefined4MarginId,
            Constant.mUndefined4MarginLeftId,
            Constant.mUndefined4MarginTopId,
            Constant.mUndefined4MarginRightId,
            Constant.mUndefined4MarginBottomId,
            provider.providerUndefined4(this),
            clickIds(provider, LoadStatus.UNDEFINED4),
            longClickIds(provider, LoadStatus.UNDEFINED4))
        loadView(LoadStatus.UNDEFINED5,
            typedArray,
            getResourceId(typedArray, Constant.mUndefined5Id),
            Constant.mUndefined5WidthId,
            Constant.mUndefined5HeightId,
            Constant.mUndefined5FocId,
            Constant.mUndefined5HideId,
            Constant.mUndefined5GravityId,
            Constant.mUndefined5MarginId,
            Constant.mUndefined5MarginLeftId,
            Constant.mUndefined5MarginTopId,
            Constant.mUndefined5MarginRightId,
            Constant.mUndefined5MarginBottomId,
            provider.providerUndefined5(this),
            clickIds(provider, LoadStatus.UNDEFINED5),
            longClickIds(provider, LoadStatus.UNDEFINED5))
        loadView(LoadStatus.UNDEFINED6,
            typedArray,
            getResourceId(typedArray, Constant.mUndefined6Id),
            Constant.mUndefined6WidthId,
            Constant.mUndefined6HeightId,
            Constant.mUndefined6FocId,
            Constant.mUndefined6HideId,
            Constant.mUndefined6GravityId,
            Constant.mUndefined6MarginId,
            Constant.mUndefined6MarginLeftId,
            Constant.mUndefined6MarginTopId,
            Constant.mUndefined6MarginRightId,
            Constant.mUndefined6MarginBottomId,
            provider.providerUndefined6(this),
            clickIds(provider, LoadStatus.UNDEFINED6),
            longClickIds(provider, LoadStatus.UNDEFINED6))
        return provider
    }

    /**
     * Merges ids in order: the manager's ids for the status, the provider's ids for all statuses,
     * then the provider's ids for this status. The ?. passes null to addIds when the provider has
     * no per-status map.
     */
    private fun clickIds(provider: LoadViewProvider, loadStatus: LoadStatus): List<Int> {
        val ids = mutableListOf<Int>()
        ids.addIds(LoadViewManager.instance.mIds[loadStatus])
        ids.addIds(provider.childClickIdsAll())
        ids.addIds(provider.childClickIds()?.get(loadStatus))
        return ids
    }

    /**
     * Same three sources and order as clickIds, for long-click ids.
     */
    private fun longClickIds(provider: LoadViewProvider, loadStatus: LoadStatus): List<Int> {
        val ids = mutableListOf<Int>()
        ids.addIds(LoadViewManager.instance.mLongIds[loadStatus])
        ids.addIds(provider.childLongClickIdsAll())
        ids.addIds(provider.childLongClickIds()?.get(loadStatus))
        return ids
    }

    /**
     * 0 means no layout was given; loadView then falls back to the provider's view.
     */
    private fun getResourceId(typedArray: TypedArray, attr: Int): Int {
        return typedArray.getResourceId(attr, 0)
    }

    /**
     * Fills one status's config. Each attribute falls back from the status-specific value to the
     * global one and then to a default. The config's existing layout params object is edited in
     * place.
     */
    private fun loadView(
        loadStatus: LoadStatus,
        typedArray: TypedArray,
        id: Int,
        widthId: Int,
        heightId: Int,
        focId: Int,
        hideId: Int,
        gravityId: Int,
        marginId: Int,
        marginLeftId: Int,
        marginTopId: Int,
        marginRightId: Int,
        marginBottomId: Int,
        defaultView: View? = null,
        ids: List<Int>? = null,
        longIds: List<Int>? = null
    ) {
        // An attribute layout id takes precedence over the provider's view. 0 selects defaultView,
        // which may itself be null.
        val view: View? = if (id != 0) {
            context.inflate(id)
        } else {
            defaultView
        }
        getViewConfig(loadStatus).view = view
        // Gravity falls back from the status attribute to the global one, then to CENTER.
        getViewConfig(loadStatus).layoutParams.gravity = typedArray.getInt(gravityId,
            typedArray.getInt(Constant.mGravityId, Gravity.CENTER))
        // getLayoutDimension accepts match_parent and wrap_content as well as sizes; if the value
        // is absent at both levels, the result is WRAP_CONTENT.
        val width = typedArray.getLayoutDimension(widthId, typedArray.getLayoutDimension(Constant.mWidthId, LayoutParams.WRAP_CONTENT))
        val height = typedArray.getLayoutDimension(heightId, typedArray.getLayoutDimension(Constant.mHeightId, LayoutParams.WRAP_CONTENT))
        // Each side falls back in this order: status side, status all-sides margin, global side,
        // global margin, then 0. getDimension returns pixels as a float, and toInt truncates.
        // Example: a global margin of 8dp with a LOADING left of 4dp gives LOADING a left margin
        // of 4dp and 8dp on the other three sides, all converted to pixels.
        val left = typedArray.getDimension(marginLeftId, typedArray.getDimension(marginId, typedArray.getDimension(Constant.mMarginLeftId, typedArray.getDimension(Constant.mMarginId, 0f)))).toInt()
        val right = typedArray.getDimension(marginRightId, typedArray.getDimension(marginId, typedArray.getDimension(Constant.mMarginRightId, typedArray.getDimension(Constant.mMarginId, 0f)))).toInt()
        val top = typedArray.getDimension(marginTopId, typedArray.getDimension(marginId, typedArray.getDimension(Constant.mMarginTopId, typedArray.getDimension(Constant.mMarginId, 0f)))).toInt()
        val bottom = typedArray.getDimension(marginBottomId, typedArray.getDimension(marginId, typedArray.getDimension(Constant.mMarginBottomId, typedArray.getDimension(Constant.mMarginId, 0f)))).toInt()
        val layoutParams = getViewConfig(loadStatus).layoutParams
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.setMargins(left, top, right, bottom)
        // Focusable falls back from the status attribute to the global attribute, then to the
        // manager's per-status value, then to true. hide below follows the same chain and ends in
        // false.
        getViewConfig(loadStatus).focusable = typedArray.getBoolean(focId,
            typedArray.getBoolean(Constant.mFocId,
                LoadViewManager.instance.mFocusable[loadStatus] ?: true))
        getViewConfig(loadStatus).hide =
            typedArray.getBoolean(hideId, typedArray.getBoolean(Constant.mHideId, LoadViewManager.instance.mHide[loadStatus] ?: false))
        // During construction no listener exists yet, so this only records the ids. When called
        // from setStyle, it also reinstalls any stored listener.
        if (ids != null) {
            addChildClickId(loadStatus, ids)
        }
        if (longIds != null) {
            addChildLongClickId(loadStatus, longIds)
        }
    }

    /**
     * Asks the current provider for a view for each status and swaps each one in, then appends the
     * provider's click and long-click ids. Every setInternalView reruns changeStatus with the
     * flags that setLoadViewProvider already set.
     */
    private fun handleProvider() {
        val provider = mLoadViewProvider
        setInternalView(LoadStatus.LOADING, provider.providerLoading(this))
        setInternalView(LoadStatus.SUCCESS, provider.providerSuccess(this))
        setInternalView(LoadStatus.FAIL, provider.providerFail(this))
        setInternalView(LoadStatus.EMPTY, provider.providerEmpty(this))
        setInternalView(LoadStatus.NET, provider.providerNet(this))
        setInternalView(LoadStatus.BLUETOOTH, provider.providerBluetooth(this))
        setInternalView(LoadStatus.LOCATING, provider.providerLocating(this))
        setInternalView(LoadStatus.LOCATION_FAIL, provider.providerLocationFail(this))
        setInternalView(LoadStatus.REFRESH, provider.providerRefresh(this))
        setInternalView(LoadStatus.MORE, provider.providerMore(this))
        setInternalView(LoadStatus.LOGOUT, provider.providerLogout(this))
        setInternalView(LoadStatus.COMPLETE, provider.providerComplete(this))
        setInternalView(LoadStatus.END, provider.providerEnd(this))
        setInternalView(LoadStatus.UNDEFINED, provider.providerUndefined(this))
        setInternalView(LoadStatus.UNDEFINED2, provider.providerUndefined2(this))
        setInternalView(LoadStatus.UNDEFINED3, provider.providerUndefined3(this))
        setInternalView(LoadStatus.UNDEFINED4, provider.providerUndefined4(this))
        setInternalView(LoadStatus.UNDEFINED5, provider.providerUndefined5(this))
        setInternalView(LoadStatus.UNDEFINED6, provider.providerUndefined6(this))
        // Ids go only to statuses from filterLoadStatus and are appended to the ids already
        // stored.
        filterLoadStatus {
            addChildClickId(it, clickIds(provider, it))
            addChildLongClickId(it, longClickIds(provider, it))
        }

    }

    /**
     * Marks the current view as old so changeInternalView removes it, and keeps the stored params.
     * Unlike setView, it leaves the flags to the caller.
     */
    private fun setInternalView(loadStatus: LoadStatus, view: View?): LoadView {
        getViewConfig(loadStatus).oldView = getViewConfig(loadStatus).view
        return handleInternalView(loadStatus, view, getViewConfig(loadStatus).layoutParams)
    }

    // 遍历除UNDO与名称含_NO_VIEW外的所有状态
    private fun filterLoadStatus(block: (LoadStatus) -> Unit) = LoadViewManager.instance.mLoadStatusList.filter {
        // Iterates in the manager's list order and recomputes the filtered list on every call.
        it != LoadStatus.UNDO && !it.name.contains("_NO_VIEW")
    }.forEach { block(it) }

}
