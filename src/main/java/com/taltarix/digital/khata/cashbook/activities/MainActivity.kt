/*
 * Shows one business's customers with two totals: money to give (positive running balances) and
 * money to get (negative ones). It also routes taps to the report, add-customer, business and
 * per-customer transaction screens. init observes two ViewModel queries keyed by
 * EasyFunctions.showBusinessId: one fills the title and logo, and the other rebuilds the list and
 * totals on every emission. Report and add-customer taps go through loadInterstitialWithIntent,
 * which shows a spinner, tries an interstitial ad and then opens the screen. clickTime is shared
 * state between those taps and onResume, which re-arms them and reloads the banner.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.roomapp.fragments.list.CustomerAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.taltarix.digital.khata.cashbook.AdClass
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.BalanceObj
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.ActivityMainBinding
import com.taltarix.digital.khata.cashbook.myinterfaces.Customer_Interface
import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessViewModel
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerViewModel
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalance
import com.taltarix.digital.khata.cashbook.room_db.runningBalance.RunningBalanceViewModel

import java.util.Date

/**
 * Implements Customer_Interface so that CustomerAdapter, which gets this activity as its third
 * argument, can call transation_activity when a customer row is chosen.
 */
class MainActivity : AppCompatActivity(), Customer_Interface {
    private lateinit var businessViewModel: BusinessViewModel
    private lateinit var customerViewModel: CustomerViewModel
    private lateinit var runningBalanceViewModel: RunningBalanceViewModel
    lateinit var businessName : String
    var adClass : AdClass? = null
    var progress : ProgressBar? = null
    /**
     * Both totals are reset to zero and recomputed in full on every redraw, never adjusted
     * incrementally; totalGet holds the size of the negative balances, so it is never negative.
     */
    private var totalGive : Float = 0.0f
    private var totalGet : Float = 0.0f
    /**
     * Holds the latest customer emission; setrunningData redraws from this list rather than from
     * its own argument.
     */
    private var customerTransList = listOf<Customer_RunningBalance>()
    private var runningBalList = listOf<RunningBalance>()
    /**
     * A value of 1 lets the next report or add tap start an ad load; 2 blocks further taps until
     * onResume puts it back to 1.
     */
    private var clickTime = 1
    private lateinit var binding: ActivityMainBinding
    /**
     * Set only between a successful load and the dismissal or show failure, which both clear it to
     * null.
     */
    var interstitial : InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        // The spinner is taken from the inflated root so loadInterstitialWithIntent can toggle it;
        // the code later reads it with !!, so it has to be found here.
        view.apply {progress = findViewById(R.id.progress)}
        setContentView(view)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the report or add screen resumes this activity, so resetting here
        // re-enables the guarded buttons; a fresh AdClass is built on each resume.
        clickTime = 1
        adClass = AdClass(this)
        adClass!!.showBanner(findViewById(R.id.view_container))
    }

    private fun init() {
        businessViewModel = ViewModelProvider(this).get(BusinessViewModel::class.java)
        // Every emission of this query redraws the header through setBusinessData.
        businessViewModel.getBusinessById(EasyFunctions.showBusinessId(this)).observe(this, Observer<List<Business>> { business -> setBusinessData(business) })

        customerViewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)

        runningBalanceViewModel = ViewModelProvider(this).get(RunningBalanceViewModel::class.java)

        // Every emission replaces the adapter and both totals, so the screen shows whatever the
        // query last produced.
        customerViewModel.getAllCustomerWithTransaction(EasyFunctions.showBusinessId(this)).observe(this, Observer<List<Customer_RunningBalance>> { customerRunningBalance -> setData(customerRunningBalance) })

        // change business
        binding.changeBusiness.setOnClickListener {
            EasyFunctions.nextActivity(this, BusinessActivity())
        }

        binding.viewreport.setOnClickListener {
            // the same one-tap guard as the add button below
            if (clickTime == 1){
                clickTime = 2
                loadInterstitialWithIntent("ViewReportActivity")
            }
        }

        binding.fabButton.setOnClickListener {
            // only the first tap until the next resume opens the add screen
            if (clickTime == 1){
                clickTime = 2
                loadInterstitialWithIntent("AddCustomerActivity")
            }
        }
    }
    /**
     * The tag picks the destination: "ViewReportActivity" or "AddCustomerActivity"; any other tag
     * only shows and hides the spinner. All three end paths (dismissed, failed to show, failed to
     * load) hide the spinner and open the screen, so navigation goes ahead whether or not an ad
     * appears.
     */
    private fun loadInterstitialWithIntent(tag : String) {
            progress!!.visibility = View.VISIBLE
        val adRequest = AdRequest.Builder().build()
        // The ad unit id is read from the string resource R.string.Interstitial.
        InterstitialAd.load(this, getString(R.string.Interstitial), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                interstitial = interstitialAd
                interstitial!!.show(this@MainActivity)
                Log.i("TAG", "onAdLoaded")
                interstitial!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Called when fullscreen content is dismissed.
                        interstitial = null
                        progress!!.visibility = View.GONE

                        Log.d("TAG", "The ad was dismissed.")

                        // The screen opens only after the ad closes, so the user sees it once the
                        // interstitial is gone.
                        if (tag == "ViewReportActivity"){
                            EasyFunctions.nextActivity(this@MainActivity, ViewReportActivity())
                        }else if (tag == "AddCustomerActivity"){
                            val i = Intent(this@MainActivity,AddCustomerActivity::class.java)
                            startActivity(i)
                        }

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // Called when fullscreen content failed to show.
                        interstitial = null
                        progress!!.visibility = View.GONE

                        Log.d("TAG", "The ad failed to show.")
                        if (tag == "ViewReportActivity"){
                        EasyFunctions.nextActivity(this@MainActivity, ViewReportActivity())
                    }else if (tag == "AddCustomerActivity"){
                        val i = Intent(this@MainActivity,AddCustomerActivity::class.java)
                        startActivity(i)
                    }

                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.")
                        // The spinner is hidden as soon as the ad covers the screen; hiding it
                        // again on dismissal has no further effect.
                        progress!!.visibility = View.GONE
                    }
                })
            }

            // A load failure, for example with no network, still opens the requested screen after
            // hiding the spinner.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.i("TAG", loadAdError.message)
                interstitial = null
                progress!!.visibility = View.GONE

                Log.d("TAG", "The ad was failed to load.")
                if (tag == "ViewReportActivity"){
                    EasyFunctions.nextActivity(this@MainActivity, ViewReportActivity())
                }else if (tag == "AddCustomerActivity"){
                    val i = Intent(this@MainActivity,AddCustomerActivity::class.java)
                    startActivity(i)
                }
            }
        })
    }

    /**
     * Resets the shared running balance to 0 before the transactions screen opens. "Activity_From"
     * is always sent as "CustomerAdapter", whatever the parameter holds. The date goes as its
     * time in milliseconds.
     */
    override fun transation_activity(Activity_From: String, customer_id: Int, customer_name: String, customer_phone_number: String, customer_img_uri: String, email: String, address: String, date: Date) {
        BalanceObj.running_bal = 0
        val i = Intent(this@MainActivity, TransactionsActivity ::class.java)
        i.putExtra("Activity_From", "CustomerAdapter")
        i.putExtra("customer_id", customer_id)
        i.putExtra("customer_name", customer_name)
        i.putExtra("customer_phone_number", customer_phone_number)
        i.putExtra("customer_img_uri", customer_img_uri)
        i.putExtra("email", email)
        i.putExtra("address", address)
        i.putExtra("date", date.time)
        startActivity(i)
    }

    /**
     * Builds a new adapter and layout manager on every emission. Worked example: balances 100,
     * -40, 0 and -10 give totalGive 100.0 and totalGet 50.0; a zero balance counts in neither.
     * Each total is shown as the currency symbol, a space and the Float value.
     */
    private fun setData(customerBalances: List<Customer_RunningBalance>){
        customerTransList = customerBalances
        val adapter = CustomerAdapter(this, customerTransList, this)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        totalGive = 0.0f
        totalGet = 0.0f
        for (customerBalance in customerTransList){
            // A positive balance counts toward give; a negative one is subtracted so that totalGet
            // grows as a positive number (-40 adds 40).
            if (customerBalance.runningBalance.runningBalance > 0.0f) {
                totalGive += customerBalance.runningBalance.runningBalance
            }
            if (customerBalance.runningBalance.runningBalance < 0.0f) {
                totalGet -= customerBalance.runningBalance.runningBalance
            }
        }
        binding.totalgive.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGive"
        binding.totalget.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGet"
    }

    private fun setBusinessData(businesses: List<Business>){
        // Reads only the first element, so the query must return at least one business; an empty
        // list throws IndexOutOfBoundsException.
        binding.title.text = businesses[0] .business_name
        // Glide loads business_logo into logoPhoto with a circle crop.
        Glide.with(this)
            .load(businesses[0].business_logo)
            .apply(RequestOptions.circleCropTransform())  // for circle photo image
            .into(binding.logoPhoto)
    }
    /**
     * Stores the passed list in runningBalList, then redraws the list and totals from
     * customerTransList with the same steps as setData.
     */
    private fun setrunningData(runningBalances: List<RunningBalance>){
        runningBalList = runningBalances
        val adapter = CustomerAdapter(this, customerTransList, this)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        totalGive = 0.0f
        totalGet = 0.0f
        for (customerBalance in customerTransList){
            if (customerBalance.runningBalance.runningBalance > 0.0f) {
                totalGive += customerBalance.runningBalance.runningBalance
            }
            if (customerBalance.runningBalance.runningBalance < 0.0f) {
                totalGet -= customerBalance.runningBalance.runningBalance
            }
        }
        binding.totalgive.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGive"
        binding.totalget.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGet"
    }

    /**
     * The same sign split as setData, over plain RunningBalance rows: 20 and -5 show give 20.0 and
     * get 5.0.
     */
    private fun showTotalGive(customer_trans_list: List<RunningBalance>) {
        totalGive = 0.0f
        totalGet = 0.0f
        for (balance in customer_trans_list){
            if (balance.runningBalance > 0.0f) {
                totalGive += balance.runningBalance
            }
            if (balance.runningBalance < 0.0f) {
                totalGet -= balance.runningBalance
            }
        }
        binding.totalgive.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGive"
        binding.totalget.text = "${EasyFunctions.showCurrencySymbol(this)} $totalGet"
    }

    /**
     * Back opens the business screen rather than just closing this one; finish keeps this activity
     * off the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EasyFunctions.nextActivity(this, BusinessActivity())
        finish()
    }
}
