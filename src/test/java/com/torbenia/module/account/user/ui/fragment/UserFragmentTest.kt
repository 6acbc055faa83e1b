package com.torbenia.module.account.user.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.account.user.bean.category.UserCategoryBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryType
import com.torbenia.module.account.user.bean.function.UserFunctionBean
import com.torbenia.module.account.user.bean.order.UserOrderBean
import com.torbenia.module.account.user.bean.user.UserInfoBean
import com.torbenia.module.account.user.ui.adapter.UserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13800000000")
    }

    @Test
    fun theUserTabShowsTheProfileCountersAndEntries() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = UserFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.mViewBinding.rvContent.adapter as UserAdapter

        // a cached page may show first; the server's answer brings this user and the quick functions
        val entries = await {
            adapter.data.filterIsInstance<UserFunctionBean>().singleOrNull()?.list?.ifEmpty { null }
                ?.takeIf { adapter.data.filterIsInstance<UserInfoBean>().single().name == "小索" }
        }
        val favourites = adapter.data.filterIsInstance<UserCategoryBean>().single().list
            .single { it.type == UserCategoryType.Collection }
        assertEquals(2, favourites.num.toInt())
        assertTrue(adapter.data.filterIsInstance<UserOrderBean>().single().hasLogin)
        assertTrue(entries.map { it.title }.contains("联系客服"))
    }
}
