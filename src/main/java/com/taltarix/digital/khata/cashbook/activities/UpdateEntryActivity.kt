/*
 * Edits one stored ledger transaction, chosen by the transaction_id extra, and writes it back
 * through TransactionViewModel. init reads the launch extras, tints the screen for "You gave" or
 * "You got", and observes the record; setData then fills the amount, details, date and bill image
 * fields from it. A custom keypad builds an arithmetic expression in tvExpression, findResult
 * previews its value in tvResult with exp4j, and applyResult replaces the expression with that
 * value. Saving needs the expression to be a plain number and rebuilds a Transactions_ from the
 * fields, billBitmap, imgInserted and transactionDate, then closes the screen when the
 * confirmation animation completes. The date picker and the image picker change transactionDate
 * and billBitmap between load and save.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.github.dhaval2404.imagepicker.ImagePicker
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.BalanceObj
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.ActivityUpdateEntryBinding
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import net.objecthunter.exp4j.ExpressionBuilder

/**
 * Screen state lives in the fields below: the record's key and owner ids from the launching
 * intent, and the date, bitmap and flags that save copies into the rebuilt record.
 */
class UpdateEntryActivity : AppCompatActivity() {

    /**
     * Created in onCreate before init runs; every view access in this class goes through it.
     */
    private lateinit var binding:ActivityUpdateEntryBinding
    private lateinit var customerName:String
    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * First set by setData from the stored record, then replaced by updateDateInView whenever the
     * user picks a date; the save handler reads it, so one of those must have run before save is
     * pressed.
     */
    private lateinit var transactionDate: Date
    private lateinit var currentDateAndTime: String
    /**
     * Starts at the moment the activity is created and is changed only by the date picker, so the
     * picker opens on that day rather than on the stored transaction's date.
     */
    private var cal = Calendar.getInstance()
    /**
     * Read from the transaction_id extra (Bundle.getInt gives 0 when the key is absent); it
     * selects the record to observe and is put back unchanged into the rebuilt Transactions_.
     */
    private var transactionId:Int=0

    private var businessId:Int=0
    private var customerId:Int=0
    /**
     * Holds a bitmap from init onward: the ic_no_img placeholder, then the stored bill image if
     * the record has one, then any image the user picks.
     */
    private lateinit var billBitmap: Bitmap
    /**
     * True only when input_type is "You gave"; passed to the rebuilt record as its inputTypeBool
     * argument.
     */
    private var checkinput = false
    /**
     * Becomes true only inside getBitmap, when a newly picked image starts loading; it is not read
     * from the stored record.
     */
    private var imgInserted = false
    private var transactionsList: List<Transactions_> = ArrayList()
    /**
     * The binding has to be inflated and set before init, since init and everything it wires up
     * touch binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityUpdateEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColor() //set status bar color
        init()
    }

    /**
     * Uses the window token of the given view, so the keyboard is hidden for the window that view
     * is attached to.
     */
    private fun hideKeyboard(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Order matters: calInit wires the keypad and turns off the system keyboard for tvExpression
     * before focus is requested, and transactionViewModel must exist before the observer is
     * registered.
     */
    fun init(){

        calInit()
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

        // Focus stays on the expression field so keypad inserts land at its cursor; any focus
        // change on it hides the soft keyboard as a second guard.
        binding.tvExpression.requestFocus()
        binding.tvExpression.setOnFocusChangeListener { view, b ->
            hideKeyboard(this, view)
        }

        // The activity needs launch extras; without them the !! throws here.
        val intentData=intent.extras!!
         customerName= intentData.getString("cutomerName").toString()
        val inputType= intentData.getString("input_type").toString()
        // Only the exact labels "You gave" and "You got" are recognised, here, in layoutcolor and
        // in the save handler.
        if(inputType== "You gave"){
            checkinput=true
        }
        layoutcolor(inputType)
        binding.titleName.text=customerName
         transactionId= intentData.getInt("transaction_id")
     businessId= EasyFunctions.showBusinessId(this)
     customerId= intentData.getInt("customer_id")

        // A placeholder so billBitmap is set even when the record has no image and the user picks
        // none; drawableToBitmap handles drawables that are not bitmaps.
        val drawable = ContextCompat.getDrawable(applicationContext,R.drawable.ic_no_img)
        billBitmap=drawableToBitmap(drawable!!)


        // LiveData observer: setData runs on each emission while the activity is started, and each
        // run rewrites the fields, including the expression and transactionDate.
        transactionViewModel.get_Transaction(transactionId).observe(this) {
            setData(it)
        }

        binding.saveBtn.setOnClickListener {
            if (binding.tvExpression.text.toString().isNotEmpty()) {
                // The saved amount is the expression text parsed as a number, not the preview in
                // tvResult. Pressing = (applyResult) is what turns an expression into that plain
                // number; an expression not yet solved is refused, as on the entry screen.
                val inputAmount = binding.tvExpression.text.toString().toFloatOrNull()
                // Example: "250" gives 250.0f and is saved; "200+50" gives null and only shows the
                // toast until = turns it into "250".
                if (inputAmount == null) {
                    EasyFunctions.showToast(this, "solve the equation")
                    return@setOnClickListener
                }
                val details = binding.tvdetails.text.toString()

                val inputDate = binding.selectedDate.text.toString()


                // The amount goes into the youGive slot for "You gave" and the youGet slot for
                // "You got", with "0.0" in the other; 250.0f is written as "250.0".
                if (inputType == "You gave") {
                    updateTransaction(
                        EasyFunctions.showBusinessId(this), customerId, customerName,
                        transactionId, inputAmount.toString(), "0.0", details,
                        billBitmap, imgInserted, checkinput, transactionDate
                    )
                }
                if (inputType == "You got") {
                    updateTransaction(
                        EasyFunctions.showBusinessId(this), customerId, customerName,
                        transactionId, "0.0", inputAmount.toString(), details,
                        billBitmap, imgInserted, checkinput, transactionDate
                    )
                }
                // The shared running balance is reset to 0 right after the update is requested.
                BalanceObj.running_bal = 0

                // The overlay is shown and titled here, and the listener below closes the activity
                // only when its transition completes; the other three callbacks do nothing.
                binding.animationLayout.motionLayout.visibility=View.VISIBLE
                binding.animationLayout.titleTextView.text="Updated"

                binding.animationLayout.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        finish()
                    }

                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
                })
            } else {
               // Reached when the expression field is empty; nothing is written.
               EasyFunctions.showToast(this, "Please enter amount!")
            }
        }

        // monthOfYear is zero-based like Calendar.MONTH, so it is set directly; the hour and
        // minute already in cal are kept.
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateInView()
            }
        // The dialog opens on the day currently held in cal.
        binding.pickDate.setOnClickListener(View.OnClickListener {
            DatePickerDialog(
                this@UpdateEntryActivity,
                date,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),

                ).show()
        })

        // The picked image comes back through onActivityResult; cropping, the 1024 compression and
        // the 1080 by 1080 cap are applied by the library before that.
        binding.attachBillImg.setOnClickListener(View.OnClickListener {
            ImagePicker.with(this)
                .crop()                    //Crop image(Optional)
                .compress(1024)            //Final image size will be less than 1 MB(Optional)
                .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                .start()
        })

    }

    /**
     * Reads only the first element, so the observed list must hold at least one record; an empty
     * list throws at the index.
     */
    fun setData(transactions_list:List<Transactions_>){
        transactionsList=transactions_list
        Log.d("transactionlist", "size= ${transactions_list[0].transaction_time}")

        // Shows Date.toString() of the stored time, a different format from the "EEE MMM d yyyy
        // h:mm a" text written after a date is picked.
        binding.selectedDate.text=transactions_list[0].transaction_time.toString()
        // youget and yougive are parsed as numbers, so each must be numeric text. Whichever is
        // above zero fills the expression; if both are, yougive wins because it is set second.
        // Example: youget "0.0", yougive "250.0" gives "250.0".
        if(transactions_list[0].youget.toFloat()>0){
            binding.tvExpression.setText(transactions_list[0].youget.toString())
        }
        if(transactions_list[0].yougive.toFloat()>0){
            binding.tvExpression.setText(transactions_list[0].yougive.toString())
        }
        // The details are compared with the literal text "null", not a null reference; only other
        // values make the field visible and fill it.
        if(transactions_list[0].bill_details!="null"){
            binding.tvdetails.visibility=View.VISIBLE
            binding.tvdetails.setText(transactions_list[0].bill_details)
        }
        // With a stored image, it is shown and becomes billBitmap, so saving without a new pick
        // keeps it.
        if(transactions_list[0].img_inserted){
            binding.seletedbillImg.visibility=View.VISIBLE
            binding.seletedbillImg.setImageBitmap(transactions_list[0].billimage)
            billBitmap=transactions_list[0].billimage

        }
        // Runs on every emission, so a later emission overwrites any date the user picked.
        transactionDate=transactions_list[0].transaction_time

    }

    /**
     * Rebuilds the whole record from the arguments and hands it to the view model; the arguments
     * go to the Transactions_ constructor by position, so their order must match it.
     */
    private fun updateTransaction(businessId:Int,customerId:Int,
                                  customername:String,transaction_id:Int,youGive:String,
                                  youGet:String,bill_details:String,imageBitmap: Bitmap,
                                  img_inserted:Boolean,inputTypeBool:Boolean,date: Date )
    {
        val newTransaction=Transactions_(businessId,customerId,customername,transaction_id,
            youGive,youGet,bill_details,imageBitmap,img_inserted,inputTypeBool,date)
        transactionViewModel.updateTransaction(newTransaction)

    }

    /**
     * The pattern keeps only hour and minute, so the round trip through format and parse drops
     * seconds and milliseconds from the time in cal; Locale.US keeps the day and month names
     * readable by the same formatter.
     */
    private fun updateDateInView() {
        val myFormat = "EEE MMM d yyyy h:mm a"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.selectedDate.setText(sdf.format(cal.getTime()))

        // get selected date and time in date format
        currentDateAndTime = sdf.format(cal.getTime());
        // transactionDate gets the parsed copy, not cal's own time.
        val dateInput = sdf.parse(currentDateAndTime)
        transactionDate = dateInput

    }

    /**
     * Any result code other than RESULT_OK and ImagePicker.RESULT_ERROR, a cancelled pick
     * included, falls to the cancelled toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val uri: Uri = data?.data!!
                // The preview appears at once, while billBitmap changes only when the coroutine
                // finishes loading; a save before that writes the previous bitmap.
                binding.seletedbillImg.setImageURI(uri)
                lifecycleScope.launch {
                    Log.d("bitmap", "bitmap = ${getBitmap(uri)}")
                    billBitmap=getBitmap(uri)
                }
            }
            // The library's error text, taken from the result intent, is shown.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(
                    this,
                    ImagePicker.getError(data),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets imgInserted before loading, so the flag is true even if loading then fails. Coil's
     * execute returns an ErrorResult on failure, and the SuccessResult cast then throws; the
     * BitmapDrawable cast likewise throws for any other drawable type.
     */
    private suspend fun getBitmap(uri: Uri): Bitmap {
        imgInserted = true
        val loading = ImageLoader(this)
        val request = ImageRequest.Builder(this)
            .data(uri)
            .build()
        val result = (loading.execute(request) as SuccessResult).drawable
        return (result as BitmapDrawable).bitmap
    }

    /**
     * Translucent status is cleared and system bar background drawing turned on, which
     * setStatusBarColor needs before the colour shows.
     */
    private fun statusBarColor(){
        val window: Window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.grey_calculatorbg))
    }

    /**
     * Tints the same seven views red for "You gave" and green for "You got"; any other value
     * leaves the colours as inflated.
     */
    private fun layoutcolor(inputype:String){
        if(inputype == "You gave"){
            binding.backBtn.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))
            binding.titleName.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
            binding.tvExpression.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
            binding.linearBtn.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.red))
            binding.calenderImg.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))
            binding.dropDownArrow.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))
            binding.cameraImg.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))

        }
        if(inputype== "You got"){
            binding.backBtn.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green))
            binding.titleName.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.tvExpression.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.linearBtn.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.calenderImg.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green))
            binding.dropDownArrow.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green))
            binding.cameraImg.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green))

        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only finishes the activity, with nothing
     * saved.
     */
    fun previuosActivity(view: View) {
        finish()
    }


    // operations on calculator layout
    private fun calInit() {

        val double0:String="00"
         binding.tvExpression.isFocused
        // With the system keyboard off for this field, text comes only from the keypad buttons
        // below, each sending a token to onKeyPressed.
        binding.tvExpression.showSoftInputOnFocus=false
        binding.bt0.setOnClickListener { onKeyPressed("0") }
        binding.bt1.setOnClickListener { onKeyPressed("1") }
        binding.bt2.setOnClickListener { onKeyPressed("2") }
        binding.bt3.setOnClickListener { onKeyPressed("3") }
        binding.bt4.setOnClickListener { onKeyPressed("4") }
        binding.bt5.setOnClickListener { onKeyPressed("5") }
        binding.bt6.setOnClickListener { onKeyPressed("6") }
        binding.bt7.setOnClickListener { onKeyPressed("7") }
        binding.bt8.setOnClickListener { onKeyPressed("8") }
        binding.bt9.setOnClickListener { onKeyPressed("9") }
        // The double-zero key sends the two-character token "00", which onKeyPressed handles apart
        // from single digits.
        binding.btDouble0.setOnClickListener { onKeyPressed(double0) }
        binding.btDot.setOnClickListener { onKeyPressed(".") }

        binding.btClear.setOnClickListener { onKeyPressed("clear") }
        binding.btBackspace.setOnClickListener { onKeyPressed("backspace") }
        binding.btPercent.setOnClickListener { onKeyPressed("%") }
        binding.btDivide.setOnClickListener { onKeyPressed("÷") }
        binding.btMultiply.setOnClickListener { onKeyPressed("×") }
        binding.btMinus.setOnClickListener { onKeyPressed("-") }
        binding.btPlus.setOnClickListener { onKeyPressed("+") }
        binding.btEqual.setOnClickListener { onKeyPressed("=") }
    }

    /**
     * Every key reads the cursor range first; inserts go at positionEnd while the zero
     * replacements work on the text end. Edits that can change the value call findResult to
     * refresh the preview; the dot and minus keys do not.
     */
    private fun onKeyPressed(key: String) {
        val positionStart = binding.tvExpression.selectionStart
        val positionEnd = binding.tvExpression.selectionEnd
        // On an empty expression only digits, "00", "." and "-" do anything: "00" writes a single
        // "0", "." writes "0.", and every other key is ignored.
        if (binding.tvExpression.text.toString() == ""){
            when(key){
                "0","1","2","3","4","5","6","7","8","9" ->{
                    Log.d("logKey", "$positionStart")
                    binding.tvExpression.text.insert(positionStart, key)
                    findResult()
                }
                "00" ->{
                    if(key=="00") {
                        binding.tvExpression.append("0")
                        findResult()
                    }
                }
                "." ->{
                    if(key=="."){
                        binding.tvExpression.text.insert(positionEnd, "0.")
                        findResult()
                    }
                }
                "-"->{
                    if(key=="-"){
                        binding.tvExpression.text.insert(positionEnd, key)
                        findResult()
                    }
                }
            }
        }else{
            when(key){
                "0","1","2","3","4","5","6","7","8","9" ->{
                    // check not last operator==dot(with digits)
                    if(isNotLastOperatorDot(binding.tvExpression.text.toString())) {
                        // A trailing number equal to zero is replaced rather than extended: "5+0"
                        // and 7 give "5+7", "0" and 3 give "3". The text is shortened and the
                        // digit appended at the end.
                        if(!isNotLastDigitZero(binding.tvExpression.text.toString())){
                            val prevExpression=binding.tvExpression.text.toString()
                            binding.tvExpression.setText(binding.tvExpression.text.toString().
                            substring(0, binding.tvExpression.text.toString().length - 1))
                            if(key=="00") {
                                if (prevExpression != "0") {
                                    binding.tvExpression.text.insert(positionEnd, "0")
                                    findResult()
                                } else {
                                    binding.tvExpression.text.append("0")
                                    findResult()
                                }
                            }else{
                                binding.tvExpression.append(key)
                                findResult()
                            }
                        }else if(isLastCharOperator(binding.tvExpression.text.toString())){
                            binding.tvExpression.text.insert(positionEnd, key)
                            findResult()
                        }
                        else{
                            binding.tvExpression.text.insert(positionEnd, key)
                            findResult()
                        }
                    }else{
                        // When the current number already has a fractional part, the digit goes in
                        // at the cursor: "2.5" and 0 give "2.50".
                        binding.tvExpression.text.insert(positionEnd, key)
                        findResult()
                    }
                }
                "00" ->{
                    if(key=="00"){
                        // The double zero never lengthens a lone zero: "0" loses its zero and gets
                        // one "0" appended back, and "5+0" loses its zero and has it reinserted,
                        // so both stay as they were.
                        if(isNotLastOperatorDot(binding.tvExpression.text.toString())) {

                            // check if number is 00 then dont replaced
                            if(!isNotLastDigitZero(binding.tvExpression.text.toString())){
                                val prevExpression=binding.tvExpression.text.toString()
                                binding.tvExpression.setText(binding.tvExpression.text.toString().
                                substring(0, binding.tvExpression.text.toString().length - 1))
                                if(key=="00"){
                                    if(prevExpression!="0"){
                                        // The text is one character shorter now, so the old
                                        // positionEnd can be past its end.
                                        binding.tvExpression.text.insert(positionEnd.coerceAtMost(binding.tvExpression.text.length), "0")
                                        findResult()
                                    }else{
                                        binding.tvExpression.text.append("0")
                                        findResult()
                                    }
                                }else{
                                    binding.tvExpression.append(key)
                                    findResult()
                                }

                            }else if(isLastCharOperator(binding.tvExpression.text.toString())){
                                // After a non-digit the two zeros go in at the cursor, so "5+"
                                // gives "5+00".
                                binding.tvExpression.text.insert(positionEnd, key)
                                findResult()
                            }
                            else{
                              // After a non-zero number the two zeros also go in at the cursor:
                              // "5" gives "500".
                              if(key=="00")
                                  binding.tvExpression.text.insert(positionEnd, key)
                                else binding.tvExpression.append(key)
                                findResult()
                            }
                        }else{
                            // With a fractional part already present the zeros are inserted as
                            // typed: "2.5" gives "2.500".
                            if(key=="00")
                                binding.tvExpression.text.insert(positionEnd, key)
                            else binding.tvExpression.append(key)
                            findResult()
                        }
                    }
                }
                "."->{
                    if(key=="."){
                        // After a non-digit such as an operator, "0." is appended so the new
                        // number starts with a leading zero: "5+" gives "5+0.".
                        if(isLastCharOperator(binding.tvExpression.text.toString())){
                            binding.tvExpression.append("0.")
                        }else{
                            // find if last operator is dot already contains then not insert
                            if(isNotLastOperatorDot(binding.tvExpression.text.toString())){
                                // The dot is inserted only when the current number has no
                                // fractional part yet: "12" gives "12.", while "1.5" stays.
                                if(isNotLastCharDot(binding.tvExpression.text.toString())){
                                    binding.tvExpression.text.insert(positionEnd, key)
                                }
                            }
                        }
                    }
                }
                "-"->{
                    if(key=="-") {

                        // don't add a minus after a minus or a dot
                        if(isNotLastCharMinus(binding.tvExpression.text.toString())){
                            if(isNotLastCharDot(binding.tvExpression.text.toString())){
                                // A minus directly after a plus replaces it, "5+" giving "5-";
                                // after anything else it goes in at the cursor, so "5×" gives
                                // "5×-".
                                if(isLastCharPlus()){
                                    // delete plus sign and insert minus sign
                                    val prevdata=binding.tvExpression.text.toString()
                                    val withoutLastChar=prevdata.substring(0, binding.tvExpression.text.toString().length - 1)
                                    binding.tvExpression.setText(withoutLastChar)
                                    binding.tvExpression.append(key)
                                }else{
                                    binding.tvExpression.text.insert(positionEnd, key)
                                }
                            }
                            else return
                        }

                    }
                }
                "=" ->{
                    // = hands the evaluation to applyResult, which may rewrite the whole
                    // expression.
                    if(key=="="){
                        applyResult()
                    }
                }
                "×","÷","%","+"->{
                    if(key=="×" || key=="÷" || key=="%" || key=="+"){
                        // Every path through this branch ends by inserting the operator at the
                        // cursor and refreshing the preview, since the zero check below also tests
                        // the key itself, which is never a digit.
                        if(isNotLastOperatorDot(binding.tvExpression.text.toString())) {

                            // Only a digit replaces a zero; an operator keeps it, so "5+0" and
                            // + give "5+0+".
                            if(!isNotLastDigitZero(binding.tvExpression.text.toString()) && !isLastCharOperator(key)){
                                val prevExpression=binding.tvExpression.text.toString()
                                binding.tvExpression.setText(binding.tvExpression.text.toString().
                                substring(0, binding.tvExpression.text.toString().length - 1))
                                if(key=="00"){
                                    if(prevExpression!="0"){
                                        binding.tvExpression.text.insert(positionEnd, "0")
                                        findResult()
                                    }else{
                                        binding.tvExpression.text.append("0")
                                        findResult()
                                    }
                                }else{
                                    binding.tvExpression.append(key)
                                    findResult()
                                }

                            }else if(isLastCharOperator(binding.tvExpression.text.toString())){
                                binding.tvExpression.text.insert(positionEnd, key)
                                findResult()
                            }
                            else{
                                binding.tvExpression.text.insert(positionEnd, key)
                                findResult()
                            }
                        }else{
                            binding.tvExpression.text.insert(positionEnd, key)
                            findResult()
                        }
                    }
                }
                "clear"->{
                    // press clear button
                    if(key=="clear"){
                        // Clearing empties both the expression and the preview; clear reaches here
                        // only when the expression is non-empty.
                        binding.tvExpression.setText("")
                        binding.tvResult.text=""
                    }
                }
                "backspace"->{
                    // press backspace button
                    if(key=="backspace"){
                        try {
                            // Deletes the character before the cursor; at position 0 the range
                            // starts at -1 and the delete throws, which is caught and only logged,
                            // so the text stays.
                            binding.tvExpression.text.delete(positionEnd-1,positionEnd)
                            findResult()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
    }
    /**
     * Builds the result in one array: the characters before position, then ch, then the rest
     * shifted by one; "abc", 'X', 1 gives "aXbc". position must lie from 0 to the string length.
     */
    fun addChar(str: String, ch: Char, position: Int): String? {
        val len = str.length
        val chars = CharArray(len + 1)
        str.toCharArray(chars, 0, 0, position)
        chars[position] = ch
        str.toCharArray(chars, position + 1, position, len)
        return String(chars)
    }

    /**
     * True unless the text ends with a minus right after a non-digit: "5×-" gives false, while
     * "5-" and a lone "-" give true.
     */
    private fun isNotLastOperatorMinusWithAdjacentOperator(input:String):Boolean{
        val regex = "(?<=\\D)-$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        return matchedText == null

    }

    /**
     * Evaluates like findResult, then moves the value into tvExpression, clears the preview and
     * puts the cursor at the end, so the next key extends the result. Whole values lose ".0": 7.0
     * becomes "7", 2.5 stays "2.5".
     */
    private fun applyResult() {
        try {
            val expression = binding.tvExpression.text.toString()
                .replace('×', '*')
                .replace('÷', '/')
            val result = ExpressionBuilder(expression).build().evaluate()
            val longRes = result.toLong()
            if (result == longRes.toDouble()) binding.tvResult.text = longRes.toString()
            else binding.tvResult.text = result.toString()

            binding.tvExpression.setText(binding.tvResult.text)
            binding.tvResult.text = ""
            binding.tvExpression.setSelection(binding.tvExpression.text.toString().length)

        } catch (e: Exception) {
            Log.e("Exception ❣❣❣❣❣ ✌✌✌ ", "message" + e.message)
            // An unparsable expression such as "5+" leaves both fields as they were; only the
            // empty-expression message clears the preview.
            if(e.message == "Expression can not be empty"){
                binding.tvResult.text=""
            }
        }
    }

    /**
     * False for empty text; otherwise true only when the last character is "+".
     */
    private fun isLastCharPlus():Boolean{
        return if(binding.tvExpression.text.toString().length>0) {
            val lastchar = binding.tvExpression.text.toString().takeLast(1)
            if (lastchar == "+") {
                return true
            } else false
        }
        else return false
    }

    /**
     * Parses the run of digits at the end of the text; false only when that run equals zero, as in
     * "5+0" or "00". No trailing digits, as in "5+" or empty text, or a run too long for an Int,
     * counts as not zero.
     */
    private fun isNotLastDigitZero(input:String):Boolean{
        val regex = "\\d+$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        val isZero=matchedText?.toIntOrNull() == 0
        return !isZero
    }

    /**
     * Any non-digit counts, so ".", "%" and the minus all return true; empty text returns false.
     */
    private fun isLastCharOperator(input:String):Boolean{
        val regex = "\\D$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        return matchedText != null
    }

    /**
     * True unless the text ends with a dot.
     */
    private fun isNotLastCharDot(input:String):Boolean{
        val regex = "\\.$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        return matchedText == null
    }

    /**
     * True unless the text ends with a minus.
     */
    private fun isNotLastCharMinus(input:String):Boolean{
        val regex = "-$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        return matchedText == null
    }
    /**
     * False only when the text ends with a dot followed by digits, meaning the current number
     * already has a fractional part: "3.14" gives false, while "3." and "3.1+2" give true.
     */
    private fun isNotLastOperatorDot(input:String):Boolean{

        val regex = "\\.(?:\\d)+$".toRegex()
        val match: MatchResult? = regex.find(input)
        val matchedText = match?.value
        return matchedText == null
    }

    /**
     * Live preview of the expression, run after most key presses; the keypad symbols are mapped to
     * exp4j operators, and exp4j reads "%" as modulo.
     */
    private fun findResult() {
        try {
            val expression = binding.tvExpression.text.toString()
                .replace('×', '*')
                .replace('÷','/')
            val result = ExpressionBuilder(expression).build().evaluate()
            val longRes = result.toLong()
            // Whole results are shown without a fraction: 12.0 becomes "12", 2.5 stays "2.5".
            if (result == longRes.toDouble()) binding.tvResult.text = longRes.toString()
            else binding.tvResult.text = result.toString()

        } catch (e: Exception) {
                Log.e("Exception ❣❣❣❣❣ ✌✌✌ ", "message" + e.message)
            // A half-typed expression like "5×" throws and the previous preview stays; only an
            // emptied expression blanks it, matched by exp4j's message text.
            if(e.message == "Expression can not be empty"){
                binding.tvResult.text=""
            }
        }
    }
    /**
     * A BitmapDrawable that has a bitmap is returned as is; any other drawable is drawn onto a new
     * ARGB_8888 bitmap of its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables with no intrinsic size, such as plain colours that report -1, get a 1 by 1
        // bitmap instead.
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

}
