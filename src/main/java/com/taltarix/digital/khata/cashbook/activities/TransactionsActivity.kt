/*
 * Shows one customer's ledger and exports it as a PDF statement. init reads the customer from the
 * launching intent and observes the customer's transactions and the business record. Each new
 * transaction list goes through setData, which computes per-row running balances for the adapter,
 * then to setBalanceHeader. That method sets totalBalance, which drives the header, the WhatsApp
 * and SMS reminders, the calendar reminder and the PDF total. generatePdf snapshots the rows with
 * initData, then calls a fixed chain of iText builders that share mutable Font objects, so each
 * builder inherits the colors and sizes the previous one left behind.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.roomapp.fragments.list.TransactionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.companionObj.permissionPkg.Sharedprefs
import com.taltarix.digital.khata.cashbook.databinding.ActivityTransactionsBinding
import com.taltarix.digital.khata.cashbook.model.Contact
import com.taltarix.digital.khata.cashbook.myinterfaces.transaction_interface
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessViewModel
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.Reminders
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.RemindersViewModel
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalanceViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import me.ixriria.pdfinvoice.ModelItems
import me.ixriria.pdfinvoice.toast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements transaction_interface so the adapter built in setData, which receives this activity
 * as its last argument, can call entryDetails when a row is chosen.
 */
class TransactionsActivity: AppCompatActivity(),transaction_interface {
    private lateinit var binding: ActivityTransactionsBinding
    /**
     * Read from the "customer_id" extra; Bundle.getInt returns 0 when the extra is absent. The
     * same id keys the transaction, reminder and running-balance queries.
     */
    private var customerId : Int =0
    /**
     * Comes from EasyFunctions.showBusinessId, not from the intent, and selects the business whose
     * details head the PDF.
     */
    private var businessId: Int =0
    /**
     * customerName, email and address are built with string templates over Bundle.getString, so a
     * missing extra becomes the four-letter text "null" rather than a Kotlin null.
     */
    private lateinit var customerName: String
    private lateinit var customerImgUri : String
    private lateinit var customerPhoneNumber:String
    private lateinit var email:String
    private lateinit var address:String
    private lateinit var businessViewModel: BusinessViewModel
    private lateinit var transactionViewModel: TransactionViewModel
    private lateinit var myAdapter: TransactionAdapter
    private lateinit var runningBalanceViewModel: RunningBalanceViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var remindersViewModel: RemindersViewModel
    private lateinit var eventTitle:String
    /**
     * Latest list delivered by the transaction observer; initData reads it when a PDF is built.
     */
    private var transactionsList = listOf<Transactions_>()
    /**
     * Kept index-aligned with transactionsList by setData. initData reads runningBalanceList[i]
     * for row i, so the two lists must stay the same length.
     */
    private val runningBalanceList = mutableListOf<Float>()
    private lateinit var activityFrom:String
    private lateinit var date: Date
    private lateinit var businessLogo:Bitmap
    private lateinit var businessName:String
    private lateinit var businessNum:String
    private lateinit var businessEmail:String
    private lateinit var businessAddress:String
    private lateinit var currencySymbol:String
    /**
     * Filled by setDataReminder with the first saved reminder's date. initBillDetails compares it
     * with the text "null" before writing the due-date column.
     */
    private var dueDate: String = ""

    /**
     * Created only inside requestPermission and read in onRequestPermissionsResult, so a
     * permission result must follow a requestPermission call from this class.
     */
    private lateinit var sharedprefs: Sharedprefs
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult. Results with any
     * other request code are ignored there.
     */
    private val permissionRequestCode:Int =100
    /**
     * Net balance from setBalanceHeader: each "you give" amount subtracts and each "you get"
     * amount adds. Below zero the header reads "You will get", and the WhatsApp and SMS reminders
     * are sent.
     */
    private var totalBalance: Float =0.0f
    // color constants
    private val colorPrimary = BaseColor(36, 127, 181)
    // font size
    private val FONT_SIZE_DEFAULT = 12.0f
    /**
     * Sizes are in PDF points. FONT_SIZE_SMALL is also written into appFontRegular.size at times
     * while the bill details are built.
     */
    private val FONT_SIZE_SMALL = 8.0f
    /**
     * The four BaseFonts load when the activity object is constructed, before onCreate, so any
     * failure to load a font file happens during construction. The Font objects are shared fields
     * that the PDF builders later recolor and resize.
     */
    var basfontLight = BaseFont.createFont("assets/fonts/app_font_light.ttf", "UTF-8", true)
    var appFontLight = Font(basfontLight, FONT_SIZE_SMALL)

    var basfontRegular = BaseFont.createFont("assets/fonts/app_font_regular.ttf", "UTF-8", true)
    /**
     * The Font the builders change most. generatePdf makes it white at size 10 for the header
     * band. initBillDetails switches it between black, gray and light gray and between sizes.
     * initPriceDetails and initFooter set it to colorPrimary.
     */
    var appFontRegular = Font(basfontRegular, FONT_SIZE_DEFAULT)

    var basfontSemiBold = BaseFont.createFont("assets/fonts/app_font_semi_bold.ttf", "UTF-8", true)
    var appFontSemiBold = Font(basfontSemiBold, 24.0f)

    var basfontBold = BaseFont.createFont("assets/fonts/app_font_bold.ttf", "UTF-8", true)
    /**
     * Colored by initTableHeader, initPriceDetails and the header, in that order of calls, before
     * each use.
     */
    var appFontBold = Font(basfontBold, FONT_SIZE_DEFAULT)

    // padding
    private val PADDING_EDGE = 40f

    /**
     * TEXT_TOP_PADDING through BILL_DETAILS_TOP_PADDING are cell paddings in PDF points.
     * PADDING_EDGE indents the outer columns from both page edges.
     */
    private val TEXT_TOP_PADDING = 3f

    private val TABLE_TOP_PADDING = 10f

    private val TEXT_TOP_PADDING_EXTRA = 30f

    private val BILL_DETAILS_TOP_PADDING = 80f

    /**
     * One ModelItems per transaction, rebuilt by initData and read by initItemsTable. It is
     * cleared first, so a second PDF does not repeat rows.
     */
    val data = ArrayList<ModelItems>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before init, because init reads
        // binding views right away.
        binding= ActivityTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    /**
     * Wires the screen once per creation: ViewModels, intent data, avatar, button handlers,
     * observers and the bottom sheet. intent.extras!! and the two getStringExtra!! calls throw if
     * the launcher left out the extras or the phone number and image URI.
     */
    fun init(){
        businessViewModel=ViewModelProvider(this)[BusinessViewModel::class.java]
        transactionViewModel=ViewModelProvider(this)[TransactionViewModel::class.java]
        runningBalanceViewModel=ViewModelProvider(this)[RunningBalanceViewModel::class.java]
        remindersViewModel=ViewModelProvider(this)[RemindersViewModel::class.java]
        currencySymbol = EasyFunctions.showCurrencySymbol(this@TransactionsActivity)

        val bundle = intent.extras!!
        activityFrom="${bundle.getString("Activity_From")}"
        businessId = EasyFunctions.showBusinessId(this@TransactionsActivity)
        customerId=bundle.getInt("customer_id")
        customerName="${bundle.getString("customer_name")}"
        // The intent carries the date as epoch milliseconds. A missing extra gives -1 ms, which is
        // one millisecond before 1970-01-01 UTC.
        date = Date(bundle.getLong("date",-1))
        email="${bundle.getString("email")}"
        address="${bundle.getString("address")}"
        customerPhoneNumber = intent.getStringExtra("customer_phone_number")!!
        customerImgUri = intent.getStringExtra("customer_img_uri")!!
        binding.contactName.setText(customerName)
        // Only the exact text "null" selects the letter avatar. Any other string, empty included,
        // is passed to Contact.loadImage as an image URI.
        if(!(customerImgUri == "null")){
            binding.drawableTextView.visibility = TextView.GONE
            binding.contactPhoto.visibility = View.VISIBLE
            Contact.loadImage(binding.contactPhoto, customerImgUri)
        }else{
            binding.contactPhoto.visibility = View.GONE
            binding.drawableTextView.visibility = TextView.VISIBLE
            val drawable: Drawable = binding.drawableTextView.background
            (drawable as GradientDrawable).setColor(avatarColor)
            // Shows the first character in upper case in the default locale. An empty customerName
            // makes substring(0, 1) throw.
            binding.drawableTextView.text = customerName.substring(0, 1).uppercase(
                Locale.getDefault()
            )
        }
        binding.contactNumber.setText(customerPhoneNumber)
        // The give and get buttons start InputTransactionActivity for the same customer. They
        // differ only in the INPUT_TYPE extra.
        binding.giveBtn.setOnClickListener {
            val intent = Intent(this, InputTransactionActivity::class.java)
            intent.putExtra("INPUT_TYPE", "you_will_give")
            intent.putExtra("customer_id",customerId)
            intent.putExtra("customer_name",customerName)
            startActivity(intent)
        }
        binding.getBtn.setOnClickListener {
            val intent = Intent(this, InputTransactionActivity::class.java)
            intent.putExtra("INPUT_TYPE", "you_will_get")
            intent.putExtra("customer_id",customerId)
            intent.putExtra("customer_name",customerName)
            startActivity(intent)
        }
        // LiveData calls setData on every change to this customer's transactions. Each change
        // rebuilds the adapter, the running balances, the header and the stored RunningBalance.
        transactionViewModel.get_data_by_Id(customerId).observe(this){
            list ->
            setData(list)
        }
        // The business fields that initInvoiceHeader reads are lateinit. They stay unset until
        // this observer first fires, and generatePdf depends on them.
        businessViewModel.getBusinessById(businessId).observe(this){
            list ->
            setBusinessDetails(list)
        }
        binding.whatsAppBtn.setOnClickListener {
            sendWhatsAppReminder()
        }
        binding.smsBtn.setOnClickListener {
            sendSmsReminder()
        }
        // Initialize bottom sheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.bottomSheetLayout))
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Every state branch and onSlide are empty. The sheet is opened by setcollectiondate and
        // closed after a reminder is saved.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {}
                    BottomSheetBehavior.STATE_EXPANDED -> {}
                    BottomSheetBehavior.STATE_COLLAPSED ->{}
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        //setting the bottomsheetbehavior
        binding.setcollectiondate.setOnClickListener {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Saves a collection reminder for the date and time picked on the sheet. Without calendar
        // permission it only requests it; onRequestPermissionsResult does not repeat the action,
        // so the user must tap again after granting.
        binding.bottomSheetLayout.doneFab.setOnClickListener {
            val sym=EasyFunctions.showCurrencySymbol(this@TransactionsActivity)
            // A negative balance means money to collect. The title and the saved Reminders carry
            // the positive amount; totalBalance keeps its sign for the later taps and buttons.
            val amount = Math.abs(totalBalance)
            // Example: totalBalance -300.0 gives "Reminder to collect <sym> 300.0 from <name>".
            // Zero or positive balances use the "pay" wording.
            if (totalBalance<0){
                eventTitle="Reminder to collect $sym $amount from $customerName"
            }else{
                eventTitle="Reminder to pay $sym $amount to $customerName"
            }
            if (checkPermission(Manifest.permission.WRITE_CALENDAR)){
                val year = binding.bottomSheetLayout.dateP.year
                // DatePicker.getMonth is zero-based, from 0 to 11. The value goes unchanged into
                // the calendar call and into Reminders.
                val month = binding.bottomSheetLayout.dateP.month
                val day = binding.bottomSheetLayout.dateP.dayOfMonth
                val hour =binding.bottomSheetLayout.timeP.hour

                // The picked year, month and day are passed twice, followed by the picked hour and
                // minute and then fixed values. eventTitle is used as both text arguments.
                EasyFunctions.addEventToCalendar(
                    this@TransactionsActivity,
                    eventTitle,
                    eventTitle,
                    year,
                    month,
                    day,
                    year,
                    month,
                    day,
                    hour,
                    binding.bottomSheetLayout.timeP.minute,
                    23,
                    0,
                    false
                )
                val reminders =Reminders(customerId,customerName,amount,year,month,day)
                remindersViewModel.addReminder(reminders)
                // The sheet collapses only after the event and reminder are written. If permission
                // is missing, it stays open.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }else{
                requestPermission(Manifest.permission.WRITE_CALENDAR)
            }
        }
        binding.callCustomer.setOnClickListener {
            // Calls the customer only when CALL_PHONE is already granted; otherwise it just asks
            // for the permission.
            if (checkPermission(Manifest.permission.CALL_PHONE)){
                EasyFunctions.callCustomer(this@TransactionsActivity,customerPhoneNumber)
            }else{
                requestPermission(Manifest.permission.CALL_PHONE)
            }
        }
        binding.profileSetting.setOnClickListener {
            val intent=Intent(this, CustomerProfileActivity::class.java)
            // The keys here differ from those this activity reads, for example "customerId" versus
            // "customer_id". Intent extras match their key strings exactly.
            intent.putExtra("customerId",customerId)
            intent.putExtra("customerName",customerName)
            intent.putExtra("customerPhoneNum",customerPhoneNumber)
            intent.putExtra("customerImgUri",customerImgUri)
            // Date is passed as its time in milliseconds.
            intent.putExtra("date",date.time)
            startActivity(intent)
        }
        binding.reportpdf.setOnClickListener {
            // This check covers WRITE_EXTERNAL_STORAGE only. generatePdf then asks Dexter for both
            // the read and write storage permissions before writing.
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                generatePdf()
            }else {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
    /**
     * Recomputed on each access, but it returns the same fixed color every time. That color fills
     * the letter avatar's GradientDrawable.
     */
    private val avatarColor: Int
        get() {
            return Color.rgb(12, 100, 158)
        }
    /**
     * Sums every row's give and get amounts into totalBalance, counting both fields when both are
     * positive. For example, give 500 then get 200 gives -300.0, and a single row with give 100
     * and get 50 nets -50.0. Non-numeric text in either field makes toFloat throw
     * NumberFormatException.
     */
    fun setBalanceHeader(transactions_list:List<Transactions_>){
        // Reset first, because this runs on every list emission; otherwise it would add onto the
        // previous total.
        totalBalance =0.0f
        for (i in transactions_list.indices){
            val transactions=transactions_list[i]
            if (transactions.yougive.toFloat()>0){
                totalBalance -= transactions.yougive.toFloat()
            }
            if (transactions.youget.toFloat()>0){
                totalBalance += transactions.youget.toFloat()
            }
        }
        // Stores the fresh total for this business and customer on each emission, so saved
        // balances follow the latest list.
        val runningBalance =RunningBalance(EasyFunctions.showBusinessId(this@TransactionsActivity),customerId,totalBalance)
        runningBalanceViewModel.addRunningBalance(runningBalance)
        // The reminder observer starts only after the first transaction list arrives, and a new
        // observer is attached each time this method runs.
        remindersViewModel.getReminder(customerId).observe(this){
            list ->
            setDataReminder(list)
        }

        currencySymbol += totalBalance.toString()
        Log.d("currency",currencySymbol)
        // The branches are chosen by sign. Only a negative balance makes linearCollection visible
        // and sets the reminder icons and texts to active colors.
        if (totalBalance<0){
            binding.balanceheaderText.text="You will get "
            binding.amountId.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
            // Multiplying by -1 shows the amount as positive: -300.0 is displayed as "<sym>
            // 300.0".
            binding.amountId.text = """${EasyFunctions.showCurrencySymbol(this@TransactionsActivity)} ${totalBalance * -1}"""
            binding.whatsAppIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blue_icon))
            binding.whatsappReminderText.setTextColor(ContextCompat.getColor(applicationContext,R.color.black))
            binding.smsBtnIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blue_icon))
            binding.smsBtnText.setTextColor(ContextCompat.getColor(applicationContext,R.color.black))
            binding.linearCollection.visibility= LinearLayout.VISIBLE

        }else if (totalBalance>0){
            binding.balanceheaderText.text="You will give "
            binding.amountId.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.amountId.text = """${EasyFunctions.showCurrencySymbol(this@TransactionsActivity)} $totalBalance"""
            binding.whatsAppIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.whatsappReminderText.setTextColor(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.smsBtnIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.smsBtnText.setTextColor(ContextCompat.getColor(applicationContext,R.color.blur_grey))
        }else if (totalBalance == 0.0f){
            binding.balanceheaderText.text="Settled Up "
            binding.amountId.text = """${EasyFunctions.showCurrencySymbol(this@TransactionsActivity)} $totalBalance"""
            binding.whatsAppIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.whatsappReminderText.setTextColor(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.smsBtnIcon.setColorFilter(ContextCompat.getColor(applicationContext,R.color.blur_grey))
            binding.smsBtnText.setTextColor(ContextCompat.getColor(applicationContext,R.color.blur_grey))
        }
    }

    /**
     * Called by the adapter with the chosen row's id and its running balance. EntryDetailsActivity
     * receives them with the business id and customer fields, under these exact key strings.
     */
    override fun entryDetails(transaction_id: Int,ruuning_bal:Float) {
        val intent = Intent(this, EntryDetailsActivity::class.java)
        intent.putExtra("Business_id",businessId)
        intent.putExtra("customer_id",customerId)
        intent.putExtra("cutomerName",customerName)
        intent.putExtra("cutomerNumber",customerPhoneNumber)
        intent.putExtra("cutomerImageUri",customerImgUri)
        intent.putExtra("transaction_id",transaction_id)
        intent.putExtra("ruuning_bal",ruuning_bal)
        startActivity(intent)
    }


    /**
     * Rebuilds the running balance in list order: a "you give" amount subtracts and a "you get"
     * amount adds. Example: give 500 then get 200 gives -500.0 then -300.0. A row with neither
     * amount above zero keeps the balance before it. runningBalanceList is emptied first, so it
     * holds one entry per row of the latest list.
     */
    private fun setData(transactions_list:List<Transactions_>){
        // Kept so that initData can later rebuild the PDF rows from the same list the screen
        // shows.
        transactionsList=transactions_list
        runningBalanceList.clear()

        var totalBalance=0.0f
        for (i in transactions_list.indices){
            val transactions=transactions_list[i]
            if (transactions.yougive.toFloat()>0){
                totalBalance -= transactions.yougive.toFloat()
                // After clear(), index i equals the current size, so add(i, …) appends, and index
                // i stays aligned with the transaction at position i.
                runningBalanceList.add(i,totalBalance)
            }else if (transactions.youget.toFloat()>0){
                totalBalance += transactions.youget.toFloat()
                runningBalanceList.add(i,totalBalance)
            }else{
                runningBalanceList.add(i,totalBalance)
            }
        }
        // A new adapter is created on every emission. It receives the transaction list and the
        // balance list, which is the same object this method clears on the next emission.
        myAdapter = TransactionAdapter(this@TransactionsActivity, transactions_list,runningBalanceList,this)
        binding.transactionRecyclerview.adapter=myAdapter
        // GridLayoutManager with a span count of 1 lays out a single vertical column.
        binding.transactionRecyclerview.layoutManager= GridLayoutManager(this@TransactionsActivity, 1)
        // Runs after the row balances are built, so the header total and the per-row values come
        // from the same list.
        setBalanceHeader(transactions_list)
    }
    /**
     * Uses only the first business in the list. An empty list makes businessList[0] throw
     * IndexOutOfBoundsException.
     */
    private fun setBusinessDetails(businessList:List<Business>){
        businessLogo=businessList[0].business_logo
        businessName = businessList[0].business_name
        businessNum = businessList[0].business_Num
        businessEmail = businessList[0].business_Email
        businessAddress=businessList[0].business_Address
    }
    private fun setDataReminder(reminderList:List<Reminders>){
        // An empty list leaves both the label and dueDate as they were. When there are several
        // reminders, only the first one is used.
        if (!reminderList.isNullOrEmpty()){
            // Shows day/month/year, with the month formatted by EasyFunctions.nameOfMonth from the
            // stored DatePicker month.
            binding.setCollectionDateView.text="Collection reminder is set on ${reminderList[0].day}/${EasyFunctions.nameOfMonth(reminderList[0].month)}/${reminderList[0].year}"
            dueDate="${reminderList[0].day}/${EasyFunctions.nameOfMonth(reminderList[0].month)}/${reminderList[0].year}"
        }
    }
    private fun sendWhatsAppReminder() {
        // Sends only when the customer owes money. Example: totalBalance -300.0 sends an amount of
        // 300.0; zero or positive balances send nothing.
        if (totalBalance < 0) {
            val amount = -1 * totalBalance
            EasyFunctions.sendWhatsAppReminder(this, customerPhoneNumber, amount)
        }
    }

    private fun sendSmsReminder() {
        // Same rule as sendWhatsAppReminder: only a negative totalBalance sends an SMS, and the
        // amount is sent as a positive value.
        if (totalBalance < 0) {
            val amount = -1 * totalBalance
            EasyFunctions.sendSMS(this, customerPhoneNumber, amount)
        }
    }

    /**
     * These getters return the PDF colour, font-size and padding constants unchanged.
     */
    fun getColorPrimary(): BaseColor {
        return colorPrimary
    }

    fun getFONT_SIZE_DEFAULT(): Float {
        return FONT_SIZE_DEFAULT
    }

    fun getFONT_SIZE_SMALL(): Float {
        return FONT_SIZE_SMALL
    }

    fun getPADDING_EDGE(): Float {
        return PADDING_EDGE
    }

    fun getTEXT_TOP_PADDING(): Float {
        return TEXT_TOP_PADDING
    }

    fun getTABLE_TOP_PADDING(): Float {
        return TABLE_TOP_PADDING
    }

    fun getTEXT_TOP_PADDING_EXTRA(): Float {
        return TEXT_TOP_PADDING_EXTRA
    }

    fun getBILL_DETAILS_TOP_PADDING(): Float {
        return BILL_DETAILS_TOP_PADDING
    }

    private fun generatePdf() {
        // Builds data before the permission check. The rows are therefore taken from
        // transactionsList at the moment the button is tapped.
        initData()
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // A null report would make report!! throw. If any of the two permissions is
                    // refused, the method shows a toast and writes no file.
                    if (report!!.areAllPermissionsGranted()) {
                        // A4 with zero margins, so the header table's colored cells can span the
                        // full page width.
                        val doc = Document(PageSize.A4, 0f, 0f, 0f, 0f)

                        // Sets the white size-10 font for the header band. initInvoiceHeader uses
                        // appFontRegular as left here, so this must run before it.
                        appFontRegular.color=BaseColor.WHITE
                        appFontRegular.size=10.0f
                        // get Instance of the PDFWriter
                        val destination = "${getExternalFilesDir(null)}/my_invoice.pdf"
                        Log.d("loc",destination)
                        // The writer must be attached before doc.open. addLine draws through this
                        // writer's direct content.
                        val writer = PdfWriter.getInstance(doc, FileOutputStream(destination))

                        // open the document for writing
                        doc.open()

                        // Initialize the PDF
                        initInvoiceHeader(doc)
                        doc.setMargins(0f, 0f, PADDING_EDGE, PADDING_EDGE)

                        initBillDetails(doc)
                        // Draws at fixed page coordinates rather than in the text flow, so the
                        // line's position does not move with how much content comes before it.
                        addLine(writer)
                        initTableHeader(doc)
                        initItemsTable(doc)
                        initPriceDetails(doc)
                        initFooter(doc)



                        //close the document
                        doc.close()

                        val file = File(destination)
                        // The authority "$packageName.provider" must match a FileProvider declared
                        // in the manifest, or getUriForFile throws IllegalArgumentException.
                        val uri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(uri, "application/pdf")
                            // Lets the viewer app read the content URI. Without this grant it
                            // could not open the file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Reached only when no installed app handles ACTION_VIEW for
                            // application/pdf.
                            this@TransactionsActivity.toast("There is no PDF Viewer " )
                        }
                    } else {
                        this@TransactionsActivity.toast("permissions missing :(")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?,
                ) {
                    // Continues the request without showing any rationale. A null token would make
                    // token!! throw.
                    token!!.continuePermissionRequest()
                }

            }
            )
            .check()
    }

    /**
     * A single full-width row with centered text in colorPrimary. It is added after the total, so
     * it follows the table rows in the flow.
     */
    private fun initFooter(doc: Document) {
        appFontRegular.color = colorPrimary
        val footerTable = PdfPTable(1)
        footerTable.totalWidth = PageSize.A4.width
        footerTable.isLockedWidth = true
        var name = PdfPCell(Phrase("THANK YOU FOR YOUR BUSINESS", appFontRegular))
        name.border = Rectangle.NO_BORDER
        name.paddingLeft = PADDING_EDGE
        name.paddingTop = PADDING_EDGE
        name.horizontalAlignment = Element.ALIGN_CENTER
        footerTable.addCell(name)
        doc.add(footerTable)
    }

    /**
     * Maps each transaction to a ModelItems row with its time text, an empty string, the
     * description, its give and get amounts, and runningBalanceList[i]. Assumes both lists have
     * the same length, as setData ensures.
     */
    private fun initData() {
        data.clear()
        for (i in transactionsList.indices) {
            var billDetails=transactionsList[i].bill_details
            // The literal text "null" is replaced with "No description". Other values, empty text
            // included, are kept as they are.
            if (billDetails=="null"){
                billDetails="No description"
            }
            val item = ModelItems(
                transactionsList[i].transaction_time.toString(),
                "",
                billDetails,
                transactionsList[i].yougive,
                transactionsList[i].youget,
                runningBalanceList[i],
            )
            data.add(item)
        }
    }

    /**
     * A two-column table, 5:2 wide: a blank spacer row, the total row, then a row of empty cells.
     */
    private fun initPriceDetails(doc: Document) {
        val priceTable = PdfPTable(2)
        priceTable.totalWidth = PageSize.A4.width
        priceTable.setWidths(floatArrayOf(5f, 2f))
        priceTable.isLockedWidth = true
        appFontRegular.color=colorPrimary
        var cell = PdfPCell(Phrase(" ", appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop = TEXT_TOP_PADDING_EXTRA
        priceTable.addCell(cell)
        appFontBold.color=BaseColor.BLACK
        cell = PdfPCell(Phrase(" ", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop = TEXT_TOP_PADDING_EXTRA
        cell.paddingRight=PADDING_EDGE
        priceTable.addCell(cell)

        // The label depends on the sign and the amount is shown as an absolute value. Example:
        // -300.0 prints "Total Payable Amount : " and "300.0"; 0.0 or above prints "Total
        // Receivable Amount".
        val name = if(totalBalance<0.0f){
            "Total Payable Amount"
        }else{
            "Total Receivable Amount"
        }
        cell = PdfPCell(Phrase("$name : ", appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop = TEXT_TOP_PADDING
        priceTable.addCell(cell)

        cell = PdfPCell(Phrase(Math.abs(totalBalance).toString(), appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop = TEXT_TOP_PADDING
        cell.paddingRight=PADDING_EDGE
        priceTable.addCell(cell)

        cell = PdfPCell(Phrase("", appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop =TEXT_TOP_PADDING
        cell.paddingBottom=TEXT_TOP_PADDING
        cell.paddingLeft=PADDING_EDGE
        priceTable.addCell(cell)
        appFontBold.color=colorPrimary

        cell = PdfPCell(Phrase("", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingTop = TEXT_TOP_PADDING
        cell.paddingBottom = TEXT_TOP_PADDING
        cell.paddingRight=PADDING_EDGE
        priceTable.addCell(cell)
        doc.add(priceTable)
    }

    /**
     * Uses a single five-column table. For each row it clears the table, fills one row and adds it
     * to the document, so every transaction becomes its own one-row table. The column ratios match
     * initTableHeader so the columns line up.
     */
    private fun initItemsTable(doc: Document) {
        val itemTable = PdfPTable(5)
        itemTable.isLockedWidth = true
        itemTable.totalWidth = PageSize.A4.width
        itemTable.setWidths(floatArrayOf(1.5f, 1.0f, 1.0f, 0.6f, 1.1f))
        for (items in data) {
            // Without this, each add would re-add every earlier row as well. For example, the
            // third item would print three rows.
            itemTable.deleteBodyRows()

            // A nested one-column table stacks the first text above a lighter second text inside
            // the leftmost cell.
            val itemNameDescTable = PdfPTable(1)
            var cell = PdfPCell(Phrase(items.itemName, appFontRegular))
            cell.border = Rectangle.NO_BORDER

            val cell1 = PdfPCell(Phrase(items.itemDesc, appFontLight))
            cell1.border = Rectangle.NO_BORDER

            itemNameDescTable.addCell(cell)
            itemNameDescTable.addCell(cell1)

            cell = PdfPCell(itemNameDescTable)
            cell.border = Rectangle.NO_BORDER
            cell.paddingTop = TABLE_TOP_PADDING
            cell.paddingLeft=PADDING_EDGE
            itemTable.addCell(cell)

            cell = PdfPCell(Phrase(items.quantity, appFontRegular))
            cell.border = Rectangle.NO_BORDER
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            cell.paddingTop = TABLE_TOP_PADDING
            itemTable.addCell(cell)

            cell = PdfPCell(Phrase(" " + items.disAmount, appFontRegular))
            cell.border = Rectangle.NO_BORDER
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            cell.paddingTop = TABLE_TOP_PADDING
            itemTable.addCell(cell)

            cell = PdfPCell(Phrase(items.vat, appFontRegular))
            cell.border = Rectangle.NO_BORDER
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            cell.paddingTop = TABLE_TOP_PADDING
            itemTable.addCell(cell)

            // Only the last column gets right padding, mirroring the left padding on the first
            // column so both page edges keep the same inset.
            cell = PdfPCell(Phrase(" " + items.netAmount, appFontRegular))
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            cell.border = Rectangle.NO_BORDER
            cell.paddingTop = TABLE_TOP_PADDING
            cell.paddingRight=PADDING_EDGE
            itemTable.addCell(cell)

            doc.add(itemTable)
        }
    }

    private fun initTableHeader(doc: Document) {
        // Five empty lines add vertical space after the bill details, before the column headings.
        val paragraph=Paragraph("\n\n\n\n\n")
        doc.add(paragraph)

        val tableHeader = PdfPTable(5)
        tableHeader.isLockedWidth = true
        tableHeader.totalWidth = PageSize.A4.width
        // These five ratios must stay equal to those in initItemsTable, or the headings will not
        // sit over the row values.
        tableHeader.setWidths(floatArrayOf(1.5f, 1.0f, 1.0f, 0.6f, 1.1f))
        appFontBold.color=colorPrimary
        var cell = PdfPCell(Phrase("Date", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TABLE_TOP_PADDING
        cell.paddingBottom = TABLE_TOP_PADDING
        cell.paddingLeft=PADDING_EDGE
        tableHeader.addCell(cell)

        cell = PdfPCell(Phrase("Description", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingBottom = TABLE_TOP_PADDING
        cell.paddingTop = TABLE_TOP_PADDING
        tableHeader.addCell(cell)

        cell = PdfPCell(Phrase("Debit(-)", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingBottom = TABLE_TOP_PADDING
        cell.paddingTop = TABLE_TOP_PADDING
        tableHeader.addCell(cell)

        cell = PdfPCell(Phrase("Credit(+)", appFontBold))
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.paddingBottom = TABLE_TOP_PADDING
        cell.paddingTop = TABLE_TOP_PADDING
        tableHeader.addCell(cell)

        cell = PdfPCell(Phrase("Balance", appFontBold))
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TABLE_TOP_PADDING
        cell.paddingBottom = TABLE_TOP_PADDING
        cell.paddingRight=PADDING_EDGE
        tableHeader.addCell(cell)

        doc.add(tableHeader)
    }

    /**
     * Draws a 3-point horizontal rule in colorPrimary from x 40 to x 560 at y 480. PDF coordinates
     * start at the lower-left corner, so y is measured up from the bottom of the page.
     */
    private fun addLine(writer: PdfWriter) {
        val cb = writer.directContent
        cb.setColorStroke(colorPrimary)
        cb.moveTo(40.0, 480.0)
        cb.lineTo(560.0, 480.0)
        cb.setLineWidth(3f)
        cb.closePathStroke()
    }

    /**
     * A three-column band: the billed-to block, then the invoice number and issue date, then the
     * due date, with widths in the ratio 2 : 1.82 : 2.
     */
    private fun initBillDetails(doc: Document) {
        val billDetailsTable = PdfPTable(3)
        billDetailsTable.setWidths(floatArrayOf(2f, 1.82f, 2f))
        billDetailsTable.isLockedWidth = true
        billDetailsTable.paddingTop=TEXT_TOP_PADDING_EXTRA
        billDetailsTable.totalWidth = PageSize.A4.width
        //sub table billed to data
        val billedToDetailsTable = PdfPTable(1)
        appFontRegular.color=BaseColor.GRAY
        appFontRegular.size=FONT_SIZE_SMALL
        val billed = Phrase("Billed To", appFontLight)

        var cell = PdfPCell(billed)
        cell.border = Rectangle.NO_BORDER
        billedToDetailsTable.addCell(cell)
        // The font is set back to black at the default size before the customer's name, phone,
        // email and address, after the small gray setting above it.
        appFontRegular.size=FONT_SIZE_DEFAULT
        appFontRegular.color=BaseColor.BLACK
        cell = PdfPCell(Paragraph(customerName, appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        billedToDetailsTable.addCell(cell)

        cell = PdfPCell(Paragraph(customerPhoneNumber, appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        billedToDetailsTable.addCell(cell)

        cell = PdfPCell(Paragraph(email, appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        billedToDetailsTable.addCell(cell)

        cell = PdfPCell(Paragraph(address, appFontRegular))
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        billedToDetailsTable.addCell(cell)

        cell = PdfPCell(billedToDetailsTable)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = BILL_DETAILS_TOP_PADDING
        cell.paddingLeft=PADDING_EDGE
        billDetailsTable.addCell(cell)

        //sub table invoice data
        val invoiceDetailsTable = PdfPTable(1)
        appFontRegular.color=BaseColor.LIGHT_GRAY
        appFontRegular.size=FONT_SIZE_SMALL
        val invoice = Phrase("Invoice Number", appFontLight)
        cell = PdfPCell(invoice)
        cell.paddingTop = BILL_DETAILS_TOP_PADDING
        cell.border = Rectangle.NO_BORDER
        invoiceDetailsTable.addCell(cell)
        appFontRegular.color=BaseColor.BLACK
        appFontRegular.size=FONT_SIZE_DEFAULT
        // random() on an IntRange includes both ends, giving INV001234 to INV009879. The number is
        // not stored, so each export gets a new one.
        val invNum=Phrase("INV00"+(1234..9879).random(), appFontRegular)
        cell = PdfPCell(invNum)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        invoiceDetailsTable.addCell(cell)

        appFontRegular.color=BaseColor.LIGHT_GRAY
        appFontRegular.size=5.0f
        val issue = Phrase("Date Of Issue", appFontLight)

        cell = PdfPCell(issue)
        cell.paddingTop = TEXT_TOP_PADDING_EXTRA
        cell.border = Rectangle.NO_BORDER
        invoiceDetailsTable.addCell(cell)
        // No locale is given, so SimpleDateFormat uses the default locale. Under English that
        // gives, for example, "5/Mar/2024" for the current date.
        val dateFormat = SimpleDateFormat("d/MMM/yyyy")

        val dateObj =dateFormat.format(Date())
        appFontRegular.color=BaseColor.BLACK
        appFontRegular.size=FONT_SIZE_DEFAULT
        val date= Phrase(dateObj, appFontRegular)
        cell = PdfPCell(date)
        cell.border = Rectangle.NO_BORDER
        invoiceDetailsTable.addCell(cell)


        cell = PdfPCell(invoiceDetailsTable)
        cell.border = Rectangle.NO_BORDER
        billDetailsTable.addCell(cell)
        //sub table due date data

        if ((dueDate != "null")) {
            val dueTable = PdfPTable(1)
            val due= Phrase("Due Date", appFontLight)
            cell = PdfPCell(due)
            cell.paddingTop = BILL_DETAILS_TOP_PADDING
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            cell.border = Rectangle.NO_BORDER
            dueTable.addCell(cell)
            //sub table data
            appFontRegular.color=BaseColor.BLACK
            val date= Phrase(dueDate, appFontRegular)
            cell = PdfPCell(date)
            cell.border = Rectangle.NO_BORDER
            cell.horizontalAlignment = Element.ALIGN_RIGHT
            dueTable.addCell(cell)


            cell = PdfPCell(dueTable)
            cell.border = Rectangle.NO_BORDER
            cell.paddingRight = PADDING_EDGE
            cell.verticalAlignment= Element.ALIGN_BOTTOM
            billDetailsTable.addCell(cell)
            doc.add(billDetailsTable)

        }
    }
    /**
     * Scales bm to exactly newWidth × newHeight, so the aspect ratio can change. Example: 200×100
     * scaled to 70×35 uses factors 0.35 and 0.35. It recycles bm, so the caller must not use it
     * afterwards.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)


        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }
    /**
     * Builds a three-column band in colorPrimary: the logo, then the business name, phone and
     * email, then the address. The text uses appFontRegular in the color generatePdf set before
     * this call.
     */
    private fun initInvoiceHeader(doc: Document) {
        // Add your business logo and details

        val scaledLogo = getScaledDownBitmap(businessLogo, 70, true)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 is ignored. The encoded bytes are what
        // iText's Image.getInstance reads.
        scaledLogo.compress(Bitmap.CompressFormat.PNG,100,stream)
        val byteArray: ByteArray = stream.toByteArray()
        var img = Image.getInstance(byteArray)
        val headerTable = PdfPTable(3)
        headerTable.setWidths(floatArrayOf(1.3f, 1.0f, 1.0f))
        headerTable.isLockedWidth = true
        headerTable.totalWidth = PageSize.A4.width
        img = Image.getInstance(img)
        val logo = PdfPCell(img)
        logo.border = Rectangle.NO_BORDER
        logo.paddingTop = TEXT_TOP_PADDING_EXTRA
        logo.paddingRight= TABLE_TOP_PADDING
        logo.paddingLeft = PADDING_EDGE
        logo.horizontalAlignment = Element.ALIGN_LEFT
        logo.paddingBottom = TEXT_TOP_PADDING_EXTRA
        logo.backgroundColor = colorPrimary
        logo.horizontalAlignment = Element.ALIGN_LEFT
        headerTable.addCell(logo)
        var subTable = PdfPTable(1)

        //paragraph
        var businessNameParagraph = Paragraph(businessName, appFontRegular)
        var cell = PdfPCell(businessNameParagraph)
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_LEFT
        cell.paddingTop = TEXT_TOP_PADDING
        subTable.addCell(cell)

        val PTagContact = Phrase(businessNum, appFontRegular)
        cell = PdfPCell(PTagContact)
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_LEFT
        cell.paddingTop = TEXT_TOP_PADDING
        subTable.addCell(cell)

        val PTagEmail = Phrase(businessEmail, appFontRegular)
        cell = PdfPCell(PTagEmail)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        cell.horizontalAlignment = Element.ALIGN_LEFT

        subTable.addCell(cell)
        cell = PdfPCell(subTable)
        cell.border = Rectangle.NO_BORDER
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.verticalAlignment=Element.ALIGN_MIDDLE
        cell.backgroundColor = colorPrimary
        headerTable.addCell(cell)

        //sub table 1 data ends here
        subTable = PdfPTable(1)

        var PTagStreet: Paragraph
        PTagStreet = Paragraph(businessAddress, appFontRegular)


        cell = PdfPCell(PTagStreet)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        subTable.addCell(cell)
        PTagStreet = Paragraph("", appFontRegular)
        cell = PdfPCell(PTagStreet)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        subTable.addCell(cell)
        PTagStreet = Paragraph("", appFontRegular)
        cell = PdfPCell(PTagStreet)
        cell.border = Rectangle.NO_BORDER
        cell.paddingTop = TEXT_TOP_PADDING
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        subTable.addCell(cell)
        cell = PdfPCell(subTable)
        cell.border = Rectangle.NO_BORDER
        // iText leading is a fixed part plus a multiple of the font size: 22 + 25 × size.
        cell.setLeading(22f,25f)
        cell.horizontalAlignment = Element.ALIGN_RIGHT
        cell.verticalAlignment=Element.ALIGN_MIDDLE
        cell.backgroundColor = colorPrimary
        cell.paddingRight = PADDING_EDGE
        headerTable.addCell(cell)

        //end of header
        doc.add(headerTable)
    }
    /**
     * Caps the longer side at threshold while keeping the aspect ratio, with integer truncation.
     * Examples at threshold 70: 300×150 becomes 70×35, 301×150 becomes 70×34, and 100×100 becomes
     * 70×70. A bitmap whose longer side is already at most the threshold is returned as the same
     * object.
     */
    fun getScaledDownBitmap(
        bitmap: Bitmap,
        threshold: Int,
        isNecessaryToKeepOrig: Boolean,
    ): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var newWidth = width
        var newHeight = height
        // find the best matched scaling to keep the aspect ratio unchanged
        if (width > height && width > threshold) {
            newWidth = threshold
            newHeight = (height * newWidth.toFloat() / width).toInt()
        }
        if (width > height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap
        }
        if (width < height && height > threshold) {
            newHeight = threshold
            newWidth = (width * newHeight.toFloat() / height).toInt()
        }
        if (width < height && height <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap
        }
        if (width == height && width > threshold) {
            newWidth = threshold
            newHeight = newWidth
        }
        return if (width == height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            bitmap
        } else getResizedBitmap(bitmap, newWidth, newHeight, isNecessaryToKeepOrig)
    }

    /**
     * Same scaling as the public getResizedBitmap, but the source is recycled only when
     * isNecessaryToKeepOrig is false.
     */
    private fun getResizedBitmap(
        bm: Bitmap, newWidth: Int, newHeight: Int,
        isNecessaryToKeepOrig: Boolean,
    ): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)
        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        if (!isNecessaryToKeepOrig) {
            bm.recycle()
        }
        return resizedBitmap
    }
    // runtime permission helpers
    private fun checkPermission(permission: String): Boolean {
        // Checks against this app's own grants through the application context.
        val check = applicationContext.checkCallingOrSelfPermission(permission)
        return check == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Below API 23, permissions are granted at install time, so no request is made. sharedprefs is
     * still created here because onRequestPermissionsResult reads it.
     */
    private fun requestPermission(permission:String){
        sharedprefs= Sharedprefs(this)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            requestPermissions(arrayOf(permission),permissionRequestCode)
        }
    }
    /**
     * Looks only at the first result. A grant only logs, so the user must repeat the action. A
     * denial increases a stored counter, and once the stored count is 2 or more, a dialog offers
     * the app's settings page. Example: a stored 1 is saved as 2, and the next denial shows the
     * dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == this@TransactionsActivity.permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .")
            } else if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_DENIED_APP_OP){
                Toast.makeText(this@TransactionsActivity,"Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show()
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .")
                val deniedCount = sharedprefs.showPreferences_permission()
                if (deniedCount < 2) {
                    sharedprefs.SavePreferences_permission(deniedCount + 1)
                } else {
                    AlertDialog.Builder(this@TransactionsActivity)
                        .setMessage("You need to enable permissions to use this feature")
                        .setPositiveButton("Go to settings"){_,_ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A "package:<name>" URI makes ACTION_APPLICATION_DETAILS_SETTINGS
                            // open this app's own settings page.
                            val uri : Uri = Uri.fromParts("package",packageName,null)
                            intent.data = uri
                            startActivity(intent)
                        }
                        .setNegativeButton("Go back"){dialog,_ ->
                            dialog.dismiss()
                        }.show()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calls finish after super.onBackPressed, so this activity closes when back is pressed.
        finish()
    }

}
