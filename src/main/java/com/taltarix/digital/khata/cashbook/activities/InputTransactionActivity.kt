/*
 * Records one new transaction for a single customer: it reads the entry type, customer id and
 * customer name from the launching Intent, tints the screen red or green, and builds an amount on
 * an on-screen calculator. Keypad buttons wired in calInit feed onKeyPressed, which edits
 * tvExpression through the last-character helpers and refreshes the live preview in tvResult with
 * findResult, or folds the preview back into the expression with applyResult. The date picker
 * writes into cal, and the image picker's result arrives in onActivityResult, where getBitmap
 * replaces billBitmap and sets imgInserted. The save button reads cal, billBitmap, imgInserted and
 * inputType at click time and hands a Transactions_ to TransactionViewModel, so init must run
 * before any click.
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
import com.taltarix.digital.khata.cashbook.databinding.ActivityInputTransactionBinding
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import net.objecthunter.exp4j.ExpressionBuilder

class InputTransactionActivity : AppCompatActivity() {
    private lateinit var binding : ActivityInputTransactionBinding
    private lateinit var transactionViewModel : TransactionViewModel
    private lateinit var inputType : String
    private lateinit var customerName : String
    private lateinit var currentDateAndTime : String
    /**
     * Starts as the ic_no_img drawable rendered in init and is replaced by a picked image. It is
     * passed to every saved transaction, with imgInserted telling the two cases apart.
     */
    private lateinit var billBitmap: Bitmap
    private var businessId : Int = 0
    private var customerId : Int = 0
    /**
     * True for "you_will_give" and false for "you_will_get", and saved as the transaction's
     * inputTypeBool; the save handler sets it again before each insert.
     */
    private var checkinput : Boolean = false
    private var transactionsList  = listOf<Int>()
    private var transactionsListBoolean  = listOf<Boolean>()
    /**
     * Becomes true only in getBitmap, once a picked image starts loading, and is never reset on
     * this screen.
     */
    private var imgInserted : Boolean = false
    /**
     * Holds the date that gets saved. It starts at the moment the activity is created, and the
     * date picker changes only the year, month and day, so the time of day stays at creation time.
     */
    private var cal = Calendar.getInstance()
    /**
     * binding has to be inflated before init runs, because init and every listener it registers
     * read views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColor()
        init()
    }
    /**
     * Does nothing for a null view; flag 0 hides the keyboard with no extra conditions.
     */
    private fun hideKeyboard(context: Context, view: View?) {
        if (view != null) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * Wires the whole screen. inputType is read before layoutColor needs it, and billBitmap gets
     * its placeholder before any save can run.
     */
    fun init(){
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        val d = resources.getDrawable(R.drawable.ic_no_img)
        billBitmap = drawableToBitmap(d)
        // The !! throws if the Intent has no extras. A missing key makes toString() yield the text
        // "null", which matches neither type, so no tint is applied and save inserts nothing.
        inputType = this.intent.extras!!.getString("INPUT_TYPE").toString()     //Gets the value passed from previous activity
        if(inputType == "you_will_give") checkinput = true                      //for you give
        layoutColor(inputType)                                                  //function for layout
        businessId = EasyFunctions.showBusinessId(this)                         //gets business id
        // Bundle.getInt returns 0 when the key is absent.
        customerId = this.intent.extras!!.getInt("customer_id")                 //gets customer id
        customerName = this.intent.extras!!.getString("customer_name").toString()   //gets customer name
        binding.titleName.text = customerName                                   //set title name
        binding.tvExpression.requestFocus()                                     //request focus on EditText
        // Any focus change hides the system keyboard. Together with setShowSoftInputOnFocus(false)
        // in calInit, this leaves the on-screen keypad as the only way to type.
        binding.tvExpression.setOnFocusChangeListener { v, _ -> hideKeyboard(this,v) }  //on Focus
        // Each emission for this customer replaces transactionsListBoolean with the list the view
        // model returns.
        transactionViewModel.get_lastentryboolean(customerId).observe(this) { setDataBoolean(it) }
        // Uses the default locale, while updateDateInView formats with Locale.US;
        // currentDateAndTime is overwritten there once a date is picked.
        val sdf = SimpleDateFormat("d MMM yyyy, h:mm a")
        currentDateAndTime = sdf.format(Date())
        // Until a date is picked, the label shows Date.toString() text rather than the pattern
        // above.
        binding.selectedDate.text = Date().toString()
        binding.tvExpression.isSelected = true
        calInit()

        // The checks run in order: leftover operators first, so toFloat never receives something
        // like "5+3"; then the "0.0." pattern; then an empty or non-positive amount. For example,
        // "0" is rejected and "12.5" passes.
        binding.saveBtn.setOnClickListener(View.OnClickListener {
            val num : String = binding.tvExpression.text.toString()
            if (num.contains("+") || num.contains("-") || num.contains("×") || num.contains("÷") || num.contains("%")){
                EasyFunctions.showToast(this,"solve the equation")
                return@OnClickListener
            }
            if (num.contains("0.0.")){
                EasyFunctions.showToast(this,"invalid expression")
                return@OnClickListener
            }
            // The || short-circuits, so an empty string never reaches toFloat.
            if (num.isEmpty() || !(num.toFloat() > 0.0f)){
                EasyFunctions.showToast(this,"Please enter amount!")
                return@OnClickListener
            }
            // The value goes through Float, so "100" is saved as "100.0" and "12.5" stays "12.5".
            val num_float = num.toFloat()
            val num_bill_details = binding.tvdetails.text.toString()
            var bill_details = num_bill_details
            // An empty description is stored as the literal text "null".
            if(num_bill_details.isEmpty()){
                bill_details = "null"
            }
            // A give entry puts the amount in youGive and "0.0" in youGet; the get branch below
            // does the reverse. BusinessId is read again here instead of using the businessId
            // field.
            if(inputType == "you_will_give"){
                checkinput = true
                // The stored date is cal's: now unless the date picker changed it.
                insertTransactionToDatabase(EasyFunctions.showBusinessId(this),customerId,customerName, num_float.toString(),"0.0",bill_details,billBitmap,imgInserted,checkinput,cal.time)
            }
            if(inputType == "you_will_get"){
                checkinput = false
                insertTransactionToDatabase(EasyFunctions.showBusinessId(this),customerId,customerName,"0.0",num_float.toString(),bill_details,billBitmap,imgInserted,checkinput,cal.time)
            }

            BalanceObj.running_bal = 0
            // Shows the overlay with the "Saved" title once the insert has been requested. All
            // four transition callbacks are empty.
            binding.animationLayout.motionLayout.visibility = View.VISIBLE
            binding.animationLayout.titleTextView.text = ("Saved")

            binding.animationLayout.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}
                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
            })
        })

        // Changes only the date fields of cal and then refreshes the label, so the saved time of
        // day does not change.
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView()
        }

        // The dialog opens on cal's current date, so reopening it shows the last choice.
        binding.pickDate.setOnClickListener {
            DatePickerDialog(this,
            date,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // The picked, cropped and compressed image is returned to onActivityResult.
        binding.attachBillImg.setOnClickListener{
            ImagePicker.with(this)
                .crop()	    			//Crop image
                .compress(1024)			//Compress to at most 1024 KB
                .maxResultSize(1080, 1080)	//Limit resolution to 1080 x 1080
                .start()
        }
    }
    /**
     * Locale.US keeps the month abbreviations in English whatever the device language. The same
     * string is also stored in currentDateAndTime.
     */
    private fun updateDateInView() {
        val myFormat = "d MMM yyyy, h:mm a"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.selectedDate.text = sdf.format(cal.time)
        currentDateAndTime = sdf.format(cal.time)
    }

    /**
     * Branches on resultCode alone, not requestCode. The preview is set from the Uri at once,
     * while the bitmap used for saving is decoded later inside lifecycleScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fileUri = data?.data!!
                binding.seletedbillImg.setImageURI(fileUri)
                lifecycleScope.launch {
                    Log.d("bitmap", "bitmap = " + getBitmap(fileUri))
                    billBitmap = getBitmap(fileUri)
                }
            }
            // ImagePicker reports failures with its own result code and a message read from the
            // Intent. Any other code, including a user cancel, shows "Task Cancelled".
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Sets imgInserted before loading, then suspends while Coil decodes the Uri. The casts expect
     * a successful load that yields a BitmapDrawable; any other outcome throws inside the
     * coroutine.
     */
    private suspend fun getBitmap(imageUri: Uri): Bitmap {
        imgInserted = true
        val loading = ImageLoader(this)
        val request = ImageRequest.Builder(this)
            .data(imageUri)
            .build()

        val result = (loading.execute(request) as SuccessResult).drawable
        return (result as BitmapDrawable).bitmap
    }

    /**
     * The translucent flag is cleared and draws-system-bar-backgrounds is added, because Android
     * applies window.statusBarColor only under those flags.
     */
    private fun statusBarColor(){

        val window: Window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val colorInt: Int = ContextCompat.getColor(this, R.color.grey_calculatorbg)
        window.statusBarColor = colorInt
    }


    /**
     * Tints the same seven views for either type. Any other string leaves the layout's default
     * colours.
     */
    private fun layoutColor(input : String){
        if(input == "you_will_give"){
            binding.backBtn.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))
            binding.titleName.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
            binding.tvExpression.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
            binding.linearBtn.setBackgroundColor(ContextCompat.getColor(applicationContext,R.color.red))
            binding.calenderImg.setColorFilter(ContextCompat.getColor(applicationContext,R.color.red))
            binding.dropDownArrow.setColorFilter(ContextCompat.getColor(applicationContext,R.color.red))
            binding.cameraImg.setColorFilter(ContextCompat.getColor(applicationContext,R.color.red))

        }
        if(input == "you_will_get"){
            binding.backBtn.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green))
            binding.titleName.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.tvExpression.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
            binding.linearBtn.setBackgroundColor(ContextCompat.getColor(applicationContext,R.color.green))
            binding.calenderImg.setColorFilter(ContextCompat.getColor(applicationContext,R.color.green))
            binding.dropDownArrow.setColorFilter(ContextCompat.getColor(applicationContext,R.color.green))
            binding.cameraImg.setColorFilter(ContextCompat.getColor(applicationContext,R.color.green))
        }
    }

    /**
     * Closes the screen without saving and returns to whatever started it.
     */
    fun previuosActivity(view: View) {
        finish()
    }
    /**
     * Builds the Transactions_ in constructor order, with a fixed 0 in the fourth slot, and passes
     * it to the view model for insertion.
     */
    private fun insertTransactionToDatabase(businessID : Int, customerId : Int, customername : String, youGive: String, youGet : String, bill_details: String,imageBitmap: Bitmap, img_inserted : Boolean,inputTypeBool : Boolean,date: Date) {
        val transactions = Transactions_(businessID,customerId,customername,0,youGive,youGet,bill_details,imageBitmap,img_inserted,inputTypeBool,date)
        transactionViewModel.addTransaction(transactions)
    }

    fun setData(transactions_list : List<Int>){
        transactionsList = transactions_list
    }
    private fun setDataBoolean(transactions_list: List<Boolean>){
        transactionsListBoolean = transactions_list
    }
    /**
     * Each button sends a token string. "00", "×", "÷", "clear", "backspace" and "=" are the exact
     * tokens that onKeyPressed and the evaluators match on.
     */
    private fun calInit(){
        binding.tvExpression.isFocused

        // Keeps the cursor and selection usable while stopping the system keyboard from appearing.
        binding.tvExpression.setShowSoftInputOnFocus(false)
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
        binding.btDouble0.setOnClickListener { onKeyPressed("00") }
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
     * Has two modes. When the text is empty, only "-", ".", digits and "00" do anything, so
     * operators, clear, backspace and "=" are ignored. When there is text, every token is handled,
     * mostly at the cursor position.
     */
    private fun onKeyPressed(key: String) {
        val selectionEnd = binding.tvExpression.selectionEnd
        val selectionStart = binding.tvExpression.selectionStart

        if (binding.tvExpression.text.toString() == "") {       //case 1 = simply numbers with note being empty

            when (key) {
                
                "-" -> {
                    if (key == "-") {
                        binding.tvExpression.text.insert(selectionEnd, key)
                        findResult()
                    }
                }
                "." -> {
                    if (key == ".") {
                        // A dot typed first becomes "0.", so the number never begins with a bare
                        // dot.
                        binding.tvExpression.text.insert(selectionEnd, "0$key")
                        findResult()
                    }

                }
                "0","1","2","3","4","5","6","7","8","9" -> {
                    Log.d("logKey",selectionStart.toString())
                    binding.tvExpression.text.insert(selectionStart, key)
                    findResult()
                }
                "00"-> {
                    if (key == "00") {
                        // "00" typed first appends a single "0", so the number never starts with
                        // "00".
                        binding.tvExpression.append("0")
                        findResult()
                    }
                }

            }

        } else {
            when (key) {
                "clear" -> {
                    // Clears both the expression and its preview.
                    binding.tvExpression.setText("")
                    binding.tvResult.setText("")
                }
                "-" -> {
                    //operator minus case
                    if (isNotLastCharMinus(binding.tvExpression.text.toString())){  //if last entered is not an -, then proceed
                        // Minus is inserted only when the last character is not "-", "." or "+".
                        // Example: "5×" becomes "5×-", while "5." ignores the key.
                        if (isNotLastCharDot(binding.tvExpression.text.toString())){    //if last entered is not ., then proceed next
                             if (!isLastCharPlus()){                      //if last entered is not + then insert - operator
                                 binding.tvExpression.text.insert(selectionEnd, key)
                             }

                        }
                    }
                    // A trailing plus is swapped for minus, so "5+" becomes "5-" instead of "5+-".
                    if (isLastCharPlus()){                      //if last entered is + then delete + and then append - in the end
                        val withoutLastChar = binding.tvExpression.text.toString().substring(0, binding.tvExpression.text.toString().length - 1)
                        binding.tvExpression.setText(withoutLastChar)
                       binding.tvExpression.append(key)
                    }
                }
                "=" -> {
                    if (key == "=") {
                        // Replaces the expression with its evaluated value.
                        applyResult()
                    }
                }
                "." -> {
                    if (key == ".") {
                        // isLastCharOperator matches any trailing non-digit. So "5+" becomes
                        // "5+0.", "12" becomes "12.", and "1.5" is left unchanged because its last
                        // number already has a dot followed by digits.
                        if (isLastCharOperator(binding.tvExpression.text.toString())) {    //if last  is an operator then proceed
                            binding.tvExpression.append("0$key")
                        }else if(isNotLastOperatorDot(binding.tvExpression.text.toString())){ // not accepting . if there is already one present in last operator
                            if (isNotLastCharDot(binding.tvExpression.text.toString())) {
                                binding.tvExpression.text.insert(selectionEnd, key)
                            }

                        }
                    }


                }
                "backspace" -> {
                    // Deletes the character before the cursor. With the cursor at 0, delete(-1, 0)
                    // throws, the catch only logs it, and the text stays as it was.
                    try {
                        binding.tvExpression.text.delete(
                            selectionEnd - 1,
                            selectionEnd
                        )

                        findResult()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //for numbers, double 0 and the other operators
                 "0","1","2","3","4","5","6","7","8","9","00","%","+","×","÷" -> {

                    // If the current number has digits after a dot (e.g. "3.25"), the key goes in
                    // at the cursor unchanged. Otherwise a digit key after a trailing digit run
                    // worth zero removes its last character first, so "5+0" followed by "7"
                    // becomes "5+7", while an operator keeps the zero: "5+0" and "+" give "5+0+".
                    if (isNotLastOperatorDot(binding.tvExpression.text.toString())) {
                        // isNotLastDigitZero is false only when the trailing digit run parses to
                        // 0. isLastCharOperator(key) is true for "%", "+", "×" and "÷" but false
                        // for digits and "00". Text ending in an operator has no trailing digits,
                        // so the key goes in at the cursor.
                        if (!isNotLastDigitZero(binding.tvExpression.text.toString()) && !isLastCharOperator(key)) {     //if last digit is 0 then override and insert
                            val prevExpression = binding.tvExpression.text.toString()
                            val withoutLastChar = binding.tvExpression.text.toString().substring(0, binding.tvExpression.text.toString().length - 1)
                            binding.tvExpression.setText(withoutLastChar)
                            if (key == "00"){
                                // prevExpression is the text before trimming. When it was
                                // exactly "0", trimming left it empty and a plain append puts the
                                // single "0" back.
                                if (prevExpression != "0") {
                                   // The text is now one character shorter, so selectionEnd is
                                   // clamped to its length. Example: "5+0" with the cursor at 3 is
                                   // trimmed to "5+", and inserting "0" at 2 gives "5+0" again.
                                   binding.tvExpression.text.insert(selectionEnd.coerceAtMost(binding.tvExpression.text.length), "0")
                                   findResult()
                                }else{
                                    binding.tvExpression.text.append("0")
                                    findResult()
                                }
                            }else {
                               // Other digits are appended at the end, not at the cursor, after
                               // the zero was removed.
                               binding.tvExpression.append(key)
                               findResult()
                            }
                        }else{
                            binding.tvExpression.text.insert(selectionEnd,key)
                            findResult()
                        }
                    }else {
                        binding.tvExpression.text.insert(selectionEnd, key)
                        findResult()
                    }
                }
        }
    }

}
    //checks last character of string
    private fun isLastCharOperator(expression: String): Boolean {
        // Any trailing non-digit matches, including "." and "-". It is also called on single key
        // tokens, where "+" matches and "00" does not.
        val pattern = "\\D$".toRegex()//matches last character for operators

        val result = pattern.find(expression, 0)
        if (result == null) {
            return false
        } else {
            return true
        }
    }
    /**
     * Returns true for an empty string.
     */
    private fun isNotLastCharDot(expression: String): Boolean{
        val pattern = "\\.$".toRegex()//matches last character for dot

        val result = pattern.find(expression, 0)?.value
        if (result == null) {
            return true
        } else {
            return false
        }
    }
    /**
     * Returns true for an empty string.
     */
    private fun isNotLastCharMinus(expression: String): Boolean{
        val pattern = "-$".toRegex()//matches last character for -

        val result = pattern.find(expression, 0)?.value
        if (result == null) {
            return true
        } else {
            return false
        }
    }

    //checks whether the expression does not end with a dot followed by digits
    private fun isNotLastOperatorDot(expression: String): Boolean{
        // Needs at least one digit after the dot. "1.25" gives false, "1.25+3" gives true because
        // the run after the dot is broken, and "3." gives true.
        val pattern = "\\.(?:\\d)+$".toRegex()//matches last occuring . (dot) with its digits

        val result = pattern.find(expression, 0)?.value
        if (result == null) {
            return true
        } else {
            return false
        }

    }
    private fun isNotLastOperatorMinusWithAdjacentOperator(expression: String): Boolean{
        val pattern = "(?<=\\D)-$".toRegex()//matches a trailing - right after a non-digit

        val result = pattern.find(expression, 0)?.value
        if (result == null) {
            return true
        } else {
            return false
        }

    }

  //checks the last character is plus or not?
    private fun isLastCharPlus() : Boolean{
        // Reads the view directly instead of taking a parameter; an empty expression gives false.
        if (binding.tvExpression.text.toString().isNotEmpty()){
            val lastChar = binding.tvExpression.text.toString().takeLast(1)
            return lastChar == "+"
        }
       return false
    }

    //checks last digit is zero or not?
    private fun isNotLastDigitZero(expression :String) : Boolean{
        // "5+00" gives 0, so the result is false. "5+" has no trailing digits and "10" parses to
        // 10, so both give true. A digit run too long for Int makes toIntOrNull return null, which
        // also gives true.
        val number = Regex("\\d+$").find(expression)?.value?.toIntOrNull()
        val isZero = number == 0
        return !isZero
    }

    /**
     * Maps × and ÷ to exp4j's * and / and evaluates the text. A failure such as a trailing
     * operator in "5+" leaves the previous preview in place; only the empty-expression message
     * clears it.
     */
    private fun findResult() {
        try {
            var myexpression = binding.tvExpression.text.toString()
            myexpression = myexpression.replace('×','*')
            myexpression = myexpression.replace('÷','/')
            val expression = ExpressionBuilder(myexpression).build()
            val result = expression.evaluate()
            // A whole value is shown without decimals: 7.0 converts to 7, matches, and displays
            // "7". For 2.5 the long 2 does not match, so "2.5" is shown.
            val longResult = result.toLong()
            if (result == longResult.toDouble()) binding.tvResult.setText(longResult.toString()) else binding.tvResult.setText(result.toString())

        } catch (e: Exception) {
            Log.e("Exception ❣❣❣❣❣ ✌✌✌ ", "message" + e.message)
            if (e.message == "Expression can not be empty"){
                binding.tvResult.setText("")
            }
        }
    }
    /**
     * Evaluates the same way as findResult, then moves the value into the expression and clears
     * the preview. For example, "12×3" becomes "36" with the cursor at the end. On failure both
     * fields stay as they were, except that the empty case clears the preview.
     */
    private fun applyResult() {
        try {
            var myexpression = binding.tvExpression.text.toString()
            myexpression = myexpression.replace('×','*')
            myexpression = myexpression.replace('÷','/')
            val expression = ExpressionBuilder(myexpression).build()
            val result = expression.evaluate()
            val longResult = result.toLong()
            if (result == longResult.toDouble()) binding.tvResult.setText(longResult.toString()) else binding.tvResult.setText(result.toString())
            binding.tvExpression.setText(binding.tvResult.text)
            binding.tvResult.setText("")
            binding.tvExpression.setSelection(binding.tvExpression.text.length)

        } catch (e: Exception) {
            Log.e("Exception ❣❣❣❣❣ ✌✌✌ ", "message" + e.message)
            if (e.message == "Expression can not be empty"){
                binding.tvResult.setText("")
            }
        }

    }



    fun addChar(str: String, ch: Char, position: Int): String {
        val len = str.length
        val updatedArr = CharArray(len + 1)
        str.toCharArray(updatedArr, 0, 0, position)
        updatedArr[position] = ch
        str.toCharArray(updatedArr, position + 1, position, len)
        return String(updatedArr)
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new
     * ARGB_8888 bitmap at its intrinsic size, or onto 1×1 when a size is missing, as with the -1
     * that size-less drawables report.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {

        // Check if the drawable is a BitmapDrawable
        if (drawable is BitmapDrawable) {
            // Return the bitmap from the BitmapDrawable
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        val bitmap: Bitmap

        // Create an empty bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 1x1 bitmap when there is no intrinsic size
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        // Create a canvas from the bitmap
        val canvas = Canvas(bitmap)

        // Draw the drawable onto the canvas
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        // The bounds were set to the whole canvas first, so the drawable fills the bitmap instead
        // of drawing at its previous bounds.
        drawable.draw(canvas)

        return bitmap
    }

}
