/*
 * Walks the whole app by simulated touch on a 360 by 740 dp phone and, before every tap, checks
 * that each visible control is usable. Every step goes through tap, which runs checkControls over
 * the window and finds the middle of the target's visible part with middle. It then confirms with
 * reached that a touch there lands on the target or a view in its family, and only then sends a
 * down and an up event. Screens the app starts are taken from AppStart.nextStarted and built by
 * open, and settle and await run the main looper while ShopServer answers.
 */
package com.torbenia.torbenia

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torbenia.module.account.login.ui.activity.LoginAndBindActivity
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCartDialogFragment
import com.torbenia.module.common.ext.MoveView
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.fragment.PrivacyPolicyFragment
import com.torbenia.torbenia.AppStart.await
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app on a phone of 360 by 740 dp, drawn with native graphics, walked by touch from its first screen: the privacy
 * and permission dialogs, the tabs, the sign-in, a product of the home list and its cart dialog. Each screen's controls
 * have a size, lie on the screen (or in a list or page that scrolls) and are what a touch at their middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun aUserGoesFromTheFirstScreenThroughTheTabsTheSignInAndAProductByTouch() {
        // setup runs create, start, resume and visible, so the privacy dialog has already been
        // added when dialog() looks for it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The tap goes to the dialog's own decor view, because a dialog has a window of its own
        // apart from the activity's.
        tap(splash.dialog<PrivacyPolicyFragment>()!!.dialog!!.window!!.decorView, "同意")
        tap(splash.dialog<CommonDialogFragment>()!!.dialog!!.window!!.decorView, "去授权")
        AppStart.allowRequestedPermissions(splash)

        // The main screen is kept so that its tabs can be tapped again after the login screens
        // have opened over it.
        val main = open(AppStart.nextStarted()!!)
        for (tab in listOf("分类", "购物车", "我的")) {
            tap(main, tab)
            settle()
        }
        tap(main, "登录/注册")
        // The first screen started after the tap is built and not used; the login screen is the
        // one started after it.
        open(AppStart.nextStarted()!!)
        val login = open(AppStart.nextStarted()!!) as LoginAndBindActivity
        val phone = "13911114444"
        // Tapped before setText so that the field is checked and touched as a finger would reach
        // it; setText then bypasses the keyboard.
        tap(login, login.mViewBinding.etPhone)
        login.mViewBinding.etPhone.setText(phone)
        tap(login, "获取验证码")
        // Polls until ShopServer has recorded a code for this phone, which the tap above
        // requested.
        login.mViewBinding.etCode.setText(await { app.server.lastSmsCode(phone) })
        // Found by view rather than by label, since this control carries no text.
        tap(login, login.mViewBinding.ivPrivacy)
        tap(login, "登录")
        // takeIf turns false into null, so await keeps polling until the login is stored.
        await { LoginProviderManager.hasLogin.takeIf { it } }

        tap(main, "首页")
        settle()
        // a card of the home list: its picture opens the product
        tap(main, (scrolledIntoView(main, "氨基酸温和洁面乳").parent as View).requireViewById(R.id.detailImg))
        val details = open(AppStart.nextStarted()!!) as ProductDetailsActivity
        tap(details, "加入购物车")
        // The cart dialog may appear only after a request, so it is awaited rather than looked up
        // once.
        val cart = await { details.dialog<ProductDetailsCartDialogFragment>() }
        settle()
        tap(cart.dialog!!.window!!.decorView, "确定")
        // Passes once the dialog is gone or no longer showing; if that has not happened within 10
        // s, waitFor returns false and the assert fails.
        assertTrue(AppStart.waitFor { cart.dialog?.isShowing != true })
    }

    /**
     * Builds the activity named by the intent, with that intent, then settles so that its first
     * requests are answered.
     */
    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /** Lets the screen's requests come back from the stand-in. */
    private fun settle() {
        // The condition only turns true after 1.5 s, so the main looper is idled for that whole
        // time.
        val end = System.currentTimeMillis() + 1_500
        AppStart.waitFor { System.currentTimeMillis() > end }
    }

    private fun tap(screen: Activity, label: String) = tap(screen.window.decorView, label)

    private fun tap(screen: Activity, view: View) = tap(screen.window.decorView, view)

    /**
     * When the label is missing, the failure lists the window's visible texts.
     */
    private fun tap(window: View, label: String) =
        tap(window, TestShop.text(window, label) ?: throw AssertionError("no \"$label\" among ${AppStart.visibleTexts(window)}"))

    /** Checks the window's controls, then touches [view] in the middle of what shows of it, as a finger does. */
    private fun tap(window: View, view: View) {
        checkControls(window)
        // The touch point is the centre of the part that shows, so a card half scrolled out is
        // touched in its visible half.
        val (x, y) = middle(view) ?: throw AssertionError("${name(view)} is off the screen")
        val reached = reached(window, x, y)
        // A touch that lands on an ancestor or a descendant of the target also counts, for example
        // on a label inside a clickable row.
        assertTrue("a touch on ${name(view)} reaches ${reached?.let(::name)}", reached != null && (reached in view.family()))
        val time = SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart, well short of a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idles the looper so that the click's posted work runs before the next step.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Every control shown (a view with a click listener, an input) has a size, lies on the screen (or in a list or page
     * that scrolls to it) and takes a touch in the middle of what shows of it.
     */
    private fun checkControls(window: View) {
        fun check(view: View) {
            // Views that are not visible are skipped together with their whole subtree, and so are
            // closed drawers and MoveView.
            if (view.visibility != View.VISIBLE || view.isClosedDrawer() || view is MoveView) return
            if (view.hasOnClickListeners() || view is EditText) {
                assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
                val middle = middle(view)
                // A control that has no visible part passes only if it has a scrolling ancestor.
                assertTrue("${name(view)} is off the screen", middle != null || view.scrolls())
                // Checked for cover only when part of it shows. A control inside a clickable
                // parent passes, since that parent is in its family.
                middle?.let { (x, y) -> reached(window, x, y) }
                    ?.let { assertTrue("${name(view)} is covered by ${name(it)}", it in view.family()) }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i))
        }
        check(window)
    }

    /** The middle of the part of [view] that shows on the screen (its lists and pages clip it), if any shows. */
    private fun middle(view: View): Pair<Float, Float>? {
        val shown = Rect()
        // false when nothing of the view shows. Exact centres keep half pixels; for example, a
        // rect from 0 to 101 gives 50.5.
        return if (view.getGlobalVisibleRect(shown)) shown.exactCenterX() to shown.exactCenterY() else null
    }

    /** The text [label] of the screen's lists, scrolled to the middle of its list as a user does. */
    private fun scrolledIntoView(screen: Activity, label: String): View {
        // Awaited because the list's rows arrive from ShopServer. scrolledTo has already scrolled
        // until the text's middle lies in the window.
        val text = await { AppStart.scrolledTo(screen.window.decorView, label) }
        var list = text.parent
        // Walks up to the nearest RecyclerView; the text is expected to sit inside one.
        while (list !is RecyclerView) list = list.parent
        // Scrolls by the text's top minus the list's top minus a third of the list's height. For
        // example, a text at 900 in a list at 100 that is 600 high gives 900 − 100 − 200 = 600 px,
        // leaving the text 200 px below the list's top.
        list.scrollBy(0, (IntArray(2).also(text::getLocationInWindow)[1] - IntArray(2).also(list::getLocationInWindow)[1] - list.height / 3))
        // Looked up again after the scroll, since the list may have bound the row to another view.
        return TestShop.text(screen.window.decorView, label)!!
    }

    /**
     * The view that a touch at (x, y) goes to: the topmost clickable one there, as ViewGroup hands touches on (the debug
     * build's badge, which a tester drags aside, left out).
     */
    private fun reached(view: View, x: Float, y: Float): View? {
        // Invisible views and MoveView take no touch, and neither do their subtrees; a point
        // outside the view's bounds returns null.
        if (view.visibility != View.VISIBLE || view is MoveView) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            // Ordered by z, with the topmost tried first. sortedBy is stable, so among equal z the
            // later child, drawn on top, is tried first after the reversal.
            val children = (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }
            for (child in children.reversed()) reached(child, x, y)?.let { return it }
        }
        // A view that is not clickable returns null, and its parent then returns itself if it is
        // clickable, and so on up the tree.
        return view.takeIf { it.isClickable || it.hasOnClickListeners() }
    }

    /** The view, the views around it and the views in it: a touch on any of them is a touch on the view. */
    private fun View.family(): Set<View> {
        // Holds every ancestor up to the root and the whole subtree, but not siblings.
        val family = mutableSetOf(this)
        var parent = parent
        while (parent is View) { family += parent; parent = parent.parent }
        fun add(view: View) { family += view; if (view is ViewGroup) for (i in 0 until view.childCount) add(view.getChildAt(i)) }
        add(this)
        return family
    }

    /**
     * A child of DrawerLayout with a nonzero gravity is a drawer; a closed one lies beside the
     * screen and is left out of the checks.
     */
    private fun View.isClosedDrawer() = (parent as? DrawerLayout)?.let { drawers ->
        (layoutParams as DrawerLayout.LayoutParams).gravity != 0 && !drawers.isDrawerOpen(this)
    } == true

    /** In a list, a scrolling view or a pager: it may lie beyond the screen until scrolled to. */
    private fun View.scrolls(): Boolean {
        var parent = parent
        while (parent is View) {
            // Any such ancestor, however far up, exempts a control from the off-screen check.
            if (parent is RecyclerView || parent is ScrollView || parent is NestedScrollView || parent is ViewPager) return true
            parent = parent.parent
        }
        return false
    }

    /**
     * Builds a label for failure messages: the class, the resource entry name if the id resolves,
     * the text if there is one, and the window position and size. For example: TextView#title at
     * 0,120 360x48.
     */
    private fun name(view: View): String = view.javaClass.simpleName + (runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")) +
        ((view as? android.widget.TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "") +
        IntArray(2).also { view.getLocationInWindow(it) }.let { " at ${it[0]},${it[1]} ${view.width}x${view.height}" }
}
