/*
 * Adds a toast() extension so any Context can show a long message.
 */
package me.ixriria.pdfinvoice

import android.content.Context
import android.widget.Toast

fun Context.toast(msg:String){
    Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
}
