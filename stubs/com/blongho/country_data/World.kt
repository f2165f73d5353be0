// Stand-in for com.blongho.country_data.World (world-country-data library), not the real library.
// init(context) builds the country list from the platform: java.util.Locale's ISO countries with
// their names in the app's language, java.util.Currency's symbols, and libphonenumber's calling
// codes; getAllCountries() returns it sorted by name.
package com.blongho.country_data

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.Collator
import java.util.Locale

object World {

    private var countries: List<Country> = emptyList()

    @JvmStatic
    fun init(context: Context) {
        val language = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val collator = Collator.getInstance(language)
        countries = Locale.getISOCountries().map { code ->
            val region = Locale("", code)
            // null for a region without a currency (Antarctica).
            val currency: java.util.Currency? = java.util.Currency.getInstance(region)
            // A few territories (Antarctica, Bouvet Island, ...) have no calling code of their own.
            val dialCode = if (code in phoneNumberUtil.supportedRegions) "+" + phoneNumberUtil.getCountryCodeForRegion(code) else ""
            Country(
                region.getDisplayCountry(language),
                Currency(currency?.getSymbol(language) ?: "", dialCode)
            )
        }.sortedWith(compareBy(collator) { it.name })
    }

    @JvmStatic
    fun getAllCountries(): List<Country> = countries
}
