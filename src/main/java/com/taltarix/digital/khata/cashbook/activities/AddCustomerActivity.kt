/*
 * Lets the user pick a device contact or type one in, saves it as a Customer row for the current
 * business, and opens TransactionsActivity for that new customer. onCreate shows a progress dialog
 * and makes setup depend on the contacts permission. init runs at once when the permission is
 * granted; otherwise it runs only after onRequestPermissionsResult grants it, or after the user
 * returns from app settings with it granted. init wires the views and calls initRecyclerView,
 * which loads contacts into ContactAdapter and prepares the manual-entry bottom sheet. Both ways
 * of adding take the next id from EasyFunctions, store it back, insert through
 * insertDatatoDatabase and pass the same extras on.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.PermissionChecker
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.adapter.ContactAdapter
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.companionObj.permissionPkg.Sharedprefs
import com.taltarix.digital.khata.cashbook.databinding.ActivityAddCustomerBinding
import com.taltarix.digital.khata.cashbook.model.Contact
import com.taltarix.digital.khata.cashbook.myinterfaces.AddCustomerInterface
import com.taltarix.digital.khata.cashbook.room_db.customer.Customer
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerViewModel
import com.taltarix.digital.khata.cashbook.viewmodel.ContactViewModel
import java.util.Date

class AddCustomerActivity : AppCompatActivity(), View.OnClickListener, AddCustomerInterface {

    /**
     * True while the search field is shown; closeSearch restores the layout only when this is set.
     */
    private var isSearch = false

    /**
     * Read once in onCreate before any setup, so every insert and every extra from this screen
     * carries the same business id.
     */
    var Business_id = 0
    /**
     * Set just before each insert to the stored latest id plus one, and passed to the next screen
     * as customer_id. The Customer itself is built with 0 in its second field.
     */
    var customer_id = 0

    private var customerList = emptyList<Customer>()
    private lateinit var binding: ActivityAddCustomerBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var adapter: ContactAdapter
    private lateinit var contactViewModel: ContactViewModel
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var sharedprefs: Sharedprefs
    private val permissionRequestCode = 100
    /**
     * Holds the literal text "null" until an image is picked, the same marker a contact without a
     * photo gets, so the next screen sees one form for no image.
     */
    private var customerImgUri="null"
    private lateinit var dialog: AlertDialog
    /**
     * 1 means a pick may be handled; the first pick sets it to 2 so further taps before leaving do
     * nothing, and onResume puts it back to 1.
     */
    private var clickCount = 1

    /**
     * Shows or hides the non-cancelable progress dialog built in onCreate; the dialog must exist
     * before this is called.
     */
    private fun setDialog(show: Boolean) {
        if (show) dialog.show()
        else dialog.dismiss()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog is shown before the permission check, so every path after it has to hide it:
        // either the delayed thread after setup or the denied branches of the permission result.
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.progresslayout)
        dialog = builder.create()
        dialog.setCancelable(false)
        setDialog(true)

        Business_id= EasyFunctions.showBusinessId(this)

        // Below API 23 permissions are granted at install, so setup runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(Manifest.permission.READ_CONTACTS)) {
                init()
            } else {
                requestPermission(Manifest.permission.READ_CONTACTS)
            }
        } else {
            init()
        }

    }

    /**
     * Sets listeners and the bottom sheet; it runs only once contacts may be read, because
     * initRecyclerView reads them.
     */
    fun init() {
        initRecyclerView()
        binding.searchView.setOnClickListener(this)
        binding.etSearch.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
        binding.addNewCustomer.setOnClickListener(this)

        // The sheet starts collapsed; the add_new_customer click expands it and its cancel button
        // collapses it again.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetLayout))
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })


        // A view keeps one click listener, so this replaces the listener set a few lines up; both
        // end in finish().
        binding.backBtn.setOnClickListener {
            finish()
        }


    }

    /**
     * Wires the bottom sheet's buttons; it is called at the end of initRecyclerView, after the
     * view models exist, because saving uses customerViewModel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addManually() {
        binding.bottomSheetLayout.cancelBtn.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }


        // The picker's result comes back through onActivityResult, which stores the uri and shows
        // it in contactPhoto.
        binding.bottomSheetLayout.linearChangePhoto.setOnClickListener {
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start()


        }
        binding.bottomSheetLayout.update.setOnClickListener {
            // Checks run in order and stop at the first gap, so with both name and phone empty
            // only the name field shows an error.
            if (TextUtils.isEmpty(binding.bottomSheetLayout.personName.text)) {
                binding.bottomSheetLayout.personName.error = "Person name is required!"
            } else if (TextUtils.isEmpty(binding.bottomSheetLayout.phoneNum.text)) {
                binding.bottomSheetLayout.phoneNum.error = "Contact Number is required!"
            } else {
                // Empty fields get these placeholders, and the fields' text is what is stored.
                if (binding.bottomSheetLayout.email.text.isEmpty()) {
                    binding.bottomSheetLayout.email.setText("Email")
                }
                if (binding.bottomSheetLayout.address.text.isEmpty()) {
                    binding.bottomSheetLayout.address.setText("Address")
                }

                val date = Date()


                // The counter is read, bumped and written back before the insert; with a stored
                // latest id of 7, this customer gets 8 and 8 is saved for the next one.
                customer_id = EasyFunctions.showLatestCustomerId(this@AddCustomerActivity) + 1
                EasyFunctions.saveLatestCustomerId(this@AddCustomerActivity,customer_id)


                insertDatatoDatabase(
                    Business_id,
                    binding.bottomSheetLayout.personName.text.toString(),
                    binding.bottomSheetLayout.phoneNum.text.toString(),
                    customerImgUri,
                    date,
                    binding.bottomSheetLayout.email.text.toString(),
                    binding.bottomSheetLayout.address.text.toString()
                )

                // The extras repeat the saved values, with the date as epoch milliseconds from the
                // same Date that was stored.
                val intent = Intent(this@AddCustomerActivity, TransactionsActivity::class.java)
                intent.putExtra("Activity_From", "ContactListFrag")
                intent.putExtra("Business_id", Business_id)
                intent.putExtra("customer_id", customer_id)
                intent.putExtra("customer_name", binding.bottomSheetLayout.personName.text.toString())
                intent.putExtra("customer_phone_number", binding.bottomSheetLayout.phoneNum.text.toString())
                intent.putExtra("customer_img_uri", customerImgUri)
                intent.putExtra("date", date.time)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Handles both the return from app settings and the image picker's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 is the return from the app settings screen: the list is set up only
        // if contacts were allowed there. The result-code check below still runs after it.
        if (requestCode == 101 && checkPermission(Manifest.permission.READ_CONTACTS)) init()
        when (resultCode) {
            RESULT_OK -> {

                // A RESULT_OK is read as the picker's result: its uri replaces customerImgUri and
                // is drawn circle-cropped into the sheet's photo.
                val fileUri = data?.data!!
                this.customerImgUri = fileUri.toString()
                Glide.with(this).load(this.customerImgUri).apply(RequestOptions.circleCropTransform()).into(
                    binding.bottomSheetLayout.contactPhoto)
            }

            // A picker failure shows the picker's error text as a short toast.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }

        }

    }


    /**
     * Makes both view models, lists the contacts with dividers between rows, and routes a tapped
     * contact to the callback below.
     */
    private fun initRecyclerView() {

        customerViewModel = ViewModelProvider(this)[CustomerViewModel::class.java]
        contactViewModel = ContactViewModel(applicationContext)

        binding.contactRecyclerView.layoutManager = LinearLayoutManager(binding.contactRecyclerView.context)
        binding.contactRecyclerView.addItemDecoration(
            DividerItemDecoration(binding.contactRecyclerView.context, DividerItemDecoration.VERTICAL)
        )

        // The adapter gets its own callback, which repeats the steps of this activity's
        // addCustomer override.
        adapter =
            ContactAdapter(binding.contactRecyclerView.context, object : AddCustomerInterface {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun addCustomer(obj: Contact, position: Int) {
                    try {

                        if (clickCount == 1) {
                            clickCount = 2
                            val co_name = obj.name
                            val co_pnone = obj.phoneNumber
                            // A contact without a photo gets the literal text "null", matching
                            // customerImgUri's starting value.
                            val imgUri = if (obj.photoUri == null) "null" else obj.photoUri.toString()


                            // Same read, bump and save of the latest customer id as the manual
                            // path, so both ways of adding share one counter.
                            customer_id = EasyFunctions.showLatestCustomerId(this@AddCustomerActivity) + 1
                            EasyFunctions.saveLatestCustomerId(this@AddCustomerActivity,customer_id)

                            val date = Date()


                            insertDatatoDatabase(
                                Business_id,
                                co_name,
                                co_pnone,
                                imgUri,
                                date
                            )


                            val intent = Intent(this@AddCustomerActivity, TransactionsActivity::class.java)
                            intent.putExtra("Activity_From", "ContactListFrag")
                            intent.putExtra("Business_id", Business_id)
                            intent.putExtra("customer_id", customer_id)
                            intent.putExtra("customer_name", co_name)
                            intent.putExtra("customer_phone_number", co_pnone)
                            intent.putExtra("customer_img_uri", imgUri)
                            intent.putExtra("date", date.time)
                            startActivity(intent)
                            finish()
                        }
                    } catch (ex: Exception) {
                        // Any exception while saving or starting the next screen is only printed;
                        // the screen stays open and clickCount stays at 2 until onResume.
                        ex.printStackTrace()
                    }
                }


            })

        // Load the device contacts into the adapter.
        contactViewModel.contacts.let {
            // The contacts are read from ContactViewModel once here and handed to the adapter;
            // search later goes through adapter.filter.
            adapter.setContacts(it)
        }
        // Bind the adapter to the recyclerview.
        binding.contactRecyclerView.adapter = adapter

        //progress
        object : Thread() {
            /**
             * Hides the progress dialog after a fixed 2000 ms wait that does not depend on how
             * long the contacts take to load.
             */
            override fun run() {
                try {
                    sleep(2000);
                    setDialog(false)
                } catch (e: Exception) {
                }
            }
        }.start()



        addManually()
    }


    /**
     * Builds a Customer with 0 in its second field and hands it to CustomerViewModel. Manual adds
     * pass the field text, so a blank email there is stored as "Email", while a contact pick
     * stores the default "email".
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun insertDatatoDatabase(business_id:Int,customername: String, customer_number: String, customerimg_uri: String, date: Date, email: String = "email", address: String = "address") {
        // The date is the moment of saving, passed in as a Date and not as formatted text. A
        // contact pick has no email or address, so it stores the defaults.
        val customer = Customer(business_id,0,customername, customer_number, customerimg_uri,email,address, date)
        customerViewModel.addCustomer(customer)
    }



    /**
     * Handles clicks for the search field, the add button and the back button; searchView is also
     * registered but has no case here, so its clicks change nothing.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View) {

        when (view.id) {
            // Swaps the placeholder layout for the live SearchView and attaches its listeners;
            // isSearch lets closeSearch undo this.
            R.id.et_search -> {
                isSearch = true
                binding.searchLayout.visibility = View.INVISIBLE
                binding.searchView.visibility = View.VISIBLE
                setUpSearch()

            }
            R.id.add_new_customer -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            R.id.back_btn -> {
                finish()
            }
        }
    }

    /**
     * Does nothing unless search is open, so a second close event changes nothing.
     */
    private fun closeSearch() {
        if (isSearch) {
            isSearch = false
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchView.visibility = View.INVISIBLE



        }
    }

    private fun setUpSearch() {
        binding.searchView.isIconified = false
        binding.searchView.queryHint = "Enter name"
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to SearchView's default handling; filtering
            // already happens on each change.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(text: String): Boolean {

                // Each change of the text refilters the adapter, including an empty query when the
                // field is cleared.
                adapter.filter.filter(text)

                return true
            }
        })
        // Returning true tells SearchView the close was handled, so its own close handling is
        // skipped and only the layout swap runs.
        binding.searchView.setOnCloseListener {
            closeSearch()
            true
        }
    }

    fun setData(customers: List<Customer>) {
        customerList = customers
    }

    /**
     * Checks against this app's process through the application context; it is used for the first
     * check in onCreate and after returning from settings.
     */
    private fun checkPermission(permission: String): Boolean {
        val result = this.applicationContext.checkCallingOrSelfPermission(permission)

        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates sharedprefs here, and the denied branch of onRequestPermissionsResult relies on it,
     * since that result only follows this request.
     */
    private fun requestPermission(permission: String) {
        sharedprefs = Sharedprefs(this@AddCustomerActivity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            requestPermissions(arrayOf(permission), permissionRequestCode)
        }


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, as after an interrupted request, fails both checks and goes
            // to the denied branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .")

                init()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                // This branch hides the dialog and stays on the screen, unlike the plain denial
                // below.
                setDialog(false)

                Toast.makeText(
                    this,
                    "Write External Storage permission allows us to save files. Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                setDialog(false)

                Log.e("value", "Permission Denied, You cannot use local drive .")
                // The stored count of earlier denials decides between leaving and offering
                // settings. With 0 or 1 stored it saves 1 or 2 and goes back; from 2 on the dialog
                // is shown and the count no longer changes.
                val permissionCount = sharedprefs.showPreferences_permission()

                if (permissionCount < 2) {
                    val newPermissionCount = permissionCount + 1
                    sharedprefs.SavePreferences_permission(newPermissionCount)
                    onBackPressed()
                } else {
                    val builder: androidx.appcompat.app.AlertDialog.Builder =
                        androidx.appcompat.app.AlertDialog.Builder(this)
                    builder.setMessage("You need to enable permissions to use this feature")
                    builder.setPositiveButton("Go to settings",
                        DialogInterface.OnClickListener { dialog, id ->
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            // Code 101 is what onActivityResult checks before rerunning init if
                            // the permission is now granted.
                            startActivityForResult(intent, 101)
                        })
                    builder.setNegativeButton("Go back",
                        DialogInterface.OnClickListener { dialog, id ->
                            dialog.dismiss()
                            onBackPressed()
                        })

                    builder.show()
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Resets clickCount so a pick can be handled again after coming back to this screen.
        clickCount = 1
        checkPermission(Manifest.permission.READ_CONTACTS)

    }

    /**
     * Same steps as the adapter's callback: guard with clickCount, take the next id, insert, then
     * open TransactionsActivity with the new customer's extras and finish.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun addCustomer(obj: Contact, position: Int) {
        try {

            if (clickCount == 1) {
                clickCount = 2
                val co_name = obj.name
                val co_pnone = obj.phoneNumber
                val imgUri = if (obj.photoUri == null) "null" else obj.photoUri.toString()


                customer_id = EasyFunctions.showLatestCustomerId(this) + 1
                EasyFunctions.saveLatestCustomerId(this,customer_id)

                val date = Date()


                insertDatatoDatabase(
                    Business_id,
                    co_name,
                    co_pnone,
                    imgUri,
                    date
                )


                val intent = Intent(this, TransactionsActivity::class.java)
                intent.putExtra("Activity_From", "ContactListFrag")
                intent.putExtra("Business_id", Business_id)
                intent.putExtra("customer_id", customer_id)
                intent.putExtra("customer_name", co_name)
                intent.putExtra("customer_phone_number", co_pnone)
                intent.putExtra("customer_img_uri", imgUri)
                intent.putExtra("date", date.time)
                startActivity(intent)
                finish()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


}
