/*
 * Puts the app's process-wide singletons back into a first-run state, so that each Robolectric
 * test's new Application goes through the real start-up again. It also gives tests the helpers
 * they use to drive and read screens. A test calls firstRun, or agreedBefore, which calls it and
 * then AppInit.initSdk, before anything else, and then server for the ShopServer on the BASE_URL
 * port. AppRule does both, and afterwards stops the server, drops pooled connections and clears
 * the privacy flag. The reset works by reflection on private fields and Kotlin lazy delegates, so
 * it depends on those exact field names. waitFor and await idle the main looper while polling, and
 * nextStarted, visibleTexts, scrolledTo and textsScrolledThrough read what the app shows.
 */
package com.torbenia.torbenia

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeno.dmhubsdk.ExceptionHandler
import com.torbenia.android.extension.Extension
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.harmayhttp.HmHttp
import com.torbenia.android.initial.Initial
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.module.common.app.task.AppInit
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.module.common.router.provider.IUserProvider
import com.torbenia.module.common.download.DownloadManager
import com.torbenia.module.common.ext.MoveViewHelper
import com.torbenia.module.common.save.PrivacyAgreeMMKV
import com.torbenia.stub.shop.ShopServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import java.net.URI
import kotlinx.coroutines.runBlocking

/**
 * Starting the app in a test, as the real Application starts it (Robolectric makes a new one for each test, but keeps
 * the classes' static state: ARouter's and Initial's are reset here so that AppInit runs again against that one).
 */
object AppStart {

    /**
     * A getter rather than a stored value: each test gets a new Application, so a value read once
     * would hold an earlier test's.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The shop stand-in on BuildConfig's port (waiting a while for another test run on this machine to free it). */
    fun server(): ShopServer {
        // The deadline is 120 s, and attempts are 200 ms apart, so there are about 600 tries
        // before the last IllegalStateException is rethrown.
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                // Only the port of BASE_URL is used; the host part is not looked at.
                return ShopServer.start(URI(BuildConfig.BASE_URL).port)
            } catch (e: IllegalStateException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /**
     * A first run in a process of its own: forget the ARouter and Initial state a previous test left, and the
     * privacy agreement (PrivacyAgreeMMKV keeps the MMKV of the first test). Call first in a test.
     */
    fun firstRun() {
        // Reset first so that the splash screen shows the privacy dialog; agreedBefore sets it
        // back to true only after this whole method has run.
        PrivacyAgreeMMKV.isUserAgree = false
        // a process starts with Android's default handler for uncaught exceptions, DMHub's not yet put over it
        // (DMHub's hands them on to the one it found, or else exits the JVM)
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
        // Cleared together with the default handler above, so the static instance an earlier test
        // left in ExceptionHandler does not carry over.
        ExceptionHandler.instance = null
        // ARouter keeps a hasInit flag both in its public class and in the internal _ARouter, and
        // both must be false for init to run again. The fields are static, hence the null
        // receiver.
        for (cls in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            cls.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // Invokes Warehouse's private static clear (null receiver) to empty the route tables
        // ARouter loaded for an earlier test.
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        // Empties these collections of Initial's shared instance in place; the instance itself is
        // kept.
        clear(Initial.instance, "mTasks", "mChildren", "mFinished", "mNeedWait")
        clear(MoveViewHelper, "options")
        // isInit back to false so that MoveViewHelper initialises again, after its options were
        // emptied on the line above.
        MoveViewHelper::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(MoveViewHelper, false)
        // Extension keeps the process's first Application: this test's is new
        Extension::class.java.getDeclaredField("sApplication").apply { isAccessible = true }.set(Extension, null)
        // Initialised again right after the field is cleared, so Extension holds this test's
        // Application before anything else reads it.
        Extension.init(app)
        // the provider managers keep the provider that they found first (maybe a test's): they ask ARouter again
        forget(LoginProviderManager, "loginProvider") { ARouter.getInstance().navigation(ILoginProvider::class.java)!! }
        forget(UserProviderManager, "provider") { ARouter.getInstance().navigation(IUserProvider::class.java)!! }
        // no one logged in (the login is kept in MMKV)
        LoginMMKV.token = ""
        LoginMMKV.userId = ""
        LoginMMKV.hasLogin = false
        // Set to Unknown, not to a logged-out status.
        Shared.loginStatus.value = LoginStatus.Unknown
    }

    /**
     * Kotlin stores a by-lazy property in a field named name$delegate. Instead of replacing that
     * delegate object, this copies initializer and _value from a fresh lazy into it. The copied
     * _value is uninitialized, so the next read of the property calls find. It relies on the
     * private field names of the default synchronized lazy.
     */
    private fun forget(owner: Any, name: String, find: () -> Any) {
        val kept = owner.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(owner)
        val fresh = lazy(find)
        for (field in listOf("initializer", "_value")) {
            kept.javaClass.getDeclaredField(field).apply { isAccessible = true }.let { it.set(kept, it.get(fresh)) }
        }
    }

    /** [phone] logs in as the login page does: the code that the server sent, and the app keeps the token (after agreedBefore). */
    fun login(server: ShopServer, phone: String) = runBlocking {
        // sendCode comes first so that the server holds a code for this phone; lastSmsCode then
        // reads that code straight from ShopServer.
        LoginAndBindRepo.sendCode(phone)
        // The second element of the returned pair is ignored, and a null response fails at resp!!.
        val (resp, _) = LoginAndBindRepo.loginAndBind(phone, server.lastSmsCode(phone), 10, null)
        LoginAndBindRepo.saveLoginInfo(resp!!.token, resp.userId)
    }

    /**
     * Empties each named field's collection or map in place and leaves other values as they are.
     * getDeclaredField searches only owner's own class, not its superclasses, so a name the class
     * lacks throws NoSuchFieldException.
     */
    private fun clear(owner: Any, vararg fields: String) {
        for (name in fields) {
            val field = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
            when (val state = field.get(owner)) {
                is MutableCollection<*> -> state.clear()
                is MutableMap<*, *> -> state.clear()
            }
        }
    }

    /** Drops the app's pooled connections (its OkHttp clients outlive the test, the stand-in doesn't). */
    fun closeConnections() {
        // HmHttp's client may not be built yet, hence the nullable cast before evicting.
        val http = HmHttp::class.java.getDeclaredField("mOkHttpClient").apply { isAccessible = true }
        (http.get(HmHttp.instance) as OkHttpClient?)?.connectionPool?.evictAll()
        // DownloadManager's client sits behind a lazy and is only touched if already initialised,
        // so closing never creates a client.
        val download = DownloadManager::class.java.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }
        (download.get(DownloadManager) as Lazy<*>).takeIf { it.isInitialized() }?.let { (it.value as OkHttpClient).connectionPool.evictAll() }
    }

    /** A later run: the user agreed to the privacy policy before, so the app's start runs AppInit. */
    fun agreedBefore() {
        firstRun()
        PrivacyAgreeMMKV.isUserAgree = true
        // AppInit runs here directly, against this test's Application, with the agreement already
        // on record.
        AppInit.initSdk(app)
    }

    /** The system's permission dialog, allowed: what [activity] asked for last is granted and handed back to it. */
    fun allowRequestedPermissions(activity: Activity) {
        // Robolectric records the last requestPermissions call. Granting those permissions in the
        // shadow application first makes later permission checks agree with the result delivered
        // next.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // One entry per requested name, all granted; for example, two names give [GRANTED,
        // GRANTED].
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Runs the main looper until [done] (network answers and ARouter's navigation come from other threads). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // Each check follows an idle, so a condition that is already true returns after one pass.
        // With the 10 s default and 20 ms sleeps there are at most about 500 checks, and a timeout
        // returns false rather than throwing.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** AppStart.waitFor for a value: runs the main looper until [what] gives one. */
    fun <T : Any> await(what: () -> T?): T {
        var value: T? = null
        // The value is captured inside the predicate, so what is called once per check and the
        // non-null result it gave is the one returned, with no second call.
        if (!waitFor { what()?.also { value = it } != null }) throw AssertionError("timed out waiting")
        return value!!
    }

    /**
     * The next screen the app starts (ARouter starts them from the Application's context; the system's permission requests
     * are passed over), with its intent as the system hands it on: through a Parcel, so the screen gets copies of its extras.
     */
    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so an intent without a component is
        // consumed and dropped, and the loop polls again for the next one.
        waitFor(timeoutMs) { shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        return next?.let { sent ->
            val parcel = Parcel.obtain()
            try {
                sent.writeToParcel(parcel, 0)
                // Rewinds to the start of the parcel before reading back what was just written.
                parcel.setDataPosition(0)
                Intent.CREATOR.createFromParcel(parcel)
            } finally {
                // Recycled in finally, so the parcel goes back to the pool even if unmarshalling
                // throws.
                parcel.recycle()
            }
        }
    }

    /** The dialog of this type that the activity shows. */
    inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T? {
        // Idles the looper first so that pending fragment transactions are committed before the
        // lookup; returns the first fragment of that type, or null.
        ShadowLooper.idleMainLooper()
        return supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    /** The visible texts of a view tree, in layout order. */
    fun visibleTexts(view: View?): List<String> {
        // isShown is false if the view or any ancestor is not visible, or if it is detached, so
        // the whole subtree is skipped.
        if (view == null || !view.isShown) return emptyList()
        // A TextView ends the descent: its text counts once if not blank, which includes an
        // EditText's input.
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view !is ViewGroup) return emptyList()
        // Depth-first over children in index order.
        return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    }

    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The texts that a user reads in [view], scrolling each of its lists down to its end (and back up after). */
    fun textsScrolledThrough(view: View?): Set<String> {
        // A set, so a text that stays on screen across several scroll steps counts once; order is
        // not kept.
        val texts = visibleTexts(view).toMutableSet()
        for (list in lists(view)) {
            // First scrolls to the top a full height at a time, collecting on the way, so a list
            // left midway is read from its start.
            while (scroll(list, -list.height)) texts += visibleTexts(view)
            var steps = 0
            // Then moves down half a height at a time, so each step overlaps the last and no row
            // slips by between reads. The cap is 50 steps; for example, a 1000 px list is read
            // down at most 50 × 500 = 25000 px.
            while (steps++ < 50 && scroll(list, list.height / 2)) texts += visibleTexts(view)
            // lists(view) was taken once, before any scrolling, so a list that becomes scrollable
            // only later is not visited.
            while (scroll(list, -list.height)) continue
        }
        return texts
    }

    /** Scrolls [list] by [dy] as a finger does; false at its end. */
    private fun scroll(list: RecyclerView, dy: Int): Boolean {
        // Compares offsets before and after instead of trusting canScrollVertically alone, so a
        // step that moves nothing ends the callers' loops. A negative dy scrolls up.
        val offset = list.computeVerticalScrollOffset()
        if (list.canScrollVertically(dy)) list.scrollBy(0, dy)
        return list.computeVerticalScrollOffset() != offset
    }

    /** The text [label] shown on the screen in [view], its lists scrolled down to it as a user does. */
    fun scrolledTo(view: View, label: String): TextView? {
        // null stands for the unscrolled screen and is searched first. Each list is then moved
        // down half a height per step, searching after every step, until scroll stops moving.
        // Lists are not scrolled back afterwards.
        for (list in listOf(null) + lists(view)) {
            while (true) {
                text(view, label)?.let { return it }
                if (list == null || !scroll(list, list.height / 2)) break
            }
        }
        return null
    }

    private fun text(view: View, label: String): TextView? = when {
        // The text must match exactly and its middle must lie in the window, so a label laid out
        // below a list's visible part is not returned until it is scrolled in.
        view is TextView && view.isShown && view.text.toString() == label && onScreen(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), label) }
        else -> null
    }

    /** Whether the middle of [view] lies on its window (not in a page beside it or below the list's end). */
    private fun onScreen(view: View): Boolean {
        // Window position of the top-left corner plus half the size. For example, a 100×80 view at
        // (0, 700) has its middle at (50, 740), which is outside a 740 px tall root.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        return x in 0 until view.rootView.width && y in 0 until view.rootView.height
    }

    /**
     * Only a RecyclerView that can scroll one way or the other counts. Its own descendants are not
     * searched, so an inner list is reached only by scrolling the outer one.
     */
    private fun lists(view: View?): List<RecyclerView> = when {
        view == null || !view.isShown -> emptyList()
        view is RecyclerView && (view.canScrollVertically(1) || view.canScrollVertically(-1)) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * A test of the app: a first run of a fresh process, the shop stand-in on BuildConfig's port; afterwards the
 * privacy agreement is forgotten, so that the next test's Application starts as on a first run.
 */
class AppRule : ExternalResource() {
    /**
     * Set in before, so reading it outside a running test throws.
     */
    lateinit var server: ShopServer

    override fun before() {
        // firstRun comes first, as AppStart requires, and server may then block for up to two
        // minutes while the port is taken.
        AppStart.firstRun()
        server = AppStart.server()
    }

    override fun after() {
        // The connections are dropped after the server stops, so the next test's server on the
        // same port gets new connections.
        server.stop()
        AppStart.closeConnections()
        PrivacyAgreeMMKV.isUserAgree = false
    }
}
