/*
 * Keeps the app settings in one private SharedPreferences file behind save/show pairs that share a
 * key; each show returns a fixed default until its save has run. The other functions launch
 * intents for an activity, a call, an SMS or a WhatsApp message. The SMS and WhatsApp functions
 * share one reminder text that includes the saved currency symbol. sendWhatsAppReminder also reads
 * the dial code saved by saveCountryDialCode, and addEventToCalendar writes straight to the
 * calendar provider using the first calendar id it can read.
 */
package com.taltarix.digital.khata.cashbook.companionObj

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast

import java.util.Calendar
import java.util.TimeZone

/**
 * The app's settings, kept in SharedPreferences, and small actions shared by the screens.
 */
object EasyFunctions {

    /**
     * All settings share the "app_settings" file; it is looked up on every call, so this object
     * holds no Context.
     */
    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }

    fun saveBusinessId(context: Context, businessId: Int) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // show call made right after already sees the new value.
        prefs(context).edit().putInt("business_id", businessId).apply()
    }

    fun showBusinessId(context: Context): Int {
        return prefs(context).getInt("business_id", 0)
    }

    fun saveCountryName(context: Context, countryName: String) {
        prefs(context).edit().putString("country_name", countryName).apply()
    }

    /**
     * "Select Country" until a country has been picked.
     */
    fun showCountryName(context: Context): String {
        return prefs(context).getString("country_name", "Select Country")!!
    }

    fun saveCountryDialCode(context: Context, dialCode: String) {
        prefs(context).edit().putString("country_dial_code", dialCode).apply()
    }

    fun saveCurrencySymbol(context: Context, currencySymbol: String) {
        prefs(context).edit().putString("currency_symbol", currencySymbol).apply()
    }

    fun showCurrencySymbol(context: Context): String {
        return prefs(context).getString("currency_symbol", "")!!
    }

    fun saveFirstRun(context: Context, firstRun: Boolean) {
        prefs(context).edit().putBoolean("first_run", firstRun).apply()
    }

    fun showFirstRun(context: Context): Boolean {
        // Defaults to true, so a fresh install reads as a first run until false is saved.
        return prefs(context).getBoolean("first_run", true)
    }

    fun saveLatestCustomerId(context: Context, customerId: Int) {
        prefs(context).edit().putInt("latest_customer_id", customerId).apply()
    }

    /**
     * 0 until a customer id has been saved.
     */
    fun showLatestCustomerId(context: Context): Int {
        return prefs(context).getInt("latest_customer_id", 0)
    }

    /**
     * Starts the class of the given activity; the instance itself is only used for its class.
     */
    fun nextActivity(context: Context, activity: Activity) {
        context.startActivity(Intent(context, activity::class.java))
    }

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * month is zero-based, as DatePicker gives it (0 is January).
     */
    fun nameOfMonth(month: Int): String {
        val months = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        // 11 gives "Dec"; a value outside 0..11 throws ArrayIndexOutOfBoundsException.
        return months[month]
    }

    /**
     * Needs CALL_PHONE.
     */
    fun callCustomer(context: Context, number: String) {
        // Nothing is caught here, unlike in sendSMS, so an exception from startActivity reaches
        // the caller.
        context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    }

    private fun reminderMessage(context: Context, amount: Float): String {
        // amount goes through Float's toString, so 250f appears as 250.0 after the symbol.
        return "Dear customer, your payment of ${showCurrencySymbol(context)} $amount is pending. Please pay it at your earliest."
    }

    fun sendSMS(context: Context, number: String, amount: Float) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
        // sms_body carries the text that the SMS app shows prefilled.
        intent.putExtra("sms_body", reminderMessage(context, amount))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(context, "No SMS app found")
        }
    }

    /**
     * WhatsApp wants the number in international form without "+"; a number without a leading
     * "+" gets the saved country dial code in place of its leading zeros.
     */
    fun sendWhatsAppReminder(context: Context, number: String, amount: Float) {
        // Example: "0123 456" with a saved dial code of "+44" gives the digits "0123456", then
        // "44" + "123456" = "44123456". A number given as "+44 123" keeps "44123" as it is.
        var digits = number.filter { it.isDigit() }
        if (!number.trim().startsWith("+")) {
            val dialCode = prefs(context).getString("country_dial_code", "")!!.filter { it.isDigit() }
            digits = dialCode + digits.trimStart('0')
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // With the package fixed, a device without WhatsApp throws ActivityNotFoundException,
        // which the catch below turns into a toast.
        intent.setPackage("com.whatsapp")
        intent.putExtra(Intent.EXTRA_TEXT, reminderMessage(context, amount))
        intent.putExtra("jid", "$digits@s.whatsapp.net")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(context, "WhatsApp is not installed")
        }
    }

    /**
     * Inserts the event into the first calendar the provider has (calendar 1 when none is found).
     * Months are zero-based. Needs WRITE_CALENDAR.
     */
    fun addEventToCalendar(
        context: Context,
        title: String,
        description: String,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        allDay: Boolean
    ) {
        val start = Calendar.getInstance()
        // Calendar is lenient, so an out-of-range field rolls over; for example, day 32 of month 0
        // becomes 1 February. set keeps the current milliseconds, hence the reset below.
        start.set(startYear, startMonth, startDay, startHour, startMinute, 0)
        start.set(Calendar.MILLISECOND, 0)
        val end = Calendar.getInstance()
        end.set(endYear, endMonth, endDay, endHour, endMinute, 0)
        end.set(Calendar.MILLISECOND, 0)

        val values = ContentValues()
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId(context))
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.DTSTART, start.timeInMillis)
        values.put(CalendarContract.Events.DTEND, end.timeInMillis)
        values.put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
        // The Calendar instances also use the default time zone, so the stored zone matches
        // DTSTART and DTEND.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    /**
     * Reading the calendars needs READ_CALENDAR, which the screen does not ask for; without it
     * calendar 1 is used.
     */
    private fun calendarId(context: Context): Long {
        // A SecurityException from the query and a null cursor both end in calendar 1.
        val cursor = try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                null,
                null,
                CalendarContract.Calendars._ID + " ASC"
            )
        } catch (e: SecurityException) {
            null
        } ?: return 1
        cursor.use {
            // Sorting by _ID ascending makes this the lowest id. An empty result also gives 1, and
            // use closes the cursor either way.
            return if (it.moveToFirst()) it.getLong(0) else 1
        }
    }
}
