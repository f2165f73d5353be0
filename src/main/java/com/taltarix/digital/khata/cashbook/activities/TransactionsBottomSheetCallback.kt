/*
 * A bottom sheet callback whose state-change and slide hooks both do nothing, so registering it
 * changes no behaviour.
 */
package com.taltarix.digital.khata.cashbook.activities

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class TransactionsBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
