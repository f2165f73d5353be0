package com.taltarix.digital.khata.cashbook

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import org.robolectric.Shadows.shadowOf

/**
 * Room works on background threads while the main looper is paused: these run the looper in a
 * short loop until the wanted state shows.
 */
fun idleFor(millis: Long = 200) {
    val until = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    } while (System.currentTimeMillis() < until)
}

fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return condition()
}

/**
 * CustomerDatabase keeps one instance per process, and AndroidViewModelFactory keeps the first
 * test's Application, whose database the ViewModels would open: each test starts from an empty
 * database of its own.
 */
fun freshDatabase() {
    val field = CustomerDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as CustomerDatabase?)?.close()
    field.set(null, null)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
}
