/*
 * Helpers that all tests share for coping with Robolectric's paused main looper and for resetting
 * process-wide state. idleFor and waitUntil both alternate running due main-looper tasks with
 * short sleeps, which lets Room's background threads post their results. await builds on waitUntil
 * for LiveData, and freshDatabase must run before any database or ViewModel use in a test.
 */
package com.taltarix.digital.khata.cashbook

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltarix.digital.khata.cashbook.room_db.customer.CustomerDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Room works on background threads while the main looper is paused: these run the looper in a
 * short loop until the wanted state shows.
 */
fun idleFor(millis: Long = 200) {
    val until = System.currentTimeMillis() + millis
    // A do-while, so the looper is run at least once even for 0 ms.
    do {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives background threads time to post before the next idle.
        Thread.sleep(10)
    } while (System.currentTimeMillis() < until)
}

fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked only after the looper has run, so it sees posted results.
        if (condition()) return true
        Thread.sleep(10)
    }
    // One final check after the timeout, so a state reached in the last sleep still counts.
    return condition()
}

/** Observes the LiveData until it holds a value that meets the condition, and returns that value. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    // Stays null until the first value arrives. A LiveData that only ever holds null never
    // matches.
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try {
        // The failure message reports the last value seen, which helps when the condition never
        // held.
        assertTrue("LiveData never matched, last: $last", waitUntil { last.let { it != null && condition(it) } })
        return last!!
    } finally {
        // The observer is removed even when the assertion fails, so it stops receiving values
        // after this call.
        removeObserver(observer)
    }
}

/**
 * CustomerDatabase keeps one instance per process, and AndroidViewModelFactory keeps the first
 * test's Application, whose database the ViewModels would open: each test starts from an empty
 * database of its own.
 */
fun freshDatabase() {
    // Reflection on the static INSTANCE field, which getDatabase fills on first use.
    val field = CustomerDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as CustomerDatabase?)?.close()
    // With the field cleared, the next getDatabase call builds a new, empty database for this
    // test's Application.
    field.set(null, null)
    // Clearing sInstance makes the next ViewModel factory lookup build a factory for the current
    // Application.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
}
