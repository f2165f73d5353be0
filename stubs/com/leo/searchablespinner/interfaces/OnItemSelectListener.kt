// Stand-in for com.leo.searchablespinner.interfaces.OnItemSelectListener (SearchableSpinner
// library), not the real library: told the picked item's index in the full list and its text.
package com.leo.searchablespinner.interfaces

interface OnItemSelectListener {
    fun setOnItemSelectListener(position: Int, selectedString: String)
}
