/*
 * Shows a business's transactions in a list with totals given, received and a net balance, and
 * lets the user narrow the list by a date range or by search text. Every list source (all
 * transactions, a date range, or a text search under the chosen filter) goes through showQuery,
 * which observes only the newest LiveData and passes each emission to setData to rebuild the
 * adapter and totals. The start and end pickers share one Calendar, and both bounds are kept in
 * fields, so picking either date reruns the range query with the other's current value. Tapping a
 * row comes back through entryDetails, which reads the customer and their ledger once before
 * opening the entry screen.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.roomapp.fragments.list.TransactionRunningBalAdapter
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.ActivityViewReportBinding
import com.taltarix.digital.khata.cashbook.myinterfaces.transaction_interface
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements transaction_interface so the adapter can call entryDetails for a tapped row, and
 * listens to the action bar SearchView for text searches.
 */
class ViewReportActivity : AppCompatActivity(), transaction_interface, SearchView.OnQueryTextListener {
    private lateinit var binding: ActivityViewReportBinding
    /**
     * The rows last delivered to setData; entryDetails looks up the tapped transaction here.
     */
    private var transactionList: List<Transactions_> = ArrayList()
    /**
     * A single Calendar serves both pickers, so the end picker opens on the last date picked for
     * either bound.
     */
    private val cal = Calendar.getInstance()
    private lateinit var transactionViewModel: TransactionViewModel
    private lateinit var fromStartDate: String
    private lateinit var toEndDate: String
    private lateinit var startDate: Date
    private lateinit var endDate: Date
    /**
     * Running sums rebuilt from zero on each setData call; the balance goes down by each give and
     * up by each get.
     */
    private var totalBalance: Float = 0.0F
    private var totalGive: Float = 0.0F
    private var totalGet: Float = 0.0F


    /**
     * The range start until a start date is picked; the range end is set to the current time in
     * init.
     */
    private var startTimeInMilli:Long = 1640977200000
    private var endTimeInMilli:Long = 0
    /**
     * 1 searches by name, 2 uses the you-give search and 3 the you-get search; filterMenu only
     * ever sets these three values.
     */
    private var filterSelected:Int = 1
    /**
     * The LiveData currently observed, or null before the first showQuery call.
     */
    private var shownQuery: LiveData<List<Transactions_>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewReportBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        init()
    }

    private fun init() {


        // Formatting and parsing with the same pattern drops the milliseconds, so the end bound is
        // now, truncated to the second.
        toEndDate = SimpleDateFormat("EEE MMM d yyyy HH:mm:ss").format(Date())
        endDate = SimpleDateFormat("EEE MMM d yyyy HH:mm:ss").parse(toEndDate)
        endTimeInMilli = endDate.time
        Log.d("enddate",endTimeInMilli.toString())

        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        // The first list is every transaction of the business, with no date bound applied.
        showQuery(transactionViewModel.getAllTransactionByBusiness(EasyFunctions.showBusinessId(this)))

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // The filter choice only changes filterSelected; the list is re-queried on the next search
        // text change.
        binding.filterList.setOnClickListener { filterMenu(binding.filterList) }

        val startDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateStartDateInView()

        }

        binding.pickStartdate.setOnClickListener {


            DatePickerDialog(
                this, startDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(
                    Calendar.DAY_OF_MONTH
                )
            ).show()
        }


        val endDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateEndDateInView()

        }

        binding.pickEnddate.setOnClickListener {


            DatePickerDialog(
                this, endDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(
                    Calendar.DAY_OF_MONTH
                )
            ).show()
        }
    }






    private fun updateStartDateInView() {
        val myFormat = "EEE MMM d yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.selectedStartdate.text = sdf.format(cal.time)


        // The pattern has no time fields, so this round trip moves the bound to midnight at the
        // start of the picked day in the default time zone; Locale.US on both sides keeps the day
        // and month names parseable.
        fromStartDate= sdf.format(cal.time)
        startDate = sdf.parse(fromStartDate)
        startTimeInMilli = startDate.time
        // The end bound stays as it was, so it is either the time taken in init or the last picked
        // end date.
        showQuery(transactionViewModel.searchDateWise(EasyFunctions.showBusinessId(this), startTimeInMilli, endTimeInMilli))




    }

    private fun updateEndDateInView() {
        val myFormat = "EEE MMM d yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.selectedEnddate.text = sdf.format(cal.time)


        toEndDate= sdf.format(cal.time)
        // Like the start date, this parses to midnight of the picked day; adding 86,400,000 ms
        // moves the bound to the next midnight.
        endDate = sdf.parse(toEndDate)
        // include the whole selected end day
        endTimeInMilli = endDate.time +(1000*60*60*24)

        // Reuses the start bound from the last start pick, or the field's initial value if none
        // was made.
        showQuery(transactionViewModel.searchDateWise(EasyFunctions.showBusinessId(this), startTimeInMilli, endTimeInMilli))




    }
    /**
     * Only the latest query is observed: the one shown before stops delivering, so an earlier
     * search, date range or the full list cannot replace it when the transactions change.
     */
    private fun showQuery(query: LiveData<List<Transactions_>>) {
        // Observers are removed before the new query is stored, so only one source can call
        // setData at a time.
        shownQuery?.removeObservers(this)
        shownQuery = query
        query.observe(this) { setData(it) }
    }

    private fun setData(list: List<Transactions_>) {
        transactionList = list

        // A new adapter and layout manager are made for every emission, so the list always shows
        // exactly the rows just delivered.
        val adapter = TransactionRunningBalAdapter(this, transactionList, this)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)


        totalBalance= 0.0f
        totalGive= 0.0f
        totalGet = 0.0f

        for (tran in transactionList) {

            // The amounts are strings parsed here; a row can add to both totals if both amounts
            // are positive. Example: give "50" and get "20" gives totalGive 50, totalGet 20 and
            // balance -30.
            if (tran.yougive.toFloat() > 0) {
                totalGive += tran.yougive.toFloat()
                totalBalance -= tran.yougive.toFloat()
            }
            if (tran.youget.toFloat() > 0) {
                totalGet += tran.youget.toFloat()
                totalBalance += tran.youget.toFloat()
            }


        }



        binding.totalgive.text = EasyFunctions.showCurrencySymbol(this) + " " + totalGive.toString()
        binding.totalget.text = EasyFunctions.showCurrencySymbol(this) + " " + totalGet.toString()

        // A negative balance is shown in red with the sign removed, so -30 shows as the symbol and
        // 30.0.
        if (totalBalance < 0) {
            binding.netBalance.setTextColor(ContextCompat.getColor(this.applicationContext, R.color.red))
            binding.netBalance.text = EasyFunctions.showCurrencySymbol(this) + " " + -1*totalBalance
        } else {
            binding.netBalance.setTextColor(ContextCompat.getColor(this.applicationContext, R.color.green))
            binding.netBalance.text = EasyFunctions.showCurrencySymbol(this) + " " + totalBalance
        }

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Inflate menu to add items to action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)

        val menuItem: MenuItem? = menu?.findItem(R.id.menu_search)
        // The safe cast and the null-safe calls mean a missing or differently typed search item
        // just leaves search unconnected.
        val searchView: SearchView? = menuItem?.actionView as? SearchView
        searchView?.isSubmitButtonEnabled = true
        searchView?.setOnQueryTextListener(this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the screen, and the item is still passed to the superclass.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {


        // Submitting does nothing extra, because onQueryTextChange has already searched on each
        // keystroke.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {

        if (newText != null) {
            // Null text is ignored; empty text still searches, with the pattern "%%".
            searchDatabase(newText)
        }
        return true

    }

    private fun searchDatabase(query: String) {


        // Wraps the text in percent signs, so "ali" becomes "%ali%". These searches take only the
        // business and the pattern, so they ignore the picked date range.
        val searchQuery = "%$query%"
        when (filterSelected) {

            1 -> {
                showQuery(transactionViewModel.searchDatabase(EasyFunctions.showBusinessId(this), searchQuery))
            }

            2 -> //youallgive
            {


                showQuery(transactionViewModel.searchDatabaseYouGive(EasyFunctions.showBusinessId(this),  searchQuery))


            }
            3 -> {

                showQuery(transactionViewModel.searchDatabaseYouGet(EasyFunctions.showBusinessId(this), searchQuery))


            }
        }

    }



    private fun filterMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.filter_menu)

        val filterByName = popupMenu.menu.findItem(R.id.filter_name)
        val filterpayAble = popupMenu.menu.findItem(R.id.filter_payAblle)
        val filterreceivable = popupMenu.menu.findItem(R.id.filter_receivable)


        // The popup is made anew on every tap, so the current filter is checked again before it is
        // shown.
        when (filterSelected) {

            1 -> {
                filterByName.isChecked = true
            }
            2 -> {
                filterpayAble.isChecked = true
            }

            3 -> {

                filterreceivable.isChecked = true
            }

        }







        popupMenu.setOnMenuItemClickListener { menuItem -> //1=>byName

            when (menuItem.itemId) {
                R.id.filter_name -> {
                    EasyFunctions.showToast(this, "Filter by name")
                    menuItem.isChecked = true
                    filterSelected = 1

                }
                R.id.filter_payAblle -> {
                    EasyFunctions.showToast(this, "Filter By payable amount")
                    menuItem.isChecked = true
                    filterSelected = 2
                }
                R.id.filter_receivable -> {
                    EasyFunctions.showToast(this, "Filter By receivable amount")
                    menuItem.isChecked = true
                    filterSelected = 3
                }
            }
            // Returning false leaves the event unconsumed; the choice is already stored in
            // filterSelected.
            false
        }

        //show the popup menu
        popupMenu.show()
    }

    /**
     * Opens the entry as the customer's ledger does. A report row has no running balance, so it is
     * worked out over the customer's entries in ledger order up to this one, and passed without
     * its sign as the ledger row shows it. Each LiveData is read once, so a later change does not
     * open the screen again.
     */
    override fun entryDetails(transaction_id: Int, ruuning_bal: Float) {
        // first throws NoSuchElementException if the id is not among the rows last delivered.
        val entry = transactionList.first { it.transaction_id == transaction_id }
        val customers = ViewModelProvider(this).get(CustomerViewModel::class.java).get_ID_Customer(EasyFunctions.showBusinessId(this))
        customers.observe(this) { customerList ->
            customers.removeObservers(this)
            // As above, this throws if the entry's customer id is not among the business's
            // customers.
            val customer = customerList.first { it.customer_id == entry.T_customer_id }
            val ledger = transactionViewModel.get_data_by_Id(entry.T_customer_id)
            ledger.observe(this) { ledgerList ->
                ledger.removeObservers(this)
                var balance = 0.0f
                // Counts entries up to and including the tapped one. If the id is not in the
                // ledger, indexOfFirst gives -1, take(0) is empty and the balance stays 0.
                // Example: give 100 and then get 30, with the second tapped, gives -70, which is
                // sent as 70.
                for (tran in ledgerList.take(ledgerList.indexOfFirst { it.transaction_id == transaction_id } + 1)) {
                    if (tran.yougive.toFloat() > 0) {
                        // Unlike setData, an entry counts only its give when both amounts are
                        // positive.
                        balance -= tran.yougive.toFloat()
                    } else if (tran.youget.toFloat() > 0) {
                        balance += tran.youget.toFloat()
                    }
                }
                val intent = Intent(this, EntryDetailsActivity::class.java)
                intent.putExtra("customer_id", customer.customer_id)
                intent.putExtra("cutomerName", customer.name)
                intent.putExtra("cutomerNumber", customer.contact_num)
                intent.putExtra("cutomerImageUri", customer.contact_img_uri)
                intent.putExtra("transaction_id", transaction_id)
                intent.putExtra("ruuning_bal", Math.abs(balance))
                startActivity(intent)
            }
        }
    }
}
