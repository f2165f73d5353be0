// Stand-in for com.blongho.country_data.Country (world-country-data library), not the real
// library: a country's display name and its currency.
package com.blongho.country_data

class Country(val name: String, val currency: Currency)
