/*
 * Runs the app from its splash screen without assertions and prints each dialog and screen it
 * shows, with their visible texts. It accepts the privacy dialog and the permission explanation by
 * clicking their buttons by id, then grants the requested permissions. After that it builds each
 * screen the app starts in turn, until none is started within a second. A ShopServer is started
 * only if the port is free; the finally block stops only that one and always drops pooled
 * connections.
 */
package com.torbenia.torbenia

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.fragment.PrivacyPolicyFragment
import com.torbenia.torbenia.AppStart.dialog
import com.torbenia.stub.shop.ShopServer
import org.junit.Test
import java.net.URI
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app as a user starts it, in its host Robolectric, against the shop stand-in: the real Application and
 * SplashActivity, printing each screen that opens and its visible texts. Not part of the test run: `mvn -B -q -o -pl app test -Dtest=RunApp` (README).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @Test
    fun run() {
        AppStart.firstRun()
        // the shop server that runs on BuildConfig's port, or else a stand-in started here
        val server = runCatching { ShopServer.start(URI(BuildConfig.BASE_URL).port) }.getOrNull()
        println("shop server: ${BuildConfig.BASE_URL}" + if (server == null) " (running)" else " (stand-in started here)")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(splash)
            // Each step runs only if its dialog is actually shown.
            splash.dialog<PrivacyPolicyFragment>()?.let {
                show(it)
                tap(it, R.id.agreeTv)
            }
            splash.dialog<CommonDialogFragment>()?.let {
                show(it)
                tap(it, R.id.tv_submit)
                val request = shadowOf(splash).lastRequestedPermission
                println("\n[the system asks for ${request.requestedPermissions.joinToString()}: allowed]")
                AppStart.allowRequestedPermissions(splash)
            }
            var next = AppStart.nextStarted()
            while (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val screen = Robolectric.buildActivity(cls, next).setup().get()
                // let its requests come back from the stand-in
                val end = System.currentTimeMillis() + 3_000
                // The 5 s limit of waitFor is above the 3 s condition, so each screen always gets
                // the full 3 s of looper time.
                AppStart.waitFor(5_000) { System.currentTimeMillis() > end }
                show(screen)
                next = AppStart.nextStarted(1_000)
            }
        } finally {
            server?.stop()
            AppStart.closeConnections()
        }
    }

    private fun show(activity: Activity) {
        println("\n== screen: ${activity.javaClass.name}")
        AppStart.visibleTexts(activity).forEach { println("   $it") }
    }

    private fun show(dialog: DialogFragment) {
        println("\n== dialog: ${dialog.javaClass.name}")
        AppStart.visibleTexts(dialog.dialog?.window?.decorView).forEach { println("   $it") }
    }

    private fun tap(dialog: DialogFragment, id: Int) {
        // Looks in the fragment's own view; requireView throws if the fragment has none.
        val view = dialog.requireView().findViewById<View>(id)!!
        println("\n[tap \"${(view as? android.widget.TextView)?.text ?: id}\"]")
        // performClick calls the listener directly, without the touch path that PhoneWalkTest
        // checks.
        view.performClick()
    }
}
