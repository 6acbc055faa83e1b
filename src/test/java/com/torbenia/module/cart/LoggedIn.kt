package com.torbenia.module.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/** What the tests of the seed user need besides AppStart, as a rule around AppRule: the app started with that user logged in. */
class LoggedIn : TestRule {

    /**
     * AppRule starts the server and the app. This rule wraps it, so the agreement and the login
     * run only once the server is up.
     */
    private val start = AppRule()

    val server: ShopServer get() = start.server

    /**
     * The order is: AppRule's setup, then the agreement, then the seed user's login, then the test
     * body.
     */
    override fun apply(base: Statement, description: Description): Statement = start.apply(object : Statement() {
        override fun evaluate() {
            AppStart.agreedBefore()
            // The token this login stores is the one post sends in its token header.
            AppStart.login(server, PHONE)
            base.evaluate()
        }
    }, description)

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", LoginProviderManager.token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    companion object {
        /**
         * This is the seed user's number. Any test logging in with it sees the same seeded data.
         */
        const val PHONE = "13800000000"
    }
}

/** The shown text view that a user reads as [label] (its text, or its hint while it has none). */
fun View.shownText(label: String): TextView = shownTextViews()
    .firstOrNull { it.text.ifEmpty { it.hint ?: "" }.toString() == label }
    ?: throw AssertionError("no \"$label\" among ${AppStart.visibleTexts(this)}")

/** Taps [label] as a user does: the view that takes the tap is the label or the first clickable view around it. */
fun View.tap(label: String) {
    // This matches by text, or by hint while the text is empty. The first shown view, depth first,
    // wins.
    var target: View = shownText(label)
    // The walk goes up the parents to the first clickable one. It reaches a parent that is not a
    // View only when nothing takes the tap.
    while (!target.isClickable) target = target.parent as? View ?: throw AssertionError("nothing takes a tap on \"$label\"")
    target.performClick()
}

/** The row at [position], scrolled into view as a user scrolls to it (again while rows above it change size as their pictures come). */
fun RecyclerView.scrolledTo(position: Int): View = AppStart.await {
    // The list is scrolled again on each try, since rows above may grow as their pictures load and
    // push the target away.
    scrollToPosition(position)
    // A bound but hidden row does not count, so await keeps trying.
    findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }
}

private fun View.shownTextViews(): List<TextView> = when {
    // A hidden view hides its whole subtree, so its children are skipped.
    !isShown -> emptyList()
    this is TextView -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTextViews() }
    else -> emptyList()
}
