// Stand-in for PrimeDatePicker (not served here): a dialog fragment that asks for a range with two framework date pickers,
// the start (from the initial date, not before the minimum) and then the end (not before the start).
package com.aminography.primedatepicker.picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback

class PrimeDatePicker : DialogFragment() {
    private lateinit var builder: Builder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        fun ask(title: String, from: PrimeCalendar, min: PrimeCalendar?, picked: (PrimeCalendar) -> Unit) =
            DatePickerDialog(context, { _, year, month, day -> picked(from.clone().apply { set(year, month, day) }) }, from.year, from.month, from.dayOfMonth).apply {
                setTitle(title)
                min?.let { datePicker.minDate = it.timeInMillis }
            }
        return ask("Start date", builder.initial, builder.min) { start ->
            ask("End date", start, start) { end -> builder.range?.onRangeDaysPicked(start, end) }.show()
        }
    }

    class Builder internal constructor(internal val initial: PrimeCalendar) {
        internal var range: RangeDaysPickCallback? = null
        internal var min: PrimeCalendar? = null

        fun pickRangeDays(callback: RangeDaysPickCallback) = apply { range = callback }

        fun minPossibleDate(date: PrimeCalendar) = apply { min = date }

        fun build() = PrimeDatePicker().also { it.builder = this }
    }

    companion object {
        fun bottomSheetWith(initialDate: PrimeCalendar) = Builder(initialDate)
    }
}
