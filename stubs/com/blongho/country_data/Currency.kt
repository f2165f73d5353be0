// Stand-in for com.blongho.country_data.Currency (world-country-data library), not the real
// library: a country's currency symbol and its international dial code ("+91"). Both are empty
// for a region that has none.
package com.blongho.country_data

class Currency(val symbol: String, val dialCode: String)
