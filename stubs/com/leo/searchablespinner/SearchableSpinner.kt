// Stand-in for com.leo.searchablespinner.SearchableSpinner, not the real library: show() opens a
// dialog with a search field over the list; typing keeps the items that contain the text, and
// picking one closes the dialog and tells the listener its index in the full list and its text.
package com.leo.searchablespinner

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.leo.searchablespinner.interfaces.OnItemSelectListener

class SearchableSpinner(private val context: Context) {

    private var items: List<String> = emptyList()
    private var windowTitle: String? = null
    private var onItemSelectListener: OnItemSelectListener? = null

    fun setSpinnerListItems(spinnerList: List<String>) {
        items = spinnerList
    }

    fun setWindowTitle(title: String) {
        windowTitle = title
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    fun show() {
        // shown holds the texts on screen, shownIndex their positions in items.
        val shown = items.toMutableList()
        val shownIndex = items.indices.toMutableList()
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, shown)

        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val search = EditText(context)
        search.hint = "Search"
        search.setSingleLine()
        val list = ListView(context)
        list.adapter = adapter
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding / 2, padding, 0)
        layout.addView(search, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layout.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val dialog = AlertDialog.Builder(context)
            .setTitle(windowTitle)
            .setView(layout)
            .create()

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().trim()
                shown.clear()
                shownIndex.clear()
                items.forEachIndexed { index, item ->
                    if (item.contains(query, ignoreCase = true)) {
                        shown.add(item)
                        shownIndex.add(index)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })

        list.setOnItemClickListener { _, _, position, _ ->
            dialog.dismiss()
            onItemSelectListener?.setOnItemSelectListener(shownIndex[position], shown[position])
        }

        dialog.show()
    }
}
