/*
 * Edits one Business through a form of name, number, email, address and logo, then passes it to
 * BusinessViewModel as an insert or an update chosen from the intent. In update mode the form is
 * filled from the LiveData returned for the given id. A new logo comes back from ImagePicker
 * through onActivityResult, is kept in businessLogo and is shown circle-cropped by Glide.
 * saveBusiness reads the fields, refuses an empty name and closes the screen.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business
import com.taltarix.digital.khata.cashbook.room_db.businessname.BusinessViewModel

/**
 * Adds a business, or with "Activity_From" = "UpdateBusiness" and "businessId" edits that one.
 * Saving returns to the business list.
 */
class AddNewBusinessActivity : AppCompatActivity() {

    private lateinit var businessViewModel: BusinessViewModel
    private var isUpdate = false
    /**
     * 0 in add mode; in update mode the intent's id, or 0 when that extra is absent.
     */
    private var businessId = 0
    /**
     * The picked (or loaded) logo; null means the placeholder is saved.
     */
    private var businessLogo: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_business)
        businessViewModel = ViewModelProvider(this)[BusinessViewModel::class.java]

        isUpdate = intent.getStringExtra("Activity_From") == "UpdateBusiness"
        if (isUpdate) {
            businessId = intent.getIntExtra("businessId", 0)
            findViewById<TextView>(R.id.new_business_title).text = "Update Business"
            // The observer fires on each emission for this id, so any later change to that row
            // refills the whole form; an empty list leaves the form as it is.
            businessViewModel.getBusinessById(businessId).observe(this) { list ->
                if (list.isNotEmpty()) setForm(list[0])
            }
        }

        findViewById<TextView>(R.id.new_business_change_logo).setOnClickListener {
            // The result returns to onActivityResult below; compress and maxResultSize limit the
            // picked image's file size and dimensions.
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(512, 512)
                .start()
        }
        findViewById<Button>(R.id.new_business_save).setOnClickListener {
            saveBusiness()
        }
    }

    private fun setForm(business: Business) {
        findViewById<EditText>(R.id.new_business_name).setText(business.business_name)
        findViewById<EditText>(R.id.new_business_num).setText(business.business_Num)
        findViewById<EditText>(R.id.new_business_email).setText(business.business_Email)
        findViewById<EditText>(R.id.new_business_address).setText(business.business_Address)
        businessLogo = business.business_logo
        showLogo()
    }

    private fun showLogo() {
        Glide.with(this).load(businessLogo).apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.new_business_logo))
    }

    private fun saveBusiness() {
        val name = findViewById<EditText>(R.id.new_business_name)
        if (TextUtils.isEmpty(name.text)) {
            name.error = "Business name is required!"
            return
        }
        // The ic_no_img drawable is turned into a bitmap, so the Business always carries an image.
        val logo = businessLogo ?: ContextCompat.getDrawable(this, R.drawable.ic_no_img)!!.toBitmap()
        // Id 0 lets Room generate the id of a new business.
        val business = Business(
            businessId,
            name.text.toString(),
            findViewById<EditText>(R.id.new_business_num).text.toString(),
            findViewById<EditText>(R.id.new_business_email).text.toString(),
            findViewById<EditText>(R.id.new_business_address).text.toString(),
            logo
        )
        if (isUpdate) businessViewModel.updateBusiness(business)
        else businessViewModel.addBussiness(business)
        // The screen closes straight after the view model call, without waiting for any result.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so a cancelled pick matches no branch and changes nothing.
        when (resultCode) {
            RESULT_OK -> {
                val fileUri = data?.data!!
                // use closes the stream; decodeStream returns null for data it cannot decode,
                // which keeps the previous logo.
                val picked = contentResolver.openInputStream(fileUri)!!.use { BitmapFactory.decodeStream(it) }
                if (picked != null) {
                    businessLogo = picked
                    showLogo()
                }
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
