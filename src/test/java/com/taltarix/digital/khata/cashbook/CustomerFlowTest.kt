/*
 * Drives the customer screens under Robolectric against the app's Room database. It checks that
 * adding a customer from contacts or by hand, editing a profile and deleting a customer change the
 * stored rows and start the right next screen. setUp empties the database, stores business id 3
 * and registers PhoneContacts under the contacts authority, so each test starts with no customers
 * and an empty contact list that contact() fills before the activity is built. Each test reads
 * rows back through the DAOs and compares them with the extras of the intent the activity started.
 * Profile tests seed rows with seedCustomer, open the profile with openProfile and end with
 * assertShowsAndLeaves.
 */
package com.taltarix.digital.khata.cashbook

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltarix.digital.khata.cashbook.activities.AddCustomerActivity
import com.taltarix.digital.khata.cashbook.activities.CustomerProfileActivity
import com.taltarix.digital.khata.cashbook.activities.MainActivity
import com.taltarix.digital.khata.cashbook.activities.TransactionsActivity
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.companionObj.permissionPkg.Sharedprefs
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.Reminders
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.time.Duration
import java.util.Date

/** Jobs 7, 8, 18 and 19 of issue 8: adding, editing and deleting a customer. */
@RunWith(RobolectricTestRunner::class)
class CustomerFlowTest {

    /** The phone's contacts: Robolectric has no contacts provider, so this one answers the Phone query. */
    class PhoneContacts : ContentProvider() {
        /**
         * The list lives in the companion, so it outlives each provider and test instance; setUp
         * clears it, and whatever contact() adds before the activity is built is what query
         * returns.
         */
        companion object { val rows = mutableListOf<Map<String, Any?>>() }
        /**
         * The uri, selection and args are ignored; only the projection and the sort order shape
         * the result.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // The projection is required here, and a null one throws; only the columns it names
            // appear, in its order.
            val cursor = MatrixCursor(projection!!)
            // A sort that starts with DISPLAY_NAME orders the rows by name, so Zara, Bilal, Bilal,
            // Asad come back as Asad, Bilal, Bilal, Zara; any other sort keeps the order of
            // insertion. A name that is not a String makes the cast throw.
            val sorted = if (sort?.startsWith(Phone.DISPLAY_NAME) == true) rows.sortedBy { it[Phone.DISPLAY_NAME] as String } else rows
            // A column that a row map lacks comes back as null, so rows must use the keys that
            // contact() sets.
            sorted.forEach { row -> cursor.addRow(projection.map { row[it] }) }
            return cursor
        }
        /**
         * Returning true lets setupContentProvider finish creating it; the write methods below
         * change nothing and report zero rows.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every access asks getDatabase again instead of keeping an instance from before
     * setUp ran freshDatabase.
     */
    private val db get() = CustomerDatabase.getDatabase(app)
    /**
     * Stored through saveBusinessId in setUp and expected in Business_C_id of every customer the
     * activities save.
     */
    private val businessId = 3

    @Before
    fun setUp() {
        freshDatabase()
        EasyFunctions.saveBusinessId(app, businessId)
        // Clears contacts left by an earlier test, since the companion list is shared across
        // tests.
        PhoneContacts.rows.clear()
        // Once registered under ContactsContract.AUTHORITY, the activity's Phone queries reach
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, AUTHORITY)
    }

    /**
     * Every contact has a null photo, which is why saved customers are expected to hold the string
     * "null" as their image uri.
     */
    private fun contact(id: Long, name: String, number: String) =
        PhoneContacts.rows.add(mapOf(Phone.CONTACT_ID to id, Phone.DISPLAY_NAME to name, Phone.NUMBER to number, Phone.PHOTO_URI to null))

    private fun openAddCustomer(): AddCustomerActivity {
        // Granted before the activity is built, so it loads the contact list at once instead of
        // asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // MainActivity starts it with no extras.
        return Robolectric.buildActivity(AddCustomerActivity::class.java, Intent(app, AddCustomerActivity::class.java)).setup().get()
    }

    /**
     * nextStartedActivity removes the intent from the queue, so a later call returns the next
     * start or null; the tests use this to prove that nothing was started twice.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The TransactionsActivity intent is for [row]: its id, name, number, photo marker and date. */
    private fun assertOpensLedgerOf(row: Customer, intent: Intent?) {
        assertNotNull("TransactionsActivity was not started", intent)
        assertEquals(TransactionsActivity::class.java.name, intent!!.component!!.className)
        // The -1 and null defaults make a missing extra fail the comparison rather than pass by
        // chance.
        assertEquals(row.customer_id, intent.getIntExtra("customer_id", -1))
        assertEquals(row.name, intent.getStringExtra("customer_name"))
        assertEquals(row.contact_num, intent.getStringExtra("customer_phone_number"))
        assertEquals(row.contact_img_uri, intent.getStringExtra("customer_img_uri"))
        assertEquals(row.date_time.time, intent.getLongExtra("date", -1))
    }

    /** Opens the manual sheet, fills it and presses Save. */
    private fun addByHand(activity: AddCustomerActivity, name: String, phone: String) {
        activity.findViewById<Button>(R.id.add_new_customer).performClick()
        val sheet = activity.findViewById<LinearLayout>(R.id.bottomSheetLayout)
        val state = BottomSheetBehavior.from(sheet).state
        // The sheet may still be animating after the click, so settling counts as open as well as
        // expanded.
        assertTrue(state == BottomSheetBehavior.STATE_SETTLING || state == BottomSheetBehavior.STATE_EXPANDED)
        sheet.findViewById<EditText>(R.id.person_name).setText(name)
        sheet.findViewById<EditText>(R.id.phone_num).setText(phone)
        // The view with id update is the sheet's Save control.
        sheet.findViewById<TextView>(R.id.update).performClick()
    }

    /** Searches the contact list for [query] and returns the list once it shows [rows] rows. */
    private fun search(activity: AddCustomerActivity, query: String, rows: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.contact_recycler_view)
        activity.findViewById<TextView>(R.id.et_search).performClick()
        activity.findViewById<SearchView>(R.id.searchView).setQuery(query, false)
        // Both the adapter's count and the laid-out children must match, so the filter has been
        // applied and the rows drawn before callers use getChildAt.
        assertTrue(waitUntil { list.adapter!!.itemCount == rows && list.childCount == rows })
        return list
    }

    @Test
    fun addCustomerFromContactsWithNameSearch() {
        contact(1, "Zara Ahmed", "0300 1111111")
        contact(2, "Bilal Khan", "0300 2222222")
        // The same contact id with a second number: the list is expected to show three rows, not
        // four, and to keep 0300 2222222.
        contact(2, "Bilal Khan", "0300 9999999") // his second number: listed once, with the first
        contact(3, "Asad Khan", "0300 3333333")
        val activity = openAddCustomer()
        val list = activity.findViewById<RecyclerView>(R.id.contact_recycler_view)
        assertTrue(waitUntil { list.childCount == 3 })
        // Asad first shows that the list is requested sorted by display name.
        assertEquals("Asad Khan", list.getChildAt(0).findViewById<TextView>(R.id.contact_name).text.toString())

        // The upper-case query matches Bilal Khan and Asad Khan, so the match ignores case.
        search(activity, "KHAN", 2)
        val found = search(activity, "bil", 1)
        val row = found.getChildAt(0)
        assertEquals("0300 2222222", row.findViewById<TextView>(R.id.contact_number).text.toString())
        row.performClick()
        // The second tap comes before anything is idled, and only one customer row and one ledger
        // start may result.
        row.performClick() // a fast double tap adds the contact once

        // single() fails if the double tap saved two rows.
        val saved = db.customerDao().readAllData().await { it.isNotEmpty() }.single()
        assertEquals(businessId, saved.Business_C_id)
        assertEquals("Bilal Khan", saved.name)
        assertEquals("0300 2222222", saved.contact_num)
        assertEquals("null", saved.contact_img_uri)
        assertOpensLedgerOf(saved, nextStarted())
        // Running the looper for 300 ms flushes any delayed work that a second tap could have
        // queued.
        idleFor(300)
        assertEquals(1, db.customerDao().readAllData().await().size)
        assertNull(nextStarted())
        // After opening the ledger, the add screen closes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addCustomerByHandNeedsNameAndPhone() {
        val activity = openAddCustomer()
        val sheet = activity.findViewById<LinearLayout>(R.id.bottomSheetLayout)
        val name = sheet.findViewById<EditText>(R.id.person_name)
        val phone = sheet.findViewById<EditText>(R.id.phone_num)

        // With an empty name, only the name field gets an error.
        addByHand(activity, "", "0300 5555555")
        assertNotNull(name.error)
        addByHand(activity, "Kamran", "")
        assertNotNull(phone.error)
        idleFor(300)
        // Neither refused attempt wrote a row, started the ledger or closed the screen.
        assertTrue(db.customerDao().readAllData().await().isEmpty())
        assertNull(nextStarted())
        assertTrue(!activity.isFinishing)

        // The email is typed before the third addByHand, which overwrites only the name and phone.
        sheet.findViewById<EditText>(R.id.email).setText("kamran@example.com")
        addByHand(activity, "Kamran", "0300 5555555")
        val saved = db.customerDao().readAllData().await { it.isNotEmpty() }.single()
        // The address field was left untouched, and the row holds "Address" for it.
        assertEquals(listOf(businessId, "Kamran", "0300 5555555", "null", "kamran@example.com", "Address"),
            listOf(saved.Business_C_id, saved.name, saved.contact_num, saved.contact_img_uri, saved.email, saved.address))
        assertOpensLedgerOf(saved, nextStarted())
    }

    @Test
    fun contactListWaitsForThePermissionFromAppSettings() {
        contact(1, "Nadia", "0311 0000001")
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        // Two earlier refusals lead the activity to send the user to the app settings instead of
        // asking again.
        Sharedprefs(app).SavePreferences_permission(2) // denied twice before
        val activity = Robolectric.buildActivity(AddCustomerActivity::class.java, Intent(app, AddCustomerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.contact_recycler_view)
        // On start the activity still makes a runtime permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        fun backFromSettings() {
            // Request code 100 is the one the activity's permission request is answered on.
            activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleFor(50)
            val settings = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
            // Settings always returns RESULT_CANCELED, so the activity must check the permission
            // itself on return.
            shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
            idleFor(100)
        }
        backFromSettings()
        // Still denied after the first return, so no adapter is attached.
        assertNull(list.adapter)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        backFromSettings()
        // After the permission is granted, the same return from settings loads the single contact.
        assertTrue(waitUntil { list.childCount == 1 })
        // Exactly one divider decoration is expected after the list loads.
        assertEquals(1, list.itemDecorationCount)
    }

    @Test
    fun eachNewCustomerGetsTheNextIdAndItsOwnLedger() {
        contact(1, "Nadia", "0311 0000001")
        // Nadia is added to the contacts first; the second screen loads her when it opens.
        addByHand(openAddCustomer(), "Kamran", "0300 5555555")
        val first = db.customerDao().readAllData().await { it.size == 1 }.single()
        val firstLedger = nextStarted()

        val second = openAddCustomer()
        search(second, "nad", 1).getChildAt(0).performClick()
        val rows = db.customerDao().readAllData().await { it.size == 2 }.sortedBy { it.customer_id }
        // From an empty table, ids count up from 1.
        assertEquals(listOf(1, 2), rows.map { it.customer_id })
        // Adding the second customer leaves the first row unchanged.
        assertEquals(first, rows[0])
        assertOpensLedgerOf(rows[0], firstLedger)
        assertOpensLedgerOf(rows[1], nextStarted())
        // The latest id kept by EasyFunctions follows the second insert.
        assertEquals(2, EasyFunctions.showLatestCustomerId(app))
    }

    /** Seeds a customer of the business through the DAO and returns its stored row. */
    private fun seedCustomer(name: String, phone: String, date: Date): Customer {
        // Id 0 is passed in; the row is read back by name to learn the id it was stored under, so
        // seeded names must be unique.
        runBlocking { db.customerDao().addCustomer(Customer(businessId, 0, name, phone, "null", "email", "address", date)) }
        return db.customerDao().readAllData().await { rows -> rows.any { it.name == name } }.first { it.name == name }
    }

    /** Opens the profile the way TransactionsActivity's profile button does. */
    private fun openProfile(c: Customer): CustomerProfileActivity {
        // The profile screen uses camel-case extra keys, unlike the snake-case keys of the ledger
        // intent.
        val intent = Intent(app, CustomerProfileActivity::class.java)
            .putExtra("customerId", c.customer_id)
            .putExtra("customerName", c.name)
            .putExtra("customerPhoneNum", c.contact_num)
            .putExtra("customerImgUri", c.contact_img_uri)
            .putExtra("date", c.date_time.time)
        return Robolectric.buildActivity(CustomerProfileActivity::class.java, intent).setup().get()
    }

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    private fun assertShowsAndLeaves(activity: Activity, message: String) {
        assertEquals(message, activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The confirmation runs 300 ms while drawn, then leaves for the customer list. Robolectric
        // draws no frames itself, so each loop draws the screen once.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each pass advances the main looper by 16 ms and draws one frame, until MainActivity has
        // been started; peek leaves the intent queued.
        assertTrue(waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.window.decorView.draw(frame)
            shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        })
    }

    @Test
    fun editCustomerProfileKeepsItsDate() {
        // A fixed date, so the test can show that editing does not replace it with the time of the
        // edit.
        val added = Date(1_700_000_000_000)
        val customer = seedCustomer("Old Name", "0300 1000000", added)
        // A second customer, to show the update touches only the edited row.
        val other = seedCustomer("Other", "0300 2000000", added)
        val activity = openProfile(customer)
        assertEquals("Old Name", activity.field(R.id.person_name).text.toString())
        assertEquals("0300 1000000", activity.field(R.id.phone_num).text.toString())
        // the stored email and address are shown, and kept unless edited
        assertTrue(waitUntil { activity.field(R.id.email).text.toString() == "email" })
        assertEquals("address", activity.field(R.id.address).text.toString())

        activity.field(R.id.person_name).setText("New Name")
        activity.field(R.id.phone_num).setText("0321 7654321")
        activity.field(R.id.address).setText("12 Mall Road")
        activity.findViewById<Button>(R.id.update).performClick()

        val rows = db.customerDao().readAllData().await { rows -> rows.any { it.name == "New Name" } }
        // The whole row is compared: the id, image, untouched email and original date are kept.
        assertEquals(Customer(businessId, customer.customer_id, "New Name", "0321 7654321", "null",
            "email", "12 Mall Road", added), rows.single { it.customer_id == customer.customer_id })
        assertEquals(other, rows.single { it.customer_id == other.customer_id })
        assertShowsAndLeaves(activity, "Profile Updated")
    }

    @Test
    fun deleteCustomerWithEntriesBalanceAndReminder() {
        // Both customers get the same date; only the one opened is deleted.
        val gone = seedCustomer("Gone", "0300 1000000", Date(1_700_000_000_000))
        val kept = seedCustomer("Kept", "0300 2000000", Date(1_700_000_000_000))
        val bill = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        runBlocking {
            // Each customer gets a gave and a got entry, a running balance and a reminder, so the
            // deletion must reach all four tables.
            for (c in listOf(gone, kept)) {
                db.transactionDao().addTransaction(Transactions_(businessId, c.customer_id, c.name, 0, "500", "0", "", bill, false, true, Date()))
                db.transactionDao().addTransaction(Transactions_(businessId, c.customer_id, c.name, 0, "0", "200", "", bill, false, false, Date()))
                db.runningBalDao().addRunningBalance(RunningBalance(businessId, c.customer_id, -300f))
                db.reminderDao().addReminder(Reminders(c.customer_id, c.name, 300f, 2030, 0, 15))
            }
        }
        assertEquals(4, db.transactionDao().readAllData().await().size)

        val activity = openProfile(gone)
        // On the profile screen, cancel_btn is the control that deletes the customer.
        activity.findViewById<Button>(R.id.cancel_btn).performClick()

        val customers = db.customerDao().readAllData().await { it.size == 1 }
        // Only Kept remains, and his row is unchanged.
        assertEquals(listOf(kept), customers)
        val entries = db.transactionDao().readAllData().await { it.size == 2 }
        // Only Gone's two entries are removed; Kept's pair stays.
        assertTrue(entries.all { it.T_customer_id == kept.customer_id })
        assertEquals(listOf(kept.customer_id), db.runningBalDao().readAllData().await { it.size == 1 }.map { it.customer_Bal_id })
        assertEquals(listOf(kept.customer_id), db.reminderDao().readAllReminders().await { it.size == 1 }.map { it.R_customer_id })
        assertShowsAndLeaves(activity, "Deleted")
    }
}
