/*
 * Registers one view provider for two page classes. It then checks that viewProvider hands the
 * plain page the provider's view, while the page annotated IgnoreViewProvider gets back its own
 * layout view. Both calls get params of the same shape, so the annotation alone makes the
 * difference.
 */
package com.torbenia.android.viewprovider

import android.view.LayoutInflater
import android.view.View
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewProviderTest {

    class Page

    @IgnoreViewProvider
    class IgnoredPage

    @Test
    fun ignoredPageKeepsItsOwnViewOverTheRegisteredProvider() {
        val context = RuntimeEnvironment.getApplication()
        val providedView = View(context)
        val ownView = View(context)
        ViewProviderManager.instance.addViewProvider(object : ViewProvider {
            override fun getView(params: ViewProviderParams) = providedView
        }, Page::class.java, IgnoredPage::class.java)
        // layoutViews holds ownView, the view the ignored page is expected to keep.
        fun params(target: Any) = ViewProviderParams(target, emptyList(), LayoutInflater.from(context), layoutViews = listOf(ownView))

        assertSame(providedView, Page().let { it.viewProvider(params(it)) })
        assertSame(ownView, IgnoredPage().let { it.viewProvider(params(it)) })
    }
}
