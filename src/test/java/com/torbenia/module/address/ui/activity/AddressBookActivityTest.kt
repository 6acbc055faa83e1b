package com.torbenia.module.address.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.address.R
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressBookActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun anAddressAddedInTheAppShowsInTheAddressBook() {
        AddressProviderManager.goAddressBookPage()
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, AppStart.nextStarted()!!).setup()
        val list = book.get().findViewById<RecyclerView>(R.id.rv_content)!!
        await { list.adapter?.itemCount?.takeIf { it == 2 } }

        book.get().findViewById<View>(R.id.tv_add)!!.performClick()
        val form = AddressForm()
        form.type(0, "李四")
        form.type(1, "13911112222")
        form.pickFirstArea()
        form.type(3, "南京西路1266号")
        form.save()

        assertTrue(AppStart.waitFor { form.activity.isFinishing })
        assertTrue(ShadowToast.showedToast("新增地址成功"))
        book.pause().resume()
        await { list.adapter?.itemCount?.takeIf { it == 3 } }
    }

    @Test
    fun anAddressDeletedFromItsFormLeavesTheAddressBookAfterTheConfirmation() {
        AddressProviderManager.goAddressBookPage()
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, AppStart.nextStarted()!!).setup()
        val list = book.get().findViewById<RecyclerView>(R.id.rv_content)!!
        await { list.adapter?.itemCount?.takeIf { it == 2 } }

        list.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val form = AddressForm()
        form.row(form.activity.findViewById<RecyclerView>(R.id.rv_content)!!.adapter!!.itemCount - 1)
            .findViewById<View>(R.id.tv_del)!!.performClick()
        val confirm = await { form.activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view }
        confirm.findViewById<View>(R.id.tv_submit)!!.performClick()

        assertTrue(AppStart.waitFor { form.activity.isFinishing })
        assertTrue(ShadowToast.showedToast("删除成功"))
        assertEquals(listOf("A1000"), shop.post("api/digital/address/list").asJsonArray.map { it.asJsonObject["addressId"].asString })
    }
}

/** The address form (AddressAddEditActivity) the app just started, worked as a person would. */
internal class AddressForm {

    val activity: AddressAddEditActivity = Robolectric.buildActivity(
        AddressAddEditActivity::class.java, AppStart.nextStarted()!!
    ).setup().get()

    private val rows = activity.findViewById<RecyclerView>(R.id.rv_content)!!

    fun row(position: Int): View {
        rows.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun type(position: Int, text: String) = row(position).findViewById<EditText>(R.id.et_input)!!.setText(text)

    fun tips(position: Int): String = row(position).findViewById<android.widget.TextView>(R.id.tv_tips)!!.text.toString()

    /** Opens the province/city/district picker on the area row and confirms its first choices. */
    fun pickFirstArea() {
        row(2).findViewById<View>(R.id.et_input)!!.performClick()
        val ok = await {
            arrayListOf<View>().apply {
                activity.window.decorView.findViewsWithText(this, "确定", View.FIND_VIEWS_WITH_TEXT)
            }.firstOrNull()
        }
        ok.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun save() = activity.findViewById<View>(R.id.tv_save)!!.performClick()
}
