/*
 * Keeps one integer in its own preferences file, apart from the app settings. Each save overwrites
 * the previous count, and the getter returns 0 until the first save.
 */
package com.taltarix.digital.khata.cashbook.companionObj.permissionPkg

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps how many times the user refused a permission request.
 */
class Sharedprefs(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)

    fun SavePreferences_permission(count: Int) {
        sharedPreferences.edit().putInt("permission_count", count).apply()
    }

    fun showPreferences_permission(): Int {
        return sharedPreferences.getInt("permission_count", 0)
    }
}
