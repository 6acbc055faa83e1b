/*
 * Keeps a registry of floating views per tag and attaches them to activities as they start. Once
 * init registers it for lifecycle callbacks, each started FragmentActivity gets a MoveView for
 * every option whose page filters admit it. A drag on any of them reaches onMove, which
 * repositions all views of that tag and records the position in lastX and lastY, so views created
 * later start there. Views are tracked per activity and dropped from the registry when that
 * activity is destroyed. Screen and bar sizes are read once at init and shared with MoveView.
 */
package com.torbenia.module.common.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity

import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 可移动的悬浮窗口助手
 */
object MoveViewHelper : Application.ActivityLifecycleCallbacks, OnMoveCallback {
    /**
     * Options keyed by tag. The same tag is also the view-tag key on the content frame and the key
     * of the position maps.
     */
    private val options = mutableMapOf<Int, MoveViewOption>()
    /**
     * Every attached MoveView for each tag, paired with its activity so the pair can be dropped
     * when that activity is destroyed.
     */
    private val moveViews = mutableMapOf<Int, MutableList<Pair<Activity, MoveView>>>()
    /**
     * Last clamped position per tag. A tag has no entry until its first move.
     */
    internal val lastX = mutableMapOf<Int, Float>()
    internal val lastY = mutableMapOf<Int, Float>()
    private var isInit = false

    internal var screenWidth: Int = 0
    internal var screenHeight: Int = 0
    internal var statusBarHeight = 0
    internal var navigationBarHeight = 0

    /**
     * Rejects a tag that already has an option and returns the helper for chaining. Only
     * activities started after this call see the new option.
     */
    fun addOptions(tag: Int, moveViewOptions: MoveViewOption): MoveViewHelper {
        if (options[tag] == null) {
            options[tag] = moveViewOptions
        } else {
            throw IllegalStateException("The tag to repeat")
        }
        return this
    }

    /**
     * Runs once. Later calls return early, even with a different Application.
     */
    fun init(application: Application) {
        if (isInit) return
        statusBarHeight = application.statusBarHeight()
        navigationBarHeight = application.navigationBarHeight()
        application.getRealMetrics()
        application.registerActivityLifecycleCallbacks(this)
        isInit = true
    }

    /**
     * Stores the real display size, swapped in landscape so screenWidth and screenHeight keep
     * their portrait-orientation values. For example, 2340x1080 reported in landscape is stored as
     * width 1080 and height 2340. It is read only at init.
     */
    private fun Application.getRealMetrics() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metric)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = metric.widthPixels
            screenHeight = metric.heightPixels
        } else {
            screenWidth = metric.heightPixels
            screenHeight = metric.widthPixels
        }
    }

    /**
     * Looks up the platform dimension by name and gives 0 when the resource is absent.
     */
    private fun Application.navigationBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun Application.statusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * This runs on every start, including a return from the back stack, so initMoveView has to
     * avoid adding a second view.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) {
            initMoveView(activity)
        }
    }

    private fun initMoveView(activity: FragmentActivity) {
        // Bails out when the content frame is missing or has no child yet.
        val decorView = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (decorView.childCount == 0) return
        // An option applies when the activity's full or simple class name is not ignored and, if
        // containsPages is non-empty, appears in it.
        options.asSequence().filter {
            !(it.value.ignorePages.contains(activity.javaClass.name) || it.value.ignorePages.contains(activity.javaClass.simpleName))
        }.filter {
            it.value.containsPages.isEmpty() || it.value.containsPages.contains(activity.javaClass.name) || it.value.containsPages.contains(
                activity.javaClass.simpleName
            )
        }.forEach {
            val tag = it.key
            // A view already stored under this tag means the activity was started before.
            if (decorView.getTag(tag) != null) return@forEach
            val moveViewOption = it.value
            val view = activity.layoutInflater.inflate(moveViewOption.layoutId, decorView, false)
            val moveView = MoveView(decorView.context, tag = tag)
            moveView.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            moveView.setBackgroundColor(Color.WHITE)
            moveView.setOnMoveCallback(this)
            // 所有子 View 的触摸事件都交给 MoveView 的手势处理
            moveView.allViews.forEach { child ->
                child.setOnTouchListener { _, event ->
                    moveView.gestureDetector.onTouchEvent(event)
                }
            }
            // Clicks on the inflated root are reported to the Sensors Data auto-track helper.
            view.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            decorView.run {
                // Index childCount places the floating view last, so it draws above the page
                // content.
                addView(moveView, childCount, FrameLayout.LayoutParams(-2, -2))
                setBackgroundColor(Color.WHITE)
            }
            moveViewOption.viewCreated?.invoke(activity, view)
            (moveView.layoutParams as FrameLayout.LayoutParams).run {
                // The view starts at the top-right corner, below the status bar plus the dp_50
                // dimension. MoveView's posted x and y then move it to any stored position.
                gravity = Gravity.END or Gravity.TOP
                topMargin = statusBarHeight + R.dimen.dp_50.dimenRes
            }
            // Marks the frame so later starts of this activity skip this tag.
            decorView.setTag(tag, moveView)
            addMoveView(activity, tag, moveView)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Drops this activity's entries for every configured tag.
     */
    override fun onActivityDestroyed(activity: Activity) {
        options.keys.forEach {
            removeMoveView(activity, it)
        }
    }

    /**
     * Each view's change is posted to its own message queue, while the stored position updates at
     * once for views created later.
     */
    override fun onMove(tag: Int, x: Float, y: Float) {
        moveViews[tag]?.forEach {
            it.second.post {
                it.second.x = x
                it.second.y = y
            }
        }
        lastX[tag] = x
        lastY[tag] = y
    }

    private fun addMoveView(activity: Activity, tag: Int, moveView: MoveView) {
        if (moveViews[tag] == null) {
            moveViews[tag] = mutableListOf()
        }
        moveViews[tag]!!.add(Pair(activity, moveView))
    }

    /**
     * Removes every pair whose activity is the one given. A tag with no list gets an empty one.
     */
    private fun removeMoveView(activity: Activity, tag: Int) {
        if (moveViews[tag] == null) {
            moveViews[tag] = mutableListOf()
        }
        moveViews[tag]!!.removeAll { it.first == activity }
    }

}
