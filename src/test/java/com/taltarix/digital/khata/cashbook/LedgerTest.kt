/*
 * Exercises a customer's ledger screen and the entry screens reached from it, checking the shown
 * rows, running balances and header against the rows kept in Room. setUp empties the database,
 * stores business 1 with currency "Rs", and seed() writes entries for customer 5, Ravi, all dated
 * seededAt. openLedger starts TransactionsActivity and returns only once every expected row has a
 * bound view holder, so the text helpers can read rows by position. The input and update screens
 * are driven through keys(), which presses keypad buttons by label and returns the expression
 * text. stored and storedBalance read back the customer's entries and saved balance once a given
 * condition holds.
 */
package com.taltarix.digital.khata.cashbook

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.roomapp.fragments.list.TransactionAdapter
import com.taltarix.digital.khata.cashbook.activities.EntryDetailsActivity
import com.taltarix.digital.khata.cashbook.activities.InputTransactionActivity
import com.taltarix.digital.khata.cashbook.activities.TransactionsActivity
import com.taltarix.digital.khata.cashbook.activities.UpdateEntryActivity
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date

/** Jobs 9–13: a customer's ledger, recording, viewing, editing and deleting its entries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LedgerTest {
    private val cust = 5
    private val name = "Ravi"
    /**
     * Every seeded entry carries this time, and the edit test checks that an edit keeps it.
     */
    private val seededAt = 1_700_000_000_000L
    private lateinit var app: Application
    private lateinit var bmp: Bitmap
    private val db get() = CustomerDatabase.getDatabase(app)

    @Before
    fun setUp() {
        freshDatabase()
        app = RuntimeEnvironment.getApplication()
        // A 2×2 bitmap used as the bill of every seeded entry; the 7-pixel-wide picked photo is
        // told apart from it by width.
        bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        EasyFunctions.saveBusinessId(app, 1)
        // The symbol becomes the prefix of every amount shown, as in "Rs 500.0".
        EasyFunctions.saveCurrencySymbol(app, "Rs")
        runBlocking { db.businessDao().addBusiness(Business(1, "Shop", "0300", "shop@x.com", "Main St", bmp)) }
    }

    /**
     * Amounts are strings, and a row counts as gave unless give is exactly "0.0"; the false before
     * it is img_inserted. The default detail "null" is the same string that a saved entry without
     * details holds.
     */
    private fun seed(give: String, get: String, details: String = "null") = runBlocking {
        db.transactionDao().addTransaction(
            Transactions_(1, cust, name, 0, give, get, details, bmp, false, give != "0.0", Date(seededAt)))
    }

    /**
     * read_ID_Data limits the rows to this customer.
     */
    private fun stored(cond: (List<Transactions_>) -> Boolean) = db.transactionDao().read_ID_Data(cust).await(cond)

    /**
     * Returns only after this customer's stored balance equals expected; single() fails if the
     * customer has more than one balance row.
     */
    private fun storedBalance(expected: Float) =
        db.runningBalDao().readAllData().await { l -> l.any { it.customer_Bal_id == cust && it.runningBalance == expected } }
            .single { it.customer_Bal_id == cust }.runningBalance

    /** Opened the way MainActivity.transation_activity opens it from the customer list. */
    private fun openLedger(rows: Int): TransactionsActivity {
        val i = Intent(app, TransactionsActivity::class.java).putExtra("Activity_From", "CustomerAdapter")
            .putExtra("customer_id", cust).putExtra("customer_name", name)
            .putExtra("customer_phone_number", "03001234567").putExtra("customer_img_uri", "null")
            .putExtra("email", "email").putExtra("address", "address").putExtra("date", seededAt)
        val a = Robolectric.buildActivity(TransactionsActivity::class.java, i).setup().get()
        // Both the count and a bound holder for each position are needed, because row() asserts
        // the holder exists.
        assertTrue(waitUntil { recycler(a).adapter?.itemCount == rows && (0 until rows).all { recycler(a).findViewHolderForAdapterPosition(it) != null } })
        return a
    }

    private fun recycler(a: Activity) = a.findViewById<RecyclerView>(R.id.transaction_recyclerview)!!
    private fun row(a: Activity, pos: Int) = recycler(a).findViewHolderForAdapterPosition(pos)!!.itemView
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()
    private fun text(a: Activity, id: Int) = text(a.window.decorView, id)
    /**
     * Reads the balance text of every row in adapter order.
     */
    private fun balances(a: Activity) = (0 until recycler(a).adapter!!.itemCount).map { text(row(a, it), R.id.balance_vew) }
    /**
     * Joins the header's label and amount with "|", giving for example "You will get |Rs 350.0";
     * the label carries its own trailing space.
     */
    private fun header(a: Activity) = text(a, R.id.balanceheader_text) + "|" + text(a, R.id.amount_id)

    /**
     * Labels map to keypad button ids; getValue throws on a label that has no button.
     */
    private val keyIds = mapOf("0" to R.id.bt0, "1" to R.id.bt1, "2" to R.id.bt2, "3" to R.id.bt3, "4" to R.id.bt4,
        "5" to R.id.bt5, "6" to R.id.bt6, "7" to R.id.bt7, "8" to R.id.bt8, "9" to R.id.bt9, "00" to R.id.btDouble0,
        "." to R.id.btDot, "C" to R.id.btClear, "<" to R.id.btBackspace, "%" to R.id.btPercent, "÷" to R.id.btDivide,
        "×" to R.id.btMultiply, "-" to R.id.btMinus, "+" to R.id.btPlus, "=" to R.id.btEqual)

    /**
     * Presses each key in order and returns the expression as it stands afterwards.
     */
    private fun keys(a: Activity, vararg k: String): String {
        k.forEach { click(a, keyIds.getValue(it)) }
        return text(a, R.id.tvExpression)
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id)!!.performClick()

    /** The way TransactionsActivity's give/get buttons start it. */
    private fun openInput(type: String) = Robolectric.buildActivity(InputTransactionActivity::class.java,
        Intent(app, InputTransactionActivity::class.java).putExtra("INPUT_TYPE", type)
            .putExtra("customer_id", cust).putExtra("customer_name", name)).setup().get()

    /** Taps a ledger row and opens the entry details it asks for. */
    private fun openEntry(rows: Int, pos: Int): Pair<TransactionsActivity, EntryDetailsActivity> {
        val ledger = openLedger(rows)
        row(ledger, pos).findViewById<View>(R.id.linearlayout_view)!!.performClick()
        val i = shadowOf(ledger).nextStartedActivity
        assertEquals(EntryDetailsActivity::class.java.name, i.component!!.className)
        val d = Robolectric.buildActivity(EntryDetailsActivity::class.java, i).setup().get()
        // "You g" matches both "You gave" and "You got", so this waits for the entry to load
        // whichever type it is.
        assertTrue(waitUntil { text(d, R.id.transaction_type).startsWith("You g") })
        return ledger to d
    }

    @Test
    fun ledgerShowsEntriesRunningBalancesAndHeader() {
        seed("500.0", "0.0", "rice"); seed("0.0", "200.0", "cash"); seed("50.0", "0.0")
        val a = openLedger(3)
        assertEquals(listOf("Rs 500.0", "Rs 200.0", "Rs 50.0"), (0..2).map { text(row(a, it), R.id.yougave_view) })
        // Gave 500, got 200, gave 50: 500, then 500-200 = 300, then 300+50 = 350, shown without
        // sign.
        assertEquals(listOf("Bal. Rs 500.0", "Bal. Rs 300.0", "Bal. Rs 350.0"), balances(a))
        assertEquals("rice", text(row(a, 0), R.id.detail_view))
        assertEquals("You will get |Rs 350.0", header(a))
        // A balance the customer owes is stored as a negative number, here -350.
        assertEquals(-350f, storedBalance(-350f))
    }

    @Test
    fun balanceArithmeticAcrossGaveGotAndSettled() {
        seed("100.0", "0.0"); seed("0.0", "250.0")
        val a = openLedger(2)
        // -100 then +150: the sign leaves the row text, the header says who pays.
        assertEquals(listOf("Bal. Rs 100.0", "Bal. Rs 150.0"), balances(a))
        assertEquals("You will give |Rs 150.0", header(a))
        assertEquals(150f, storedBalance(150f))
        // Added while the ledger is open; the screen picks it up without reopening.
        seed("150.0", "0.0")
        assertTrue(waitUntil { recycler(a).adapter?.itemCount == 3 && recycler(a).findViewHolderForAdapterPosition(2) != null })
        // 150 given against +150 brings the balance to 0, and the header reads "Settled Up".
        assertEquals(listOf("Bal. Rs 100.0", "Bal. Rs 150.0", "Bal. Rs 0.0"), balances(a))
        assertEquals("Settled Up |Rs 0.0", header(a))
        assertEquals(0f, storedBalance(0f))
    }

    @Test
    fun aRowWithNoAmountKeepsTheBalanceBeforeIt() {
        // The middle entry has both amounts zero, so its balance repeats the 500 before it.
        seed("500.0", "0.0"); seed("0.0", "0.0"); seed("0.0", "200.0")
        val a = openLedger(3)
        assertEquals(listOf("Bal. Rs 500.0", "Bal. Rs 500.0", "Bal. Rs 300.0"), balances(a))
        assertEquals("You will get |Rs 300.0", header(a))
    }

    @Test
    fun newRowsGiveARecycledRowItsOwnBalanceAndLook() {
        runBlocking {
            // A got entry with a bill and details, so the holder is first bound green, with the
            // detail and bill showing.
            db.transactionDao().addTransaction(Transactions_(1, cust, name, 0, "0.0", "200.0", "cash", bmp, true, false, Date(seededAt)))
        }
        val a = openLedger(1)
        val amount = row(a, 0).findViewById<TextView>(R.id.yougave_view)!!
        assertEquals(ContextCompat.getColor(app, R.color.green), amount.currentTextColor)
        val gave = Transactions_(1, cust, name, 9, "80.0", "0.0", "null", bmp, false, true, Date(seededAt))
        (recycler(a).adapter as TransactionAdapter).setData(listOf(gave, gave), listOf(-80f, -160f))
        assertTrue(waitUntil { recycler(a).findViewHolderForAdapterPosition(1) != null && text(row(a, 0), R.id.yougave_view) == "Rs 80.0" })
        val v = row(a, 0)
        assertEquals(listOf("Bal. Rs 80.0", "Bal. Rs 160.0"), balances(a))
        // Rebinding must reset what the got entry set: red text, no colour filter, and the detail
        // and bill hidden, since the details are "null" and img_inserted is false.
        assertEquals(ContextCompat.getColor(app, R.color.red), v.findViewById<TextView>(R.id.yougave_view)!!.currentTextColor)
        assertNull(v.findViewById<LinearLayout>(R.id.linear_amount_bg)!!.background.colorFilter)
        assertEquals(View.GONE, v.findViewById<TextView>(R.id.detail_view)!!.visibility)
        assertEquals(View.GONE, v.findViewById<ImageView>(R.id.bill_img)!!.visibility)
    }

    @Test
    fun recordGaveAndGotWithKeypadDateAndBillPhoto() {
        val ledger = openLedger(0)
        click(ledger, R.id.give_btn)
        val giveIntent = shadowOf(ledger).nextStartedActivity
        assertEquals(InputTransactionActivity::class.java.name, giveIntent.component!!.className)
        val give = Robolectric.buildActivity(InputTransactionActivity::class.java, giveIntent).setup().get()
        // 125 × 2 = 250, and "=" leaves only the result in the expression.
        assertEquals("250", keys(give, "1", "2", "5", "×", "2", "="))
        give.findViewById<TextView>(R.id.tvdetails)!!.text = "rice bags"

        click(give, R.id.pick_date)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date is set through the picker dialog, and the saved entry is expected to carry 14
        // March 2023.
        picker.updateDate(2023, Calendar.MARCH, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        click(give, R.id.attach_bill_img)
        val pick = shadowOf(give).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A 7×5 PNG; its width identifies it as the picked bill once stored.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://com.example.gallery/bill/42")
        // The fake gallery uri answers with the PNG bytes when the activity opens it through the
        // content resolver.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        shadowOf(give).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The bill is decoded in a coroutine; the user saves once the photo has loaded.
        val bill = InputTransactionActivity::class.java.getDeclaredField("billBitmap").apply { isAccessible = true }
        assertTrue(waitUntil { (bill.get(give) as Bitmap).width == 7 })
        click(give, R.id.save_btn)

        click(ledger, R.id.get_btn)
        val get = Robolectric.buildActivity(InputTransactionActivity::class.java, shadowOf(ledger).nextStartedActivity).setup().get()
        keys(get, "4", "0")
        click(get, R.id.save_btn)

        val rows = stored { it.size == 2 }
        with(rows[0]) {
            // The amount 250 is stored with a decimal, as "250.0", and the other side as "0.0".
            assertEquals(listOf("250.0", "0.0", "rice bags"), listOf(yougive, youget, bill_details))
            assertTrue(img_inserted && inputtypeboolean)
            assertEquals(7, billimage.width)
            val c = Calendar.getInstance().apply { time = transaction_time }
            assertEquals(listOf(2023, Calendar.MARCH, 14), listOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)))
        }
        with(rows[1]) {
            assertEquals(listOf("0.0", "40.0", "null"), listOf(yougive, youget, bill_details))
            assertTrue(!img_inserted && !inputtypeboolean)
        }
        // -250 given plus 40 got gives a stored balance of -210.
        assertEquals(-210f, storedBalance(-210f))
        assertTrue(waitUntil { header(ledger) == "You will get |Rs 210.0" })
    }

    @Test
    fun keypadRefusesWhatCannotBeSaved() {
        val a = openInput("you_will_give")
        // Clears the keypad, enters the keys, resets old toasts and presses Save, returning the
        // toast it raises.
        fun refusal(vararg k: String): String {
            keys(a, "C", *k)
            ShadowToast.reset()
            click(a, R.id.save_btn)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("solve the equation", refusal("5", "+", "3"))
        assertEquals("solve the equation", refusal("5", "-", "8", "="))  // a negative result
        assertEquals("solve the equation", refusal("-"))
        assertEquals("invalid expression", refusal(".", "."))            // "0.0."
        assertEquals("Please enter amount!", refusal())
        assertEquals("Please enter amount!", refusal("0"))
        idleFor(300)
        // No refused attempt wrote an entry.
        assertEquals(0, stored { true }.size)
    }

    @Test
    fun keypadEvaluatesExpressions() {
        val a = openInput("you_will_get")
        fun calc(vararg k: String) = keys(a, "C", *k)
        assertEquals("12×3", calc("1", "2", "×", "3"))
        assertEquals("36", text(a, R.id.tvResult))                      // live result
        assertEquals("36", keys(a, "="))
        assertEquals("", text(a, R.id.tvResult))
        // Division may give a decimal result.
        assertEquals("4.5", calc("9", "÷", "2", "="))
        assertEquals("1", calc("1", "0", "%", "3", "="))                // % is modulo
        assertEquals("5", calc("8", "-", "3", "="))
        assertEquals("5-", calc("5", "+", "-"))                          // minus replaces plus
        // Backspace drops the 3, leaving 12.
        assertEquals("12", calc("1", "2", "3", "<", "="))
        assertEquals("", calc("8", "C"))
        assertEquals("500", calc("5", "00"))
        // On an empty expression, "00" gives a single 0, and more zeros do not add to it.
        assertEquals("0", calc("00", "00"))
        assertEquals("7", calc("0", "7"))                                // a lone zero is replaced
        assertEquals("5+0×", calc("5", "+", "0", "×"))                   // an operator keeps it
        assertEquals("0+", calc("0", "+"))
        assertEquals("0.", calc("."))
        assertEquals("1.5", calc("1", ".", "5", "."))                    // one dot per number
        assertEquals("3", calc("1", ".", "5", "×", "2", "="))
    }

    @Test
    fun entryDetailsShowAmountDetailsAndRunningBalance() {
        seed("500.0", "0.0", "rice"); seed("0.0", "200.0", "cash")
        // The second row, got 200 after gave 500, has a running balance of 300.
        val (_, d) = openEntry(2, 1)
        assertEquals("200.0", text(d, R.id.last_amount))
        assertEquals("You got", text(d, R.id.transaction_type))
        assertEquals("cash", text(d, R.id.transaction_detail))
        assertEquals("300.0", text(d, R.id.ruuningbalance))
    }

    @Test
    fun editEntryChangesAmount() {
        seed("500.0", "0.0", "rice"); seed("0.0", "200.0", "cash")
        val (ledger, d) = openEntry(2, 0)
        click(d, R.id.edit_entry)
        val i = shadowOf(d).nextStartedActivity
        assertEquals(UpdateEntryActivity::class.java.name, i.component!!.className)
        val u = Robolectric.buildActivity(UpdateEntryActivity::class.java, i).setup().get()
        // The update screen opens with the stored amount in the expression.
        assertTrue(waitUntil { text(u, R.id.tvExpression) == "500.0" })
        keys(u, "C", "7", "5", "0")
        click(u, R.id.save_btn)
        val rows = stored { it[0].yougive == "750.0" }
        with(rows[0]) {
            assertEquals(listOf("750.0", "0.0", "rice"), listOf(yougive, youget, bill_details))
            // Editing the amount keeps the entry's original time.
            assertEquals(seededAt, transaction_time.time)
        }
        assertEquals("200.0", rows[1].youget)
        // -750 + 200 = -550.
        assertEquals(-550f, storedBalance(-550f))
        assertTrue(waitUntil { header(ledger) == "You will get |Rs 550.0" })
    }

    @Test
    fun editBeforeTheEntryHasLoadedDoesNothing() {
        // The extra keys are used as the screen spells them; the database is empty, so entry 99
        // never loads.
        val i = Intent(app, EntryDetailsActivity::class.java).putExtra("customer_id", cust).putExtra("cutomerName", name)
            .putExtra("cutomerNumber", "03001234567").putExtra("cutomerImageUri", "null").putExtra("transaction_id", 99)
        val d = Robolectric.buildActivity(EntryDetailsActivity::class.java, i).setup().get()
        click(d, R.id.edit_entry)
        // With no entry loaded, Edit starts nothing.
        assertNull(shadowOf(d).nextStartedActivity)
    }

    @Test
    fun updateKeypadKeepsZeroOperandsAndRefusesAnUnsolvedAmount() {
        seed("500.0", "0.0")
        val id = stored { it.size == 1 }[0].transaction_id
        // Opened directly, as the entry details screen would, with the stored entry's id and its
        // type "You gave".
        val u = Robolectric.buildActivity(UpdateEntryActivity::class.java, Intent(app, UpdateEntryActivity::class.java)
            .putExtra("customer_id", cust).putExtra("cutomerName", name).putExtra("transaction_id", id)
            .putExtra("input_type", "You gave")).setup().get()
        assertTrue(waitUntil { text(u, R.id.tvExpression) == "500.0" })
        // On this keypad, a zero operand followed by an operator stays in the expression.
        assertEquals("5+0+", keys(u, "C", "5", "+", "0", "+"))
        assertEquals("0×", keys(u, "C", "0", "×"))
        // "00" after a lone zero operand leaves it as 0.
        assertEquals("5+0", keys(u, "C", "5", "+", "0", "00"))
        keys(u, "C", "5", "+", "3")
        click(u, R.id.save_btn)
        assertEquals("solve the equation", ShadowToast.getTextOfLatestToast())
        idleFor(300)
        // The refused save leaves the stored amount at 500.0.
        assertEquals("500.0", stored { true }[0].yougive)
    }

    @Test
    fun deleteEntryFromConfirmSheet() {
        seed("500.0", "0.0", "rice"); seed("0.0", "200.0", "cash")
        val (ledger, d) = openEntry(2, 0)
        click(d, R.id.delete_entry)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive)!!.performClick()
        val rows = stored { it.size == 1 }
        assertEquals("200.0", rows[0].youget)
        // With the gave 500 removed, only got 200 is left, so the balance becomes +200.
        assertEquals(200f, storedBalance(200f))
        assertTrue(waitUntil { header(ledger) == "You will give |Rs 200.0" })
        assertEquals(listOf("Bal. Rs 200.0"), balances(ledger))
    }
}
