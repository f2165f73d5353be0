/*
 * Drives the app's screens in Robolectric against a real Room database to check collection
 * reminders, SMS and WhatsApp reminders, the call button, the PDF statement and the business
 * report. Each test seeds customers and entries through the DAOs, opens MainActivity and follows
 * the Intent it starts into the next activity, as a user tap would. Room delivers on background
 * threads, so every check goes through waitUntil, await or idleFor, which run the paused main
 * looper until the screen shows the expected text. Started activities are taken off Robolectric's
 * queue with nextStarted, so each test reads only the intents its own clicks produced.
 */
package com.taltarix.digital.khata.cashbook

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.provider.CalendarContract
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.taltarix.digital.khata.cashbook.activities.EntryDetailsActivity
import com.taltarix.digital.khata.cashbook.activities.MainActivity
import com.taltarix.digital.khata.cashbook.activities.TransactionsActivity
import com.taltarix.digital.khata.cashbook.activities.ViewReportActivity
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** Jobs 14 to 17 and 20 of issue 8: reminders, call, PDF statement and the business report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class ReminderReportTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: the test instance is built before setUp, so a stored database
     * would be the one freshDatabase then closes, while this looks the instance up again on every
     * use.
     */
    private val db get() = CustomerDatabase.getDatabase(app)
    /**
     * The leading 0 is dropped when the WhatsApp jid is built: "+91" and this number give
     * "919876543210".
     */
    private val phone = "09876543210"

    @Before
    fun setUp() {
        freshDatabase()
        // The currency symbol set here prefixes every amount the tests read, as in "₹ 300.0", and
        // the dial code feeds the WhatsApp jid.
        EasyFunctions.saveBusinessId(app, 1)
        EasyFunctions.saveCurrencySymbol(app, "₹")
        EasyFunctions.saveCountryDialCode(app, "+91")
        val logo = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        runBlocking { db.businessDao().addBusiness(Business(0, "Sharma Stores", "0111222333", "shop@example.com", "MG Road", logo)) }
    }

    private fun customer(name: String): Customer {
        // The new row is read back rather than built locally, so later entries and reminder
        // queries use customer_id as the database holds it.
        runBlocking { db.customerDao().addCustomer(Customer(1, 0, name, phone, "null", "$name@example.com", "Street 1", Date())) }
        // await waits for the LiveData list to contain the name, since the insert and the query
        // run off the main thread.
        return db.customerDao().readAllData().await { list -> list.any { it.name == name } }.first { it.name == name }
    }

    private fun entry(c: Customer, give: Float, get: Float, details: String = "null", at: Date = Date()) = runBlocking {
        // Amounts are stored as Float.toString, so 500f becomes "500.0", which is why every
        // expected amount ends in ".0".
        db.transactionDao().addTransaction(Transactions_(1, c.customer_id, c.name, 0, give.toString(), get.toString(), details,
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false, give > 0, at))
    }

    /**
     * Calendar months count from 0, so m = 1 is February. Seconds and milliseconds are zeroed so
     * the result can equal stored event times exactly.
     */
    private fun day(y: Int, m: Int, d: Int, h: Int, min: Int) =
        Calendar.getInstance().apply { set(y, m, d, h, min, 0); set(Calendar.MILLISECOND, 0) }.time

    /**
     * Pops the oldest started Intent or gives null, so each call sees a start only once.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The customer list (MainActivity) with one customer; tapping the row opens the ledger. */
    private fun openLedger(owes: String): TransactionsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        // The first row only exists once Room has delivered the customer list and the RecyclerView
        // has bound it.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fullLayout).performClick()
        val intent = nextStarted()!!
        assertEquals(TransactionsActivity::class.java.name, intent.component!!.className)
        // Building with the captured Intent hands the ledger the same extras the real start would
        // carry.
        val ledger = Robolectric.buildActivity(TransactionsActivity::class.java, intent).setup().get()
        // The ledger's balance loads asynchronously, so the expected text, for example "₹ 300.0"
        // for 500 given and 200 got, is the signal that loading has finished.
        assertTrue(waitUntil { ledger.findViewById<TextView>(R.id.amount_id).text.toString() == owes })
        return ledger
    }

    /** Lets the bottom sheet's slide animation run its course on the looper's clock. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun setDate(ledger: Activity, y: Int, m: Int, d: Int, h: Int, min: Int) {
        // The click expands the bottom sheet and done_fab collapses it again. The state checks
        // after each settle confirm the picker was really shown and then closed.
        ledger.findViewById<View>(R.id.setcollectiondate).performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(ledger.findViewById<View>(R.id.bottomSheetLayout)).state)
        ledger.findViewById<DatePicker>(R.id.date_p).updateDate(y, m, d)
        ledger.findViewById<TimePicker>(R.id.time_p).apply { hour = h; minute = min }
        ledger.findViewById<View>(R.id.done_fab).performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(ledger.findViewById<View>(R.id.bottomSheetLayout)).state)
    }

    @Test
    fun collectionReminderAddsCalendarEventSavesAndReplacesTheDate() {
        val ali = customer("Ali")
        entry(ali, 500f, 0f); entry(ali, 0f, 200f)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val ledger = openLedger("₹ 300.0")
        // While the customer owes, here 500 − 200 = 300, the collection-date row is visible.
        assertEquals(View.VISIBLE, ledger.findViewById<View>(R.id.linearCollection).visibility)

        // Month index 4 is May, which the label below reads back as "17/May/2030".
        setDate(ledger, 2030, 4, 17, 10, 30)
        val inserts = shadowOf(ledger.contentResolver).insertStatements
        assertEquals(1, inserts.size)
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts[0].uri)
        val event = inserts[0].contentValues
        assertEquals("Reminder to collect ₹ 300.0 from Ali", event.getAsString(CalendarContract.Events.TITLE))
        // The event starts at the chosen minute and ends at 23:00 on the same day.
        assertEquals(day(2030, 4, 17, 10, 30).time, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(day(2030, 4, 17, 23, 0).time, event.getAsLong(CalendarContract.Events.DTEND))
        // single() also checks that exactly one reminder row exists for the customer.
        val saved = db.reminderDao().getReminder(ali.customer_id).await { it.isNotEmpty() }.single()
        assertEquals(listOf(2030, 4, 17), listOf(saved.year, saved.month, saved.day))
        // The saved amount is the balance owed when the date was set, 500 − 200.
        assertEquals(300f, saved.reminderAmount)
        assertTrue(waitUntil { text(ledger, R.id.setCollectionDateView) == "Collection reminder is set on 17/May/2030" })

        // a second date for the same customer replaces the saved one
        setDate(ledger, 2030, 5, 1, 9, 0)
        // The calendar receives a second event, while the database keeps a single reminder row,
        // now with the new day.
        assertEquals(2, inserts.size)
        assertEquals("Reminder to collect ₹ 300.0 from Ali", inserts[1].contentValues.getAsString(CalendarContract.Events.TITLE))
        // Both the size and the day are awaited, because the replacement may land after an earlier
        // read still shows day 17.
        val all = db.reminderDao().readAllReminders().await { it.size == 1 && it[0].day == 1 }
        assertEquals(listOf(ali.customer_id, 2030, 5, 1), all.map { listOf(it.R_customer_id, it.year, it.month, it.day) }.single())
        assertTrue(waitUntil { text(ledger, R.id.setCollectionDateView) == "Collection reminder is set on 1/Jun/2030" })
    }

    @Test
    fun smsAndWhatsAppRemindersOnlyWhileTheCustomerOwes() {
        val ali = customer("Ali")
        entry(ali, 500f, 0f); entry(ali, 0f, 200f)
        val ledger = openLedger("₹ 300.0")

        ledger.findViewById<View>(R.id.smsBtn).performClick()
        val sms = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The SMS goes to the stored number exactly as entered, leading 0 included.
        assertEquals("smsto:$phone", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("₹ 300.0"))

        ledger.findViewById<View>(R.id.whatsAppBtn).performClick()
        val whatsApp = nextStarted()!!
        assertEquals(Intent.ACTION_SEND, whatsApp.action)
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT)!!.contains("₹ 300.0"))
        // The jid is the dial code's digits, 91, followed by the number without its leading 0.
        assertEquals("919876543210@s.whatsapp.net", whatsApp.getStringExtra("jid"))

        // once the customer no longer owes, the buttons are greyed and send nothing
        entry(ali, 0f, 400f)
        assertTrue(waitUntil { text(ledger, R.id.balanceheader_text) == "You will give " })
        ledger.findViewById<View>(R.id.smsBtn).performClick()
        ledger.findViewById<View>(R.id.whatsAppBtn).performClick()
        // Both earlier intents were already popped, so null here means neither click started
        // anything.
        assertNull(nextStarted())
        val grey = ContextCompat.getColor(app, R.color.blur_grey)
        assertEquals(grey, ledger.findViewById<TextView>(R.id.smsBtnText).currentTextColor)
        assertEquals(grey, ledger.findViewById<TextView>(R.id.whatsappReminderText).currentTextColor)
    }

    @Test
    fun callCustomerDialsTheNumber() {
        entry(customer("Ali"), 500f, 0f)
        // Granted up front; the test expects ACTION_CALL to come straight from the click.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val ledger = openLedger("₹ 500.0")
        ledger.findViewById<View>(R.id.callCustomer).performClick()
        val call = nextStarted()!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:$phone", call.dataString)
    }

    @Test
    fun pdfStatementIsWrittenAndOpenedThroughTheFileProvider() {
        val ali = customer("Ali")
        entry(ali, 500f, 0f, "Rice bags"); entry(ali, 0f, 200f, "Cash back")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val ledger = openLedger("₹ 300.0")
        ledger.findViewById<View>(R.id.reportpdf).performClick()

        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        // A content URI under the app's FileProvider authority, with a read grant, lets the PDF
        // viewer open a file private to the app.
        assertEquals("com.taltarix.digital.khata.cashbook.provider", view.data!!.authority)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(view.data!!.path!!.endsWith("/my_invoice.pdf"))

        // The same file the viewer is sent to, named in the URI path above, in the root of the
        // app's external files dir.
        val file = File(ledger.getExternalFilesDir(null), "my_invoice.pdf")
        // Every PDF begins with the "%PDF" header bytes.
        assertEquals("%PDF", String(file.readBytes().copyOf(4)))
        val reader = PdfReader(file.path)
        // iText extracts text page by page, and the pages are joined so a statement spread over
        // several pages is still searched as a whole.
        val pdf = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        // The list requires -500.0 and -300.0 (that is, -500 + 200) as well as the plain amounts.
        // The failure message prints the whole extracted text.
        for (part in listOf("Sharma Stores", "Ali", phone, "Rice bags", "Cash back", "500.0", "-500.0", "-300.0", "Total Payable Amount", "300.0"))
            assertTrue("PDF lacks $part:\n$pdf", pdf.contains(part))
    }

    // ---- the business report ----

    private fun seedReport() {
        val ali = customer("Ali")
        val bina = customer("Bina")
        // February of the leap year 2024 has a day 29. Over all five entries, given is 500 + 75 +
        // 250 = 825 and got is 500 + 150 = 650. The entries just outside the range sit 30 minutes
        // from midnight, so they test the range edges to the minute.
        entry(ali, 500f, 0f, at = day(2024, 0, 10, 12, 0))
        entry(bina, 75f, 0f, at = day(2024, 0, 31, 23, 30))   // the day before the range
        entry(bina, 0f, 500f, at = day(2024, 1, 1, 0, 30))    // first day of the range
        entry(ali, 0f, 150f, at = day(2024, 1, 29, 23, 30))   // last day of the range
        entry(bina, 250f, 0f, at = day(2024, 2, 1, 0, 30))    // the day after the range
    }

    private fun openReport(): ViewReportActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.viewreport).performClick()
        var intent: Intent? = null
        // The Intent is assigned inside the condition, because the start may follow async work in
        // MainActivity.
        assertTrue(waitUntil { intent = nextStarted(); intent != null })
        assertEquals(ViewReportActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(ViewReportActivity::class.java, intent).setup().get()
    }

    private fun rows(report: Activity): List<String> {
        val list = report.findViewById<RecyclerView>(R.id.recyclerview)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.date_view).text.toString() }.sorted()
    }

    /** Waits until the report shows these rows (customer names) and totals (give, get, net). */
    private fun assertReport(report: Activity, names: List<String>, give: String, get: String, net: String) {
        // A lambda, so each call reads the screen afresh.
        val shown = { listOf(rows(report), text(report, R.id.totalgive), text(report, R.id.totalget), text(report, R.id.net_balance)) }
        // The wait's result is ignored on purpose. The assertEquals after it then reports the
        // actual values when the wait times out.
        waitUntil { shown() == listOf(names.sorted(), give, get, net) }
        assertEquals(listOf(names.sorted(), give, get, net), shown())
    }

    @Test
    fun businessReportShowsEveryEntryWithTotals() {
        seedReport()
        val report = openReport()
        // Net is 825 − 650 = 175.
        assertReport(report, listOf("Ali", "Ali", "Bina", "Bina", "Bina"), "₹ 825.0", "₹ 650.0", "₹ 175.0")
        assertEquals(ContextCompat.getColor(app, R.color.red), report.findViewById<TextView>(R.id.net_balance).currentTextColor)
    }

    @Test
    fun tappingAReportRowOpensTheEntryWithItsLedgerBalance() {
        val ali = customer("Ali")
        entry(ali, 1200f, 0f)
        entry(customer("Bina"), 75f, 0f)
        entry(ali, 0f, 500f)
        val report = openReport()
        val list = report.findViewById<RecyclerView>(R.id.recyclerview)
        // Position 2 must be bound before it can be clicked, and all three entries must have
        // arrived first.
        assertTrue(waitUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null })
        // Position 2 is the first customer's 500 got, with a running balance of 1200 − 500 = 700.
        // Position 0 is the 1200 given. The second customer's 75 never enters this customer's
        // balance.
        for ((pos, shown) in listOf(2 to listOf("You got", "500.0", "700.0"), 0 to listOf("You gave", "1200.0", "1200.0"))) {
            list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.linearlayout_view).performClick()
            var intent: Intent? = null
            assertTrue(waitUntil { intent = nextStarted(); intent != null })
            // The extra key is spelled "cutomerNumber", as the app reads it.
            assertEquals(phone, intent!!.getStringExtra("cutomerNumber"))
            val details = Robolectric.buildActivity(EntryDetailsActivity::class.java, intent).setup().get()
            assertTrue(waitUntil { text(details, R.id.transaction_type) == shown[0] })
            assertEquals(listOf("Ali", shown[1], shown[2]), listOf(text(details, R.id.contact_name), text(details, R.id.last_amount), text(details, R.id.ruuningbalance)))
        }
    }

    /**
     * Opening the search box first searches the empty text; its result (a new adapter) is awaited,
     * as a user would, before the query is typed.
     */
    private fun search(report: Activity, query: String) {
        val item = report.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        if (!item.isActionViewExpanded) {
            val before = report.findViewById<RecyclerView>(R.id.recyclerview).adapter
            item.expandActionView()
            // The identity check (!==) waits for the new adapter instance that the empty-text
            // search produces. Typing before it arrives could let that late result overwrite the
            // query's.
            assertTrue(waitUntil { report.findViewById<RecyclerView>(R.id.recyclerview).adapter !== before })
        }
        (item.actionView as SearchView).setQuery(query, false)
    }

    private fun chooseFilter(report: Activity, title: String) {
        report.findViewById<View>(R.id.filter_list).performClick()
        // Lets the popup window be added before its views are searched.
        idleFor(50)
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // The popup's list lives in its own window, not in the activity's view tree, so all
        // windows known to the window manager are searched. The last ListView found is taken as
        // the popup's.
        val menu = Shadow.extract<ShadowWindowManagerImpl>(report.windowManager).views.flatMap { lists(it) }.last()
        // Menu rows are matched by title, so menu order does not matter.
        val pos = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == title }
        menu.performItemClick(null, pos, menu.adapter.getItemId(pos))
        idleFor(50)
    }

    private fun pickDay(report: Activity, button: Int, y: Int, m: Int, d: Int) {
        report.findViewById<View>(button).performClick()
        // The click opens a DatePickerDialog, and the latest dialog shown is that one.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(y, m, d)
        // Only the positive button applies the picked day to the report.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(50)
    }

    @Test
    fun reportSearchFiltersAndDateRange() {
        seedReport()
        val report = openReport()
        assertTrue(waitUntil { rows(report).size == 5 })

        // by name (the default filter): any part of the name, any case
        search(report, "bIN")
        // The filter's entries give 75 + 250 = 325 given and 500 got. Net shows 175 even though
        // 325 − 500 = −175, so the net is shown without its sign.
        assertReport(report, listOf("Bina", "Bina", "Bina"), "₹ 325.0", "₹ 500.0", "₹ 175.0")
        // payable: the text is matched in the "you gave" amounts only
        chooseFilter(report, "Payable")
        assertEquals("Filter By payable amount", ShadowToast.getTextOfLatestToast())
        // "500" matches the given amount "500.0" but neither "75.0" nor "250.0".
        search(report, "500")
        assertReport(report, listOf("Ali"), "₹ 500.0", "₹ 0.0", "₹ 500.0")
        // receivable: the text is matched in the "you got" amounts only
        chooseFilter(report, "Receivable")
        // "50" matches both got amounts, "500.0" and "150.0", for 650 in total.
        search(report, "50")
        assertReport(report, listOf("Ali", "Bina"), "₹ 0.0", "₹ 650.0", "₹ 650.0")

        // date range: from the start day's first minute; the whole end day is included
        pickDay(report, R.id.pick_startdate, 2024, 1, 1)
        assertEquals("Thu Feb 1 2024", text(report, R.id.selected_startdate))
        // Picking a start day drops the typed search, since the 250 given entry is back although
        // it contains no "50". The 75 given late on the day before is excluded. Net is 650 − 250 =
        // 400.
        assertReport(report, listOf("Bina", "Ali", "Bina"), "₹ 250.0", "₹ 650.0", "₹ 400.0")
        pickDay(report, R.id.pick_enddate, 2024, 1, 29)
        assertEquals("Thu Feb 29 2024", text(report, R.id.selected_enddate))
        // The 150 at 23:30 on the end day stays, while the 250 given 30 minutes after that day
        // ends drops out.
        assertReport(report, listOf("Bina", "Ali"), "₹ 0.0", "₹ 650.0", "₹ 650.0")
    }

    /** Every text the "you gave" total takes from now on. */
    private fun givenTotals(report: Activity) = mutableListOf<String>().also { shown ->
        report.findViewById<TextView>(R.id.totalgive).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // setText calls this even when the text is unchanged, so every rewrite of the total is
            // recorded.
            override fun afterTextChanged(s: Editable) { shown += s.toString() }
        })
    }

    @Test
    fun reportKeepsTheLatestSearchOrRangeWhenEntriesChange() {
        seedReport()
        // Fetched by name to get its database id for the new entries.
        val ali = db.customerDao().readAllData().await().first { it.name == "Ali" }
        val report = openReport()
        assertTrue(waitUntil { rows(report).size == 5 })
        // Three quick searches: "A" also matches the other customer. A result of an earlier search
        // arriving late would show other totals.
        search(report, "A")
        search(report, "Al")
        search(report, "Ali")
        assertReport(report, listOf("Ali", "Ali"), "₹ 500.0", "₹ 150.0", "₹ 350.0")
        // a new entry: the full list and the earlier searches must not come back
        var shown = givenTotals(report)
        entry(ali, 40f, 0f, at = day(2024, 1, 10, 9, 0))
        // 500 + 40 given and 150 got, net 390.
        assertReport(report, listOf("Ali", "Ali", "Ali"), "₹ 540.0", "₹ 150.0", "₹ 390.0")
        // Gives any late result from the full list or an earlier search time to show.
        idleFor(300)
        // Both the unfiltered list and the "A" search would give 825 + 40 = 865. Only 540 may ever
        // appear.
        assertEquals(listOf("₹ 540.0"), shown.distinct())

        pickDay(report, R.id.pick_startdate, 2024, 1, 1)
        // From the start day on: 40 + 250 given, 500 + 150 got, net 650 − 290 = 360.
        assertReport(report, listOf("Bina", "Ali", "Ali", "Bina"), "₹ 290.0", "₹ 650.0", "₹ 360.0")
        shown = givenTotals(report)
        entry(ali, 0f, 20f, at = day(2024, 1, 12, 9, 0))
        // Got becomes 650 + 20 = 670, net 380, and given stays 290.
        assertReport(report, listOf("Bina", "Ali", "Ali", "Ali", "Bina"), "₹ 290.0", "₹ 670.0", "₹ 380.0")
        idleFor(300)
        // Given must stay 290 in every rewrite, never 865 from the unfiltered list.
        assertEquals(listOf("₹ 290.0"), shown.distinct())
    }
}
