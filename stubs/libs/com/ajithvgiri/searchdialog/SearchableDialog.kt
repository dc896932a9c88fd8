// Stand-in for the SearchDialog library (not served here): a dialog with a filter box over a list of items;
// a tap reports the item and its position in the given list. show(true, kind, intent) adds an "Add new" row that starts intent.
package com.ajithvgiri.searchdialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView

class SearchableDialog(private val context: Context, private val items: ArrayList<SearchListItem>, private val title: String) {
    private var listener: OnSearchItemSelected? = null
    private var dialog: AlertDialog? = null

    fun setOnItemSelected(listener: OnSearchItemSelected) {
        this.listener = listener
    }

    /** kind names what is listed (a category, employee or customer); with addNew and an intent, a last row starts that intent. */
    fun show(addNew: Boolean = false, kind: String = "", intent: Intent? = null) {
        val addRow = if (addNew && intent != null) "+ Add new $kind" else null
        val shown = ArrayList<Any>(items)
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, shown)
        val filter = EditText(context).apply { hint = if (kind.isEmpty()) "Search" else "Search $kind" }
        val list = ListView(context).apply { this.adapter = adapter }
        fun refill(query: String) {
            shown.clear()
            items.filterTo(shown) { it.title.contains(query, ignoreCase = true) }
            addRow?.let { shown.add(it) }
            adapter.notifyDataSetChanged()
        }
        refill("")
        filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refill(s.toString())
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val item = shown[position]
            if (item is SearchListItem) {
                listener?.onClick(items.indexOf(item), item)
            } else {
                dismiss()
                context.startActivity(intent)
            }
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(filter)
            addView(list)
        }
        dialog = AlertDialog.Builder(context).setTitle(title).setView(layout).show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
