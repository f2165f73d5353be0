/*
 * Shows one cashbook transaction for a customer and lets the user edit or delete it. onCreate
 * inflates the layout and calls init, which reads the customer and transaction extras from the
 * launching intent and shows the customer's photo or a colored initial. It also observes the view
 * model's result for the transaction id. Each emission goes to setData, which fills in the time,
 * amount, type, running balance, details and bill image, and sets the input_type that the edit
 * button forwards to UpdateEntryActivity. Deleting passes through a bottom-sheet confirmation and
 * then a MotionLayout animation whose completion closes the screen.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProvider
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.ActivityEntryDetailsBinding
import com.taltarix.digital.khata.cashbook.model.Contact
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

class EntryDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEntryDetailsBinding
    /**
     * These ids and the balance are filled from the intent extras in init, apart from Business_id,
     * which comes from EasyFunctions.
     */
    var transaction_id = 0
    var customer_id = 0
    var Business_id = 0
    /**
     * The caller supplies the running balance, and setData shows it as given without computing it
     * here.
     */
    var ruuning_bal = 0f
    lateinit var cutomerImageUri: String
    lateinit var input_type: String
    lateinit var cutomerName: String
    lateinit var cutomerNumber: String
    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * Holds the latest non-empty list passed to setData; only its first element is ever read.
     */
    private var transactions_list: List<Transactions_> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEntryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    fun init() {

        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        val bundle = intent.extras
        // Calling toString on a missing name gives the text "null" instead of failing, so the
        // initial shown would be "N".
        cutomerName = bundle?.getString("cutomerName").toString()
        // The !! throws if the number or image uri extra is absent, so callers must always send
        // both.
        cutomerNumber = intent.getStringExtra("cutomerNumber")!!
        cutomerImageUri = intent.getStringExtra("cutomerImageUri")!!
        // getInt returns 0 for a missing key, so this !! fails only when the intent has no extras
        // at all; after it, bundle is known to be non-null for the next reads.
        transaction_id = bundle?.getInt("transaction_id")!!

        Business_id = EasyFunctions.showBusinessId(this)
        customer_id = bundle.getInt("customer_id")
        ruuning_bal = bundle.getFloat("ruuning_bal")

        // The observer is tied to this activity's lifecycle, so setData runs again whenever the
        // stored transaction changes, for example after an edit.
        transactionViewModel.get_Transaction(transaction_id)
            .observe(this) { setData(it) }


        binding.contactName.text = cutomerName

        // The literal text "null" marks a customer with no photo.
        if (cutomerImageUri != "null") {
            binding.drawableTextView.visibility = View.GONE
            binding.contactPhoto.visibility = View.VISIBLE
            Contact.loadImage(binding.contactPhoto, cutomerImageUri)
        } else {
            binding.contactPhoto.visibility = View.GONE
            binding.drawableTextView.visibility = View.VISIBLE
            val background =
                binding.drawableTextView.background as GradientDrawable
            // A new random color is picked each time init runs, so the same customer's circle can
            // change color when the screen is recreated.
            background.setColor(getRandomColor())
            // This needs a name of at least one character, because substring(0, 1) on an empty
            // string throws.
            val initialLetter = cutomerName.substring(0, 1)
            binding.drawableTextView.text = initialLetter.uppercase(Locale.getDefault())
        }

        binding.editEntry.setOnClickListener {
            // input_type is set only in setData when one amount is above zero; until then the tap
            // does nothing.
            if (!::input_type.isInitialized) return@setOnClickListener
            val intent = Intent(this, UpdateEntryActivity::class.java)
            intent.putExtra("customer_id", customer_id)
            intent.putExtra("cutomerName", cutomerName)
            intent.putExtra("transaction_id", transaction_id)
            intent.putExtra("input_type", input_type)
            startActivity(intent)
        }

        binding.deleteEntry.setOnClickListener {
            showBottomSheet()
        }


    }

    /**
     * Cancel only dismisses the sheet; Delete removes the row and starts the closing animation.
     */
    private fun showBottomSheet() {
        val mBottomSheetDialog = BottomSheetMaterialDialog.Builder(this)
            .setTitle("Delete Alert!")
            .setMessage("Are you sure you want to delete transaction?")
            .setCancelable(true)
            .setPositiveButton(
                "Delete", R.drawable.ic_delete
            ) { dialogInterface: DialogInterface, which: Int ->
                try {
                    // The id comes from the intent, so the delete does not wait for the data.
                    transactionViewModel.deleteTransaction(
                        transaction_id
                    )
                    // The screen closes only from the animation's completion callback, not here.
                    showAnimation("Transaction Deleted")
                } catch (e: java.lang.Exception) {
                    // An exception thrown directly by the delete call is only logged, and the
                    // dialog is still dismissed.
                    Log.d("message", e.message.toString())
                }
                dialogInterface.dismiss()
            }

            .setNegativeButton(
                "Cancel", R.drawable.ic_baseline_cancel_24
            ) { dialogInterface: DialogInterface, which: Int -> dialogInterface.dismiss() }.build()

        // Show Dialog
        mBottomSheetDialog.show()
    }

    /**
     * Of the listener callbacks, only onTransitionCompleted acts, and it closes the activity.
     */
    private fun showAnimation(message: String) {
        binding.animationLayout.motionLayout.visibility = View.VISIBLE
        binding.animationLayout.titleTextView.text = message
        binding.animationLayout.motionLayout.addTransitionListener(object :
            MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                finish()
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })


    }

    /**
     * An empty list leaves every view unchanged.
     */
    fun setData(transactions_list: List<Transactions_>) {
        if (transactions_list.isNotEmpty()) {

            this.transactions_list = transactions_list
            Log.d(
                "transactionlist",
                "size= " + transactions_list[0].transaction_time
            )
            // Locale.US keeps the weekday and month names and the AM/PM marker in English whatever
            // the device language is.
            val sdf = SimpleDateFormat("EEE MMM d yyyy h:mm a", Locale.US)
            val transactionTimeText: String = sdf.format(transactions_list[0].transaction_time)
            binding.contactNumber.text = transactionTimeText

            // If both amounts are positive, the yougive block runs second, so "You gave" and red
            // win. If both are zero, the amount and type keep their layout defaults and input_type
            // stays unset.
            if (transactions_list[0].youget.toFloat() > 0f) {
                binding.lastAmount.text = transactions_list[0].youget.toString()
                binding.lastAmount.setTextColor(resources.getColor(R.color.green))
                input_type = "You got"
                binding.transactionType.text = input_type
            }
            if (transactions_list[0].yougive.toFloat() > 0f) {
                binding.lastAmount.text = transactions_list[0].yougive.toString()
                binding.lastAmount.setTextColor(resources.getColor(R.color.red))
                input_type = "You gave"
                binding.transactionType.text = input_type
            }

            binding.ruuningbalance.text = ruuning_bal.toString()

            // The details row stays hidden when bill_details holds the literal text "null".
            if (transactions_list[0].bill_details != "null") {
                binding.linearDetailInfo.visibility = View.VISIBLE
                binding.transactionDetail.text = transactions_list[0].bill_details
            }


            // The bitmap is shown only when img_inserted is set, whatever billimage holds.
            if (transactions_list[0].img_inserted){
                binding.linearBillImg.visibility = View.VISIBLE
                binding.billImg.setImageBitmap(transactions_list[0].billimage)
            }

        }
    }

    /**
     * Each color channel is drawn from 0 to 255, and alpha is fixed at 255, so the color is always
     * fully opaque.
     */
    private fun getRandomColor(): Int {
        val rnd = Random()
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
    }

    /**
     * The toolbar's home arrow closes this screen, and the item is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
