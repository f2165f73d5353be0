/*
 * Drives the business list, its add, edit and delete flow, the country picker, the drawer, the
 * exit dialog and the customer list through Robolectric. Each test checks both the screens and
 * what lands in the Room tables and shared preferences. Tests seed rows through the DAOs inside
 * runBlocking, build activities from real or captured intents, and then wait on readAllBusiness
 * with await, or on the views with waitUntil, before asserting. Time is advanced with idleFor
 * before dialogs, toasts and started activities are inspected.
 */
package com.taltarix.digital.khata.cashbook

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.taltarix.digital.khata.cashbook.activities.AddNewBusinessActivity
import com.taltarix.digital.khata.cashbook.activities.BusinessActivity
import com.taltarix.digital.khata.cashbook.activities.MainActivity
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Jobs 2-6, 21 and 22 of issue 8: the business list, its country picker, its drawer, and the customer list. */
@RunWith(RobolectricTestRunner::class)
class BusinessFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so every use goes back through
     * CustomerDatabase.getDatabase and sees whatever instance it returns after setUp.
     */
    private val db get() = CustomerDatabase.getDatabase(app)

    @Before
    fun setUp() = freshDatabase()

    private fun businesses() = db.businessDao().readAllBusiness()

    private fun seedBusiness(name: String, num: String = "0300 1234567"): Business {
        // The id passed is 0, and business_logo is NOT NULL, so a small bitmap is supplied. The
        // saved row is then found by name to learn the id the database gave it, which means names
        // must be unique within a test.
        runBlocking { db.businessDao().addBusiness(Business(0, name, num, "$name@mail.com", "Main Road", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))) }
        return businesses().await { list -> list.any { it.business_name == name } }.first { it.business_name == name }
    }

    private fun businessList() = Robolectric.buildActivity(BusinessActivity::class.java, Intent(app, BusinessActivity::class.java)).setup().get()

    /** Lays the list out by hand (the paused looper draws no frames) and returns its rows. */
    private fun rows(rv: RecyclerView): List<View> {
        // An exact 1080 by 4000 box is tall enough to bind every row these tests seed, so
        // childCount counts all rows rather than only some of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun businessRow(activity: Activity, name: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.business_recyclerview)
        // Rows bind only after the adapter receives data, so this waits for the named row to
        // appear. The message names the business that never showed up.
        assertTrue("no row for $name", waitUntil { rows(rv).any { it.text(R.id.business_name) == name } })
        return rows(rv).first { it.text(R.id.business_name) == name }
    }

    /**
     * Flattens a view and all its descendants depth-first, starting with the view itself, so
     * dialog widgets can be found by type without knowing their ids.
     */
    private fun View.tree(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    /** Opens the country field's dialog, types [query] into its search field and picks the first match. */
    private fun pickCountry(activity: Activity, query: String) {
        activity.findViewById<TextView>(R.id.editTextSpinner).performClick()
        idleFor(50)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        // single() fails the test unless the dialog holds exactly one text field; the same holds
        // for the list below.
        root.tree().filterIsInstance<EditText>().single().setText(query)
        val list = root.tree().filterIsInstance<ListView>().single()
        // The clicked view comes from the adapter after filtering, so position 0 is the first
        // country matching the query.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idleFor(50)
        assertFalse(dialog.isShowing)
    }

    /**
     * The dial code is read straight from these preferences, while name and currency are read
     * through EasyFunctions.
     */
    private fun prefs() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Test
    fun pickCountry_savesNameDialCodeAndCurrencyAndShowsIt() {
        val activity = businessList()
        assertEquals("Select Country", activity.findViewById<TextView>(R.id.editTextSpinner).text.toString())

        // Picked from a filtered list: the index the dialog reports is in the full list.
        pickCountry(activity, "japa")

        assertEquals("Japan", activity.findViewById<TextView>(R.id.editTextSpinner).text.toString())
        assertEquals("Japan", EasyFunctions.showCountryName(app))
        assertEquals("+81", prefs().getString("country_dial_code", null))
        assertEquals("¥", EasyFunctions.showCurrencySymbol(app))
        // A later visit to the list shows the saved country.
        assertEquals("Japan", businessList().findViewById<TextView>(R.id.editTextSpinner).text.toString())
    }

    @Test
    fun addBusiness_savesRowAndListShowsIt_emptyNameRefused() {
        val list = businessList()
        // The add button starts the form and leaves the progress view hidden.
        list.findViewById<View>(R.id.add_business).performClick()
        idleFor(50)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(AddNewBusinessActivity::class.java.name, next.component!!.className)
        assertEquals(View.GONE, list.findViewById<View>(R.id.progress).visibility)

        // The form is built from the intent the list started, so it receives the same extras the
        // app would pass.
        val form = Robolectric.buildActivity(AddNewBusinessActivity::class.java, next).setup().get()
        val name = form.findViewById<EditText>(R.id.new_business_name)
        // Rule: no name, no business.
        form.findViewById<View>(R.id.new_business_save).performClick()
        assertEquals("Business name is required!", name.error?.toString())
        assertFalse(form.isFinishing)
        // Time passes after the refused save, so any insert it had queued would have landed before
        // the table is checked to be empty.
        idleFor(200)
        assertTrue(businesses().await { true }.isEmpty())

        name.setText("Green Grocers")
        form.findViewById<EditText>(R.id.new_business_num).setText("0300 7654321")
        form.findViewById<EditText>(R.id.new_business_email).setText("green@grocers.pk")
        form.findViewById<EditText>(R.id.new_business_address).setText("12 Mall Road")
        form.findViewById<View>(R.id.new_business_save).performClick()
        // A valid save finishes the form at once, and the row is then read back with await.
        assertTrue(form.isFinishing)

        val saved = businesses().await { it.isNotEmpty() }.single()
        assertEquals(listOf("Green Grocers", "0300 7654321", "green@grocers.pk", "12 Mall Road"),
            listOf(saved.business_name, saved.business_Num, saved.business_Email, saved.business_Address))
        // No logo was chosen, yet business_logo is NOT NULL, so the saved row must still carry a
        // bitmap.
        assertNotNull(saved.business_logo)
        assertEquals("0300 7654321", businessRow(list, "Green Grocers").text(R.id.business_num))
    }

    @Test
    fun editBusiness_updatesTheRow() {
        val old = seedBusiness("Old Shop")
        val list = businessList()
        businessRow(list, "Old Shop").findViewById<View>(R.id.updateBusiness).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(AddNewBusinessActivity::class.java.name, next.component!!.className)
        // Editing reuses the add form, which is told apart by the Activity_From extra and receives
        // the row's businessId.
        assertEquals("UpdateBusiness", next.getStringExtra("Activity_From"))
        assertEquals(old.business_id, next.getIntExtra("businessId", -1))

        val form = Robolectric.buildActivity(AddNewBusinessActivity::class.java, next).setup().get()
        val name = form.findViewById<EditText>(R.id.new_business_name)
        // The form loads the business by id, so the test waits for the old name to fill in before
        // replacing it.
        assertTrue(waitUntil { name.text.toString() == "Old Shop" })
        name.setText("New Shop")
        form.findViewById<View>(R.id.new_business_save).performClick()

        val row = businesses().await { l -> l.any { it.business_name == "New Shop" } }.single()
        assertEquals(old.business_id, row.business_id)
        // Untouched fields keep their values and the id is unchanged. Together with single(), this
        // shows the save updated the row instead of adding a second one.
        assertEquals(old.business_Num, row.business_Num)
        assertEquals(old.business_Email, row.business_Email)
    }

    @Test
    fun deleteBusiness_fromConfirmSheet_removesTheRow() {
        seedBusiness("Keep")
        seedBusiness("Gone")
        val list = businessList()
        businessRow(list, "Gone").findViewById<View>(R.id.deleteBusiness).performClick()
        idleFor(50)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("Are you sure you want to delete Gone?", sheet.findViewById<TextView>(R.id.textView_message).text.toString())
        sheet.findViewById<View>(R.id.button_positive).performClick()

        // Waits until "Gone" has left the table. "Keep" must still be there, so only the chosen
        // row was deleted.
        val left = businesses().await { l -> l.none { it.business_name == "Gone" } }
        assertEquals(listOf("Keep"), left.map { it.business_name })
        assertFalse(sheet.isShowing)
    }

    @Test
    fun openBusiness_refusedUntilCountryPicked_thenOpensItsCustomerList() {
        val shop = seedBusiness("Corner Shop")
        val list = businessList()
        businessRow(list, "Corner Shop").findViewById<View>(R.id.linearlayout_view).performClick()
        idleFor(50)
        // With no country saved, tapping a row only shows a toast and starts nothing.
        assertEquals("Please select country!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)

        pickCountry(list, "Pakistan")
        businessRow(list, "Corner Shop").findViewById<View>(R.id.linearlayout_view).performClick()
        idleFor(50)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Opening a business saves its id, which the customer list then reads as the current
        // business.
        assertEquals(shop.business_id, EasyFunctions.showBusinessId(app))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.title).text.toString() == "Corner Shop" })
    }

    @Test
    fun customerList_showsBalancesAndTotals() {
        val shop = seedBusiness("Corner Shop")
        val other = seedBusiness("Other Shop")
        // Esa gets no running-balance row at all, to check that a missing balance shows as zero.
        // The linked map keeps the ids given below in this order.
        val balances = linkedMapOf("Asad" to 50f, "Bilal" to 25.5f, "Chand" to -20f, "Dua" to 0f, "Esa" to null, "Faiz" to -30f)
        runBlocking {
            var id = 1
            for ((name, bal) in balances) {
                // Customer ids are set by hand (1 to 6, and 99 for the other shop) so that each
                // RunningBalance row points at its customer.
                db.customerDao().addCustomer(Customer(shop.business_id, id, name, "0300 000000$id", "null", "", "", Date()))
                if (bal != null) db.runningBalDao().addRunningBalance(RunningBalance(shop.business_id, id, bal))
                id++
            }
            db.customerDao().addCustomer(Customer(other.business_id, 99, "Outsider", "0311", "null", "", "", Date()))
            db.runningBalDao().addRunningBalance(RunningBalance(other.business_id, 99, 999f))
        }
        // The customer list takes its business and currency symbol from these saved settings; the
        // intent below carries no extras.
        EasyFunctions.saveBusinessId(app, shop.business_id)
        EasyFunctions.saveCurrencySymbol(app, "Rs")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val rv = main.findViewById<RecyclerView>(R.id.recyclerview)
        // Only the six customers of the saved business should appear, so the wait is for exactly
        // six rows.
        assertTrue(waitUntil { rows(rv).size == balances.size })
        val shown = rows(rv).associate { it.text(R.id.contact_name) to (it.text(R.id.runningbal) to it.text(R.id.runningbal_type)) }
        // Negative balances appear as their absolute value under "You'll Get". Zero and a missing
        // balance both appear as 0.0 under "You'll Give".
        assertEquals(mapOf(
            "Asad" to ("Rs 50.0" to "You'll Give"), "Bilal" to ("Rs 25.5" to "You'll Give"),
            "Chand" to ("Rs 20.0" to "You'll Get"), "Dua" to ("Rs 0.0" to "You'll Give"),
            "Esa" to ("Rs 0.0" to "You'll Give"), "Faiz" to ("Rs 30.0" to "You'll Get")), shown)
        // Rule: positive balances add to "give", negative ones (as amounts) to "get", zero to neither;
        // another business's customer counts nowhere.
        assertEquals("Rs 75.5", main.findViewById<TextView>(R.id.totalgive).text.toString())
        // Worked through: give = 50 + 25.5 = 75.5, with Dua's 0 and Esa's missing balance adding
        // nothing. Get = 20 + 30 = 50. Outsider's 999 belongs to the other shop and is left out.
        assertEquals("Rs 50.0", main.findViewById<TextView>(R.id.totalget).text.toString())
    }

    private fun drawerPick(activity: BusinessActivity, itemId: Int): Intent? {
        // Fires the menu item directly, without opening the drawer. The result is the next
        // activity it started, or null if it started none.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(itemId, 0)
        idleFor(20)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun drawer_rateMoreAppsShareAndExit() {
        val activity = businessList()
        val pkg = app.packageName

        val rate = drawerPick(activity, R.id.rate_app)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=$pkg", rate.dataString)
        // FLAG_ACTIVITY_NO_HISTORY is a bit flag, so it is tested with a mask.
        assertTrue(rate.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)

        val more = drawerPick(activity, R.id.more_app)!!
        assertEquals(Intent.ACTION_VIEW, more.action)
        // Only the prefix is checked, so the test does not depend on the developer id.
        assertTrue(more.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))

        val share = drawerPick(activity, R.id.share_app)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The shared text ends with the store link built from the app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=$pkg"))

        // Exit only opens the exit dialog (its Exit button ends the process, so it stays unpressed).
        assertNull(drawerPick(activity, R.id.exit_app))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.exit))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOnBusinessList_opensExitDialog_whoseRateOpensTheStore() {
        val activity = businessList()
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleFor(20)
        // Back leaves the business list running and shows the exit dialog instead.
        assertFalse(activity.isFinishing)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.exit))

        dialog.findViewById<View>(R.id.rate).performClick()
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=${app.packageName}", rate.dataString)
        // Pressing Rate also dismisses the exit dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun changeBusiness_fromCustomerList_opensBusinessList() {
        EasyFunctions.saveBusinessId(app, seedBusiness("Corner Shop").business_id)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.change_business).performClick()
        // Only the started activity is checked; whether the customer list finishes is not
        // asserted.
        assertEquals(BusinessActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
