/*
 * Checks the address book for the seed user, who starts with two addresses under the name 张三, one
 * of them the default. One test adds a third address through the form and sees it after the book
 * resumes. The other test opens the second address, deletes it behind a confirmation dialog and
 * checks on the server that only A1000 is left. AddressForm builds the form activity from the
 * intent the app just started and works its rows by position: 0 name, 1 phone, 2 area, 3 detailed
 * address.
 */
package com.torbenia.module.address.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.address.R
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // goAddressBookPage only starts the activity; the book is built from that intent, and the
        // controller is kept so it can be paused and resumed later.
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, AppStart.nextStarted()!!).setup()
        val list = book.get().findViewById<RecyclerView>(R.id.rv_content)!!
        // The book loads from the server, so the list is read only once the adapter holds both
        // addresses.
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        // both addresses laid out, the default one marked
        assertTrue("${AppStart.visibleTexts(list)}", AppStart.waitFor {
            val rows = AppStart.visibleTexts(list)
            // Both rows carry the name 张三, which gives a count of 2; the street names tell the two
            // addresses apart.
            rows.count { it == "张三" } == 2 && "默认" in rows && rows.any { "漕溪北路88号" in it } && rows.any { "建国路93号" in it }
        })

        // TestShop.tap returns whether a view with that label took the tap, so a missing label
        // fails the test here.
        assertTrue(TestShop.tap(book.get().window.decorView, "新增收货地址"))
        val form = AddressForm()
        assertTrue("${form.shown()}", AppStart.waitFor {
            form.shown().containsAll(listOf("新增收货地址", "收货人", "手机号码", "选择地区", "详细地址", "设为默认地址", "保存"))
        })
        // A new address has no delete row; the edit form in the next test does.
        assertFalse("${form.shown()}", "删除收货地址" in form.shown())
        assertEquals(listOf("收货人姓名", "手机号", "省 市 区", "小区楼栋 乡村名称"), (0..3).map { form.hint(it) })
        form.type(0, "李四")
        form.type(1, "13911112222")
        form.pickFirstArea()
        form.type(3, "南京西路1266号")
        // Rows 0 to 3 hold valid values here, unlike the form's own test, so the save goes to the
        // server.
        form.save()

        assertTrue(AppStart.waitFor { form.activity.isFinishing })
        assertTrue(ShadowToast.showedToast("新增地址成功"))
        // The test relies on the book loading again when it resumes, which brings in the third
        // address.
        book.pause().resume()
        await { list.adapter?.itemCount?.takeIf { it == 3 } }
        assertTrue("${AppStart.visibleTexts(list)}", AppStart.waitFor { "李四" in AppStart.visibleTexts(list) })
    }

    @Test
    fun anAddressDeletedFromItsFormLeavesTheAddressBookAfterTheConfirmation() {
        AddressProviderManager.goAddressBookPage()
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, AppStart.nextStarted()!!).setup()
        val list = book.get().findViewById<RecyclerView>(R.id.rv_content)!!
        await { list.adapter?.itemCount?.takeIf { it == 2 } }

        list.scrollToPosition(1)
        // Runs the looper so the list lays out after the scroll and the holder at position 1
        // exists.
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val form = AddressForm()
        assertTrue("${form.shown()}", AppStart.waitFor {
            // The edit form is filled from the chosen address: the name 张三 and the phone
            // 13800000000.
            form.shown().containsAll(listOf("编辑收货地址", "张三", "13800000000", "设为默认地址", "删除收货地址", "保存"))
        })
        // The delete entry is the form's last adapter item, so the form scrolls to itemCount - 1
        // and taps the label within that row.
        assertTrue(TestShop.tap(form.row(form.activity.findViewById<RecyclerView>(R.id.rv_content)!!.adapter!!.itemCount - 1), "删除收货地址"))
        // The confirmation is a CommonDialogFragment; await waits until it is added and its view
        // exists.
        val confirm = await { form.activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view }
        confirm.findViewById<View>(R.id.tv_submit)!!.performClick()

        assertTrue(AppStart.waitFor { form.activity.isFinishing })
        assertTrue(ShadowToast.showedToast("删除成功"))
        // The server now lists only A1000, so the address at position 1 was the one deleted.
        assertEquals(listOf("A1000"), shop.post("api/digital/address/list").asJsonArray.map { it.asJsonObject["addressId"].asString })
    }
}

/** The address form (AddressAddEditActivity) the app just started, worked as a person would. */
internal class AddressForm {

    /**
     * Built from the intent the app just started, so whatever starts the form must run before an
     * AddressForm is created.
     */
    val activity: AddressAddEditActivity = Robolectric.buildActivity(
        AddressAddEditActivity::class.java, AppStart.nextStarted()!!
    ).setup().get()

    private val rows = activity.findViewById<RecyclerView>(R.id.rv_content)!!

    /**
     * Scrolls the row into place and runs the looper so the list lays it out.
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, and the !! turns
     * that into a failure.
     */
    fun row(position: Int): View {
        rows.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each row keeps its input under R.id.et_input; setText fills it directly, without key events.
     */
    fun type(position: Int, text: String) = row(position).findViewById<EditText>(R.id.et_input)!!.setText(text)

    fun hint(position: Int): String = row(position).findViewById<EditText>(R.id.et_input)!!.hint.toString()

    fun tips(position: Int): String = row(position).findViewById<android.widget.TextView>(R.id.tv_tips)!!.text.toString()

    /** Opens the province/city/district picker on the area row and confirms its first choices. */
    fun pickFirstArea() {
        row(2).findViewById<View>(R.id.et_input)!!.performClick()
        // The picker appears after the click, so await waits until some view in the window shows
        // 确定.
        val ok = await {
            arrayListOf<View>().apply {
                activity.window.decorView.findViewsWithText(this, "确定", View.FIND_VIEWS_WITH_TEXT)
            }.firstOrNull()
        }
        ok.performClick()
        // Runs the looper so the confirmed choice reaches the area row before the next step.
        ShadowLooper.idleMainLooper()
    }

    /** The form's visible texts: its title, each row's title and content, the footer's and the save button's labels. */
    fun shown(): List<String> = AppStart.visibleTexts(activity)

    /**
     * Fails the test at once when no view labelled 保存 takes the tap.
     */
    fun save() = assertTrue(TestShop.tap(activity.window.decorView, "保存"))
}
