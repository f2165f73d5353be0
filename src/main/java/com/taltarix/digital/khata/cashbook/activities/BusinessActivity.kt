/*
 * Lists the user's saved businesses in a navigation-drawer screen where the user picks one to
 * open, edit or delete, and sets a country whose name, dial code and currency symbol are saved
 * through EasyFunctions. Room rows arrive through BusinessViewModel.readAllData into
 * BusinessAdapter, and the adapter calls back into this activity's Business_Interface methods for
 * row actions. Opening a business, or adding a new one, first requests an interstitial ad, and the
 * next activity starts only once that ad is dismissed, fails to show or fails to load. Opening a
 * business is refused until a country has been stored. The drawer menu links to the store, sharing
 * and the same exit dialog that replaces the back button.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blongho.country_data.World
import com.example.roomapp.fragments.list.BusinessAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.taltarix.digital.khata.cashbook.AdClass
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.databinding.NaavigationDrawerBinding
import com.taltarix.digital.khata.cashbook.myinterfaces.Business_Interface
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessViewModel
import com.leo.searchablespinner.SearchableSpinner
import com.leo.searchablespinner.interfaces.OnItemSelectListener
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog

import kotlin.system.exitProcess

/**
 * Serves as the host for the business list, the Business_Interface callbacks from BusinessAdapter
 * and the NavigationView item listener. That is why `this` is passed to both the adapter and the
 * navigation view.
 */
class BusinessActivity : AppCompatActivity(), Business_Interface,
    NavigationView.OnNavigationItemSelectedListener {

    /*progress bar*/
    var progress: ProgressBar? = null

    /*native ad*/
    private var nativeAd: NativeAd? = null

    //View Model
    private lateinit var businessViewModel: BusinessViewModel

    /*ad class*/
    var adClass: AdClass? = null

    /*drawer layout and views*/
    private lateinit var binding: NaavigationDrawerBinding

    /*Searchable spinner*/
    private lateinit var searchableSpinner: SearchableSpinner

    /*Countries list*/
    private val countriesNameList: MutableList<String> = mutableListOf()

    /**
     * Holds the last name picked in the country spinner. The saved preferences, not this field,
     * are what nextActivity checks.
     */
    private var selectedCountry: String = ""

    /**
     * Chooses which view receives the picked country name in the spinner listener. When false, the
     * name goes to editTextSpinner; when true, it goes to the EditText inside textInputSpinner.
     */
    private var isTextInputLayoutClicked = false

    /**
     * Sets the scale of the main content when the drawer is fully open. At 0.7 the content shrinks
     * to 70% of its size; see drawerAnimation.
     */
    private val END_SCALE = 0.7f

    /*interstitial ad*/
    var interstitial: InterstitialAd? = null

    /**
     * Creates a fresh AdClass on every resume and loads a banner into view_container, so returning
     * from another screen requests a new banner.
     */
    override fun onResume() {
        super.onResume()
        this.adClass = AdClass(this)
        this.adClass!!.showBanner(findViewById<FrameLayout>(R.id.view_container))
    }

    /**
     * Binds progress before init so later ad loads can show and hide it. Those loads dereference
     * it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NaavigationDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progress = binding.root.findViewById(R.id.progress)
        init()
    }

    //INITIALIZATION
    fun init(){
        //Drawer layout and navigation view
        binding.mainLayout.toolbar.title = ""
        // The toolbar must be the support action bar before ActionBarDrawerToggle is built against
        // it.
        setSupportActionBar(binding.mainLayout.toolbar)
        binding.navigationView.setNavigationItemSelectedListener(this)
        // Links the toolbar's home icon to the drawer, using the two strings as accessibility
        // descriptions for the open and closed states.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.mainLayout.toolbar,
            R.string.open_drawer,
            R.string.close_drawer
        )
        // Registers the toggle as a drawer listener. drawerAnimation then adds its own listener
        // with addDrawerListener, so both receive slide events.
        binding.drawerLayout.setDrawerListener(toggle)

        drawerAnimation()
        // syncState makes the toolbar icon match the drawer's current open or closed state. It is
        // called after the toggle is set up.
        toggle.syncState()


        //Countries list
        World.init(this)
        Log.d("COUNTRY",World.getAllCountries()[0].name)
        var countryIndex = 0
        while (countryIndex <= World.getAllCountries().size - 1) {
            // The add index reads countryIndex before the increment, and the get uses the same old
            // value, so names land in World.getAllCountries() order. The spinner's item listener
            // depends on that order to map the selected position i back to a country.
            countriesNameList.add(countryIndex, World.getAllCountries()[countryIndex++].name)
        }

        //ViewModel
        businessViewModel = ViewModelProvider(this).get(BusinessViewModel::class.java)

        //Adapter of Recycler View
        val businessAdapter = BusinessAdapter(this,this)
        // The adapter gets this activity, which implements Business_Interface. Its nextActivity,
        // deleteBusiness and updateBusiness overrides below handle the row actions.
        binding.mainLayout.businessRecyclerview.adapter = businessAdapter
        binding.mainLayout.businessRecyclerview.layoutManager = LinearLayoutManager(this)

        //Click Listeners
        binding.mainLayout.addBusiness.setOnClickListener {
            /*Open next activity*/
            loadInterstitialWithIntent("AddBusiness")
        }

        //ViewModel
        businessViewModel.readAllData.observe(this, Observer { business ->
            // Update RecyclerView
            businessAdapter.setData(business)

        })


        // The spinner is built only after countriesNameList is filled. setSpinnerAdapter hands it
        // that list and wires its selection listener.
        searchableSpinner = SearchableSpinner(this@BusinessActivity)
        setSpinnerAdapter()

    }

    //intersitialads...
    private fun loadInterstitialWithIntent(intent: String) {
        // The progress bar covers the wait for the ad. Each callback below except onAdLoaded hides
        // it again.
        progress!!.visibility = View.VISIBLE

        /*load interstitialad*/
        val adRequest = AdRequest.Builder().build()
        // Requests an interstitial using the unit id from R.string.Interstitial. The string
        // argument of this method then picks the destination: "AddBusiness" opens
        // AddNewBusinessActivity, "MainActivity" opens MainActivity, and any other value only
        // hides the progress bar.
        InterstitialAd.load(
            this@BusinessActivity,
            getString(R.string.Interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    interstitial = interstitialAd
                    // Shows the ad as soon as it loads. The destination is started from the
                    // full-screen callbacks rather than here, so the next screen opens after the
                    // ad.
                    interstitial!!.show(this@BusinessActivity)
                    Log.i("TAG", "onAdLoaded")

                    interstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        // When the user closes the ad, the reference is cleared, the spinner is
                        // hidden and the destination is started. This is the normal route after a
                        // shown ad.
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitial = null
                            progress!!.visibility = View.GONE
                            Log.d("TAG", "The ad was dismissed.")

                            if (intent == "AddBusiness") {
                                EasyFunctions.nextActivity(this@BusinessActivity, AddNewBusinessActivity())
                            } else if (intent == "MainActivity") {
                                val i = Intent(this@BusinessActivity, MainActivity::class.java)
                                startActivity(i)
                            }
                        }

                        // If the ad cannot be displayed, the code runs the same cleanup and
                        // navigation as on dismissal, so the user still reaches the destination.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitial = null
                            progress!!.visibility = View.GONE
                            Log.d("TAG", "The ad failed to show.")
                            if (intent == "AddBusiness") {
                                EasyFunctions.nextActivity(this@BusinessActivity, AddNewBusinessActivity())
                            } else if (intent == "MainActivity") {
                                val i = Intent(this@BusinessActivity, MainActivity::class.java)
                                startActivity(i)
                            }
                        }

                        // The ad now covers the screen, so the progress bar is hidden here.
                        // Navigation waits for the dismissal callback.
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // Called when fullscreen content is shown.
                            Log.d("TAG", "The ad was shown.")

                            progress!!.visibility = View.GONE
                        }
                    }
                }

                // A load failure still leads to the destination, so a missing ad never blocks
                // adding or opening a business.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.i("TAG", loadAdError.message)
                    interstitial = null
                    progress!!.visibility = View.GONE
                    Log.d("TAG", "The ad was failed to load.")
                    if (intent == "AddBusiness") {
                        EasyFunctions.nextActivity(this@BusinessActivity, AddNewBusinessActivity())
                    } else if (intent == "MainActivity") {
                        val i = Intent(this@BusinessActivity, MainActivity::class.java)
                        startActivity(i)
                    }
                }
            })


    }

    //COUNTRIES LIST
    private fun setSpinnerAdapter(){
        // Fills the spinner with the country names in the order built by init, and shows the
        // stored country name in the text field.
        searchableSpinner.setSpinnerListItems(countriesNameList)
        binding.root.findViewById<TextView>(R.id.editTextSpinner).text = EasyFunctions.showCountryName(this)

        //showDialog
        binding.root.findViewById<TextView>(R.id.editTextSpinner).keyListener = null
        binding.root.findViewById<TextView>(R.id.editTextSpinner).setOnClickListener {
            searchableSpinner.show()
        }

        //adding title
        searchableSpinner.setWindowTitle("Select Country")



        //starting main activity after selecting country
        searchableSpinner.setOnItemSelectListener(object : OnItemSelectListener {
            override fun setOnItemSelectListener(i: Int, selectedString: String) {
                // Stores the picked name in the field. The three EasyFunctions calls below persist
                // the name, dial code and currency symbol.
                selectedCountry = selectedString
                //setting countryname to edittext
                binding.root.findViewById<TextView>(R.id.editTextSpinner).text = selectedString


                //save country name
                EasyFunctions.saveCountryName(this@BusinessActivity, selectedString)

                //save country dial code
                EasyFunctions.saveCountryDialCode(this@BusinessActivity, World.getAllCountries()[i].currency.dialCode)

                //save currencysym for calculating other currency
                EasyFunctions.saveCurrencySymbol(this@BusinessActivity, World.getAllCountries()[i].currency.symbol)

                // Writes the picked name into one of two views, chosen by
                // isTextInputLayoutClicked.
                if(isTextInputLayoutClicked) {
                    val edittext =binding.root.findViewById<TextInputLayout>(R.id.textInputSpinner).editText
                    if (edittext != null) {
                        edittext.setText(selectedString)
                    }
                }else {
                    //set country name
                    binding.root.findViewById<TextView>(R.id.editTextSpinner).setText(selectedString)
                }

            }
        })
    }


    /**
     * Called by the adapter when a business row is opened. It records that the first run is over
     * and which business is active before the country check, so both are saved even when
     * navigation is refused.
     */
    override fun nextActivity(
        businessId: Int,
        businessName: String,
        businessLogo: Bitmap) {
        EasyFunctions.saveFirstRun(this,false)
        EasyFunctions.saveBusinessId(this,businessId)
        // The literal "Select Country" is treated as meaning no country is stored. Only a real
        // country name lets the interstitial-then-MainActivity path run; otherwise a toast asks
        // for one.
        if (EasyFunctions.showCountryName(this) != "Select Country") {
            //click to open new activity...
            loadInterstitialWithIntent("MainActivity")

        } else {
            EasyFunctions.showToast(this,"Please select country!")
        }


    }

    /**
     * Rebuilds a Business entity from the row's fields so the ViewModel can delete it. Nothing is
     * removed until the user confirms in the bottom sheet.
     */
    override fun deleteBusiness(
        businessId: Int,
        businessName: String,
        businessNum: String,
        businessEmail: String,
        businessAddress: String,
        businessLogo: Bitmap
    ) {
        val business = Business(
            businessId,
            businessName,
            businessNum,
            businessEmail,
            businessAddress,
            businessLogo
        );
        showBottomSheet(businessName,business)

    }

    override fun updateBusiness(
       businessId: Int
    ) {
        // Reuses AddNewBusinessActivity for editing. The "Activity_From" extra set to
        // "UpdateBusiness" and the "businessId" extra tell it which business to load.
        val intent = Intent(this, AddNewBusinessActivity::class.java)
        intent.putExtra("Activity_From","UpdateBusiness");
        intent.putExtra("businessId",businessId);
        startActivity(intent)
    }




    /**
     * Builds a cancelable confirmation sheet. Only the Delete button touches the database; Cancel
     * or a tap outside just closes the sheet.
     */
    private fun showBottomSheet(businessName:String,business: Business) {
        val mBottomSheetDialog = BottomSheetMaterialDialog.Builder(this)
            .setTitle("Delete Alert!")
            .setMessage("Are you sure you want to delete $businessName?")
            .setCancelable(true)
            .setPositiveButton(
                "Delete",
                R.drawable.ic_delete
            ) { dialogInterface, _ ->
                try {
                    // Any exception from the delete is caught and logged. The dialog is then
                    // dismissed either way, so the user gets no error message.
                    businessViewModel.deleteBusiness(business);
                }catch (e:Exception){Log.d("message",e.message.toString())}

                dialogInterface.dismiss()
            }

            .setNegativeButton(
                "Cancel",
                R.drawable.ic_baseline_cancel_24
            ) { dialogInterface, _ -> dialogInterface.dismiss() }
            .build()

        // Show Dialog
        mBottomSheetDialog.show()
    }
    /**
     * Back never closes this screen directly; it always opens the exit/rate dialog.
     */
    override fun onBackPressed() {
        onBackPressedDialog()
    }
    /**
     * Shows a themed dialog with two buttons. Exit closes every activity in the task and then ends
     * the process with status 1. Rate opens the store page.
     */
    private fun onBackPressedDialog(){
        val dialog = Dialog(this, R.style.AppTheme_Dialog)
        dialog.setContentView(R.layout.preview_dialog_layout)
        dialog.findViewById<Button>(R.id.exit).setOnClickListener {
            dialog.dismiss()
            finishAffinity()
            exitProcess(1)
        }
        dialog.findViewById<Button>(R.id.rate).setOnClickListener {

            // Tries the store app's market: URI first. If no activity can handle it, the
            // ActivityNotFoundException branch opens the same listing over http in a browser.
            val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
// To count with Play market backstack, After pressing back button,
// to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                    )
                )
            }

            dialog.dismiss()
        }

        dialog.show()


    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate_app -> {
                // Uses the same store-app-then-web fallback as the Rate button in
                // onBackPressedDialog.
                val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
// To count with Play market backstack, After pressing back button,
// to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                        )
                    )
                }
            }
            R.id.more_app -> {
                // Opens the developer's store page. The fallback in the catch uses the same https
                // URL without the extra flags.
                val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer&hl=en")
                )
// To count with Play market backstack, After pressing back button,
// to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer&hl=en")
                        )
                    )
                }
            }
            // Sends the store link as plain text through ACTION_SEND, letting the system pick the
            // receiving app.
            R.id.share_app -> {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out this app at: https://play.google.com/store/apps/details?id=" + this.packageName
                )
                share.type = "text/plain"
                startActivity(share)
            }
            // Exit from the drawer shows the same dialog as the back button, rather than quitting
            // at once.
            R.id.exit_app -> {
                onBackPressedDialog()
            }
        }
        // The drawer closes after every item, including unmatched ones. Returning true marks the
        // item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Makes the main content shrink and slide along with the drawer instead of being covered by
     * it. A scrim color of 0 keeps the content from being dimmed.
     */
    private fun drawerAnimation() {
        binding.drawerLayout.setScrimColor(0)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // diffScaledOffset grows from 0 to 0.3 as slideOffset goes from 0 to 1. For
                // example, at slideOffset 0.5 the scale is 1 - 0.15 = 0.85.
                val diffScaledOffset: Float = slideOffset * (1 - END_SCALE)
                val offsetScale = 1 - diffScaledOffset
                binding.mainLayout.mainLayout.scaleX = offsetScale
                binding.mainLayout.mainLayout.scaleY = offsetScale
                val xOffset: Float = drawerView.width * slideOffset
                // Scaling about the view's center moves its left edge right by width*diff/2, and
                // this term takes that shift back off. Example: a drawer 300 wide, content 1000
                // wide, fully open gives 300 - 1000*0.3/2 = 150, so the scaled left edge lands at
                // 150 + 150 = 300, the drawer's right edge.
                val xOffsetDiff: Float = binding.mainLayout.mainLayout.width * diffScaledOffset / 2
                val xTranslation = xOffset - xOffsetDiff
                binding.mainLayout.mainLayout.translationX = xTranslation
            }

            // The other DrawerListener callbacks are required by the interface and do nothing
            // here.
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }
}
