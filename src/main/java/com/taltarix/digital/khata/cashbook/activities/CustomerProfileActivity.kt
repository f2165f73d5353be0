/*
 * Shows one customer's profile from intent extras and lets the user change the photo and edit the
 * fields. It then either updates the stored customer or deletes it together with its running
 * balances, reminders and transactions. onCreate inflates the binding and calls init, which loads
 * extras and view models through getBundleData before filling views and wiring buttons. A picked
 * image comes back through onActivityResult and replaces customerImgUri, which a later Update or
 * Delete writes. Either action shows a MotionLayout overlay whose completed transition opens
 * MainActivity and finishes this screen.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.ActivityCustomerprofileBinding
import com.taltarix.digital.khata.cashbook.room_db.collectionReminder.RemindersViewModel
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerViewModel
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalanceViewModel
import com.taltarix.digital.khata.cashbook.room_db.transaction.TransactionViewModel
import java.sql.Date

class CustomerProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCustomerprofileBinding
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var runningBalanceViewModel: RunningBalanceViewModel
    private lateinit var remindersViewModel: RemindersViewModel
    private lateinit var transactionViewModel: TransactionViewModel

    private lateinit var date: Date
    private lateinit var customerName: String
    private lateinit var customerPhoneNumber: String
    private lateinit var customerImgUri: String
    private var businessId: Int= 0
    private var customerId: Int= 0
    /**
     * Set to true by onTransitionStarted and read by onBackPressed, so once the overlay transition
     * begins, back presses are ignored until the screen finishes.
     */
    private var animationStarted: Boolean= false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityCustomerprofileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Must run before anything reads the lateinit fields. The !! on the extras bundle and on the
     * phone and image extras throws if the caller left them out.
     */
    private fun getBundleData(){
        animationStarted =false
        customerViewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        runningBalanceViewModel = ViewModelProvider(this).get(RunningBalanceViewModel::class.java)
        remindersViewModel = ViewModelProvider(this).get(RemindersViewModel::class.java)
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        val extras=intent.extras!!
        businessId= EasyFunctions.showBusinessId(this)
        customerId= extras.getInt("customerId")
        // toString turns a missing name into the text "null" instead of throwing.
        customerName= extras.getString("customerName").toString()
        // A missing "date" extra gives Date(-1), one millisecond before the epoch, rather than an
        // error.
        date= Date(extras.getLong("date", -1))
        customerPhoneNumber= intent.getStringExtra("customerPhoneNum")!!
        customerImgUri= intent.getStringExtra("customerImgUri")!!
    }

    private fun init(){
        getBundleData()
        // Compares against the literal text "null", so only that exact string falls back to the
        // default drawable; an empty string is handed to Glide as is.
        if (customerImgUri=="null"){
            Glide.with(this).load(R.drawable.ic_profilepic).apply(RequestOptions.circleCropTransform()).into(binding.contactPhoto)
        }else{
            Glide.with(this).load(customerImgUri).apply(RequestOptions.circleCropTransform()).into(binding.contactPhoto)
        }
        binding.personName.setText(customerName)
        binding.phoneNum.setText(customerPhoneNumber)
        // Email and address are not passed in, so they come from the stored row, read once so
        // that Update writes them back unless they were edited.
        val storedCustomers = customerViewModel.get_ID_Customer(businessId)
        storedCustomers.observe(this) { customers ->
            storedCustomers.removeObservers(this)
            // Matches on customer_id within the business's list; if no row matches, both fields
            // stay empty and Update would save them empty.
            customers.firstOrNull { it.customer_id == customerId }?.let {
                binding.email.setText(it.email)
                binding.address.setText(it.address)
            }
        }
        // java.sql.Date prints as yyyy-mm-dd.
        binding.date.setText(date.toString())
        binding.linearChangePhoto.setOnClickListener {
            // The picker's result is delivered to onActivityResult below, not to this listener.
            ImagePicker.with(this)
                .crop()	    			//Crop image(Optional)
                .compress(1024)			//Final image size will be less than 1 MB(Optional)
                .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
                .start()
        }
        binding.update.setOnClickListener {
            val name= binding.personName.text.toString()
            val phone= binding.phoneNum.text.toString()
            val email= binding.email.text.toString()
            val address= binding.address.text.toString()
            // Sends customerImgUri as it stands now, the picked image if one was chosen, and the
            // original date unchanged.
            updateCustomer(businessId,customerId, name, phone, customerImgUri, email, address, date)
            showAnimation("Profile Updated")
        }
        binding.cancelBtn.setOnClickListener {
            val name= binding.personName.text.toString()
            val phone= binding.phoneNum.text.toString()
            val email= binding.email.text.toString()
            val address= binding.address.text.toString()
            // The Customer is built from the edited field values, but the dependent rows below are
            // removed by customerId alone.
            deleteCustomer(businessId,customerId, name, phone, customerImgUri, email, address, date)
            showAnimation("Deleted")
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode only and ignores requestCode, so any result returning to this
        // activity is handled as a picker result; cancel and any other code show "Task Cancelled".
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                customerImgUri= data?.data!!.toString()
                Glide.with(this).load(customerImgUri).apply(RequestOptions.circleCropTransform()).into(binding.contactPhoto)
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateCustomer(businessId: Int, customerId:Int, customerName:String, customerNumber:String, customerImgUri: String, email: String, address: String, date: Date){
        val customer= Customer(businessId, customerId, customerName, customerNumber, customerImgUri, email, address, date)
        customerViewModel.updateCustomer(customer)
    }

    /**
     * Removes the customer first and then the balance, reminder and transaction records that share
     * its customerId, through four separate view model calls.
     */
    private fun deleteCustomer(businessId: Int, customerId:Int, customerName:String, customerNumber:String, customerImgUri: String, email: String, address: String, date: Date){
        val customer= Customer(businessId, customerId, customerName, customerNumber, customerImgUri, email, address, date)
        customerViewModel.deleteCustomer(customer)
        runningBalanceViewModel.deleteByCustomer(customerId)
        remindersViewModel.deleteByCustomer(customerId)
        transactionViewModel.deleteByCustomer(customerId)
    }

    /**
     * Makes the overlay visible and sets its title but does not start a transition itself;
     * navigation happens only once the layout reports a completed transition.
     */
    private fun showAnimation(message: String){
            binding.animationLayout.motionLayout.visibility = View.VISIBLE
            binding.animationLayout.titleTextView.text = message

            // Each call replaces the listener, so only one opens MainActivity and finishes this
            // screen when the transition completes.
            binding.animationLayout.motionLayout.setTransitionListener(object :
                MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    animationStarted=true
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {

                }

                // Starts MainActivity and finishes this screen, so the profile is not left on the
                // back stack after an update or delete.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    startActivity(Intent(this@CustomerProfileActivity, MainActivity::class.java))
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

    override fun onBackPressed() {
        // While the transition is running, back is swallowed so the user cannot leave before the
        // navigation in onTransitionCompleted runs.
        if (!animationStarted){
            super.onBackPressed()
        }
    }
}
