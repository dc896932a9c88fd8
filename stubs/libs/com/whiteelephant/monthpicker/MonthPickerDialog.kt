// Stand-in for MonthAndYearPicker (not served here): an AlertDialog with a month and a year wheel that reports the choice.
package com.whiteelephant.monthpicker

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols

class MonthPickerDialog private constructor(private val dialog: AlertDialog) {
    fun show() = dialog.show()

    fun interface OnDateSetListener {
        /** selectedMonth is zero-based, as in Calendar. */
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    class Builder(private val context: Context?, private val listener: OnDateSetListener, private val year: Int, private val month: Int) {
        private var title: String? = null
        private var monthOnly = false

        fun setTitle(title: String) = apply { this.title = title }

        fun showMonthOnly() = apply { monthOnly = true }

        fun build(): MonthPickerDialog {
            val context = requireNotNull(context)
            val months = NumberPicker(context).apply {
                minValue = 0
                maxValue = 11
                displayedValues = DateFormatSymbols.getInstance().months.copyOf(12)
                value = month
            }
            val years = NumberPicker(context).apply {
                // The year wheel spans 100 years on either side of the given year, and this
                // builder has no setMinYear or setMaxYear to change that, as the library's builder
                // does.
                minValue = year - 100
                maxValue = year + 100
                value = year
                visibility = if (monthOnly) View.GONE else View.VISIBLE
            }
            val layout = LinearLayout(context).apply {
                addView(months, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(years, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            return MonthPickerDialog(
                AlertDialog.Builder(context).setTitle(title).setView(layout)
                    .setPositiveButton(android.R.string.ok) { _, _ -> listener.onDateSet(months.value, years.value) }
                    .setNegativeButton(android.R.string.cancel, null).create()
            )
        }
    }
}
